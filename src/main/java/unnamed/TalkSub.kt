package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.learning.LearningFragment

/** The talk card of the study page (container container_talk). */
class TalkSub(private val fragment: LearningFragment) {

    /** Height of the card as laid out; 0 before the page has its view. */
    fun getContentHeight(): Int {
        return fragment.mBaseView?.findViewById<View>(R.id.container_talk)?.height ?: 0
    }
}
