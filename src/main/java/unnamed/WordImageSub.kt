package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.learning.LearningFragment

/** The word card of an image category of the study page (container container_word_image). */
class WordImageSub(private val fragment: LearningFragment) {

    /**
     * The popup's picture word section, made while the page's view notifier is installed, so its
     * views are bound when the page's views are created.
     */
    private val card: WordImageSection = WordImageSubBinder.getInstance(fragment.requireContext(), fragment)

    /** Shows the word with its picture on the card. */
    fun showItem(item: CategoryItem2) {
        card.bind(item)
    }

    /** Height of the card's main part, which the cover leaves in view; 0 before the view exists. */
    fun getContentHeight(): Int {
        return fragment.mBaseView?.findViewById<View>(R.id.layout_main_word_image)?.height ?: 0
    }
}
