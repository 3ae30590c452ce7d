package unnamed

import lib.page.core.BaseActivity2

/** Posted by AdController when the screen's banner is destroyed, so the ads of that activity let go. */
class PageDestroyEvent(val activity: BaseActivity2)
