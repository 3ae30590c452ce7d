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
        // subscribeItem moves through the category, or through the learn levels, as the edited-levels flag says
        root.findViewById<View>(R.id.button_prev)?.setOnClickListener { fragment.subscribeItem(CategoryPagerPresenter.Move.PRE) }
        root.findViewById<View>(R.id.button_next)?.setOnClickListener { fragment.subscribeItem(CategoryPagerPresenter.Move.NEXT) }
    }
}
