package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.learning.LearningFragment

/** The talk card of the study page (container container_talk). */
class TalkSub(private val fragment: LearningFragment) {

    /**
     * The popup's talk section, made while the page's view notifier is installed, so its views are
     * bound when the page's views are created.
     */
    private val card: TalkSection = TalkSubBinder.getInstance(fragment.requireContext(), fragment)

    /** Shows the talk item on the card. */
    fun showItem(item: CategoryItem2) {
        card.bind(item)
    }

    /** Height of the card's main part, which the cover leaves in view; 0 before the view exists. */
    fun getContentHeight(): Int {
        return fragment.mBaseView?.findViewById<View>(R.id.layout_main_talk)?.height ?: 0
    }
}
