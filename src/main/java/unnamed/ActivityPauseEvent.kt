package unnamed

import lib.page.core.BaseActivity2

/** Posted by a rect ad when its activity pauses, with the ad that was on show. */
class ActivityPauseEvent(val activity: BaseActivity2, val ad: AbstractRectAd?)
