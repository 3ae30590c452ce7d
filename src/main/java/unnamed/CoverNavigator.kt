package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.learning.cover.CoverLearningFragment

/**
 * Navigator of the cover page: shows the cover navigator in place of the learning one. It moves
 * through the items as the learning navigator does, and its answer control takes the cover away.
 */
class CoverNavigator(private val fragment: CoverLearningFragment) {

    fun refresh() {
        val root = fragment.mBaseView ?: return
        root.findViewById<View>(R.id.cover_navigator)?.visibility = View.VISIBLE
        root.findViewById<View>(R.id.learning_navigator)?.visibility = View.GONE
        root.findViewById<View>(R.id.button_cover_prev)?.setOnClickListener { fragment.subscribeItem(CategoryPagerPresenter.Move.PRE) }
        root.findViewById<View>(R.id.button_cover_next)?.setOnClickListener { fragment.subscribeItem(CategoryPagerPresenter.Move.NEXT) }
        root.findViewById<View>(R.id.button_show_answer)?.setOnClickListener { fragment.mCoverContainer.setCoverVisible(false) }
    }
}
