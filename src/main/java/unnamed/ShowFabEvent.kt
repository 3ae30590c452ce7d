package unnamed

/** Asks the page on show to show (true) or hide its floating memo menu. */
class ShowFabEvent(val show: Boolean)
