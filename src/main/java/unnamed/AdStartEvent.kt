package unnamed

/** Posted when ads are switched on or off; BaseActivity2 logs it. */
class AdStartEvent
