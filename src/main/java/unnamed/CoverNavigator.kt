package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.learning.cover.CoverLearningFragment

/** Navigator of the cover page: shows the cover navigator in place of the learning one. */
class CoverNavigator(private val fragment: CoverLearningFragment) {

    fun refresh() {
        val root = fragment.mBaseView ?: return
        root.findViewById<View>(R.id.cover_navigator)?.visibility = View.VISIBLE
        root.findViewById<View>(R.id.learning_navigator)?.visibility = View.GONE
    }
}
