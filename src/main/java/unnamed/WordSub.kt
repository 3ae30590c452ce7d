package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.learning.LearningFragment

/** The word card of the study page (container container_word). */
class WordSub(private val fragment: LearningFragment) {

    /**
     * Made while the page's view notifier is installed (LearningComponent runs in the page's
     * onCreate), so the card's views are bound when the page's views are created.
     */
    private val card: WordCardView = WordCardView.create(fragment.requireContext())

    /** Shows the word item on the card. */
    fun showItem(item: CategoryItem2) {
        card.showWord(item)
    }

    /** Height of the card's main part, which the cover leaves in view; 0 before the view exists. */
    fun getContentHeight(): Int {
        return fragment.mBaseView?.findViewById<View>(R.id.layout_main_word)?.height ?: 0
    }
}
