package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.learning.LearningFragment

/**
 * The prev/next navigator of the study page. The study mode shows the learning navigator; the
 * cover mode has its own navigator (CoverNavigator), so the learning one is hidden there.
 */
open class LearningNavigator(protected val fragment: LearningFragment) {

    fun applyModeState() {
        val navigator = fragment.mBaseView?.findViewById<View>(R.id.learning_navigator) ?: return
        navigator.visibility = if (fragment.mMode == LearningFragment.Mode.STUDY) View.VISIBLE else View.GONE
    }

    /** Called on every resume: the mode may have been changed in the settings meanwhile. */
    open fun refresh() {
        applyModeState()
        val root = fragment.mBaseView ?: return
        root.findViewById<View>(R.id.button_prev)?.setOnClickListener { move(CategoryPagerPresenter.Move.PRE) }
        root.findViewById<View>(R.id.button_next)?.setOnClickListener { move(CategoryPagerPresenter.Move.NEXT) }
    }

    /** With the category holder edited the page moves through the category, else through the learn levels. */
    private fun move(move: CategoryPagerPresenter.Move) {
        if (StudyReviewManager.editLevels() == ReviewContract.ActiveFlags.HOLDER.value) {
            fragment.subscribeCategory(move)
        } else {
            fragment.subscribeLearnLevel(move)
        }
    }
}
