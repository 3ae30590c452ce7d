package unnamed

/** Posted once the app's start-up check is complete; the splash then moves on. */
class CheckCompleteEvent
