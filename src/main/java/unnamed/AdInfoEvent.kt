package unnamed

/** Posted when the ad info label is to be refreshed; BaseActivity2 subscribes to it. */
class AdInfoEvent
