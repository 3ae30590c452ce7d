package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.learning.LearningFragment

/**
 * The learn-level bar of the study page: the full bar (learnlevel_buttons) or the simple one
 * (layout_simple_learnlevel_buttons).
 */
class LearningActionBar(private val fragment: LearningFragment) {

    fun showSimple(show: Boolean) {
        val root = fragment.mBaseView ?: return
        root.findViewById<View>(R.id.layout_simple_learnlevel_buttons)?.visibility = if (show) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.learnlevel_buttons)?.visibility = if (show) View.GONE else View.VISIBLE
    }
}
