package unnamed

/** Posted when the named activity is to be brought up, e.g. by the screen receiver. */
class ActivityEvent(val name: String)
