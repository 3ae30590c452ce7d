package unnamed

import lib.page.core.BaseActivity2

/** Posted by AdController when the screen's banner pauses, so the ads of that activity let go. */
class PagePauseEvent(val activity: BaseActivity2)
