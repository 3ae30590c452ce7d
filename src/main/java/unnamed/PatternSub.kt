package unnamed

import android.view.View
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.learning.LearningFragment
import org.androidannotations.api.view.HasViews
import org.androidannotations.api.view.OnViewChangedListener
import org.androidannotations.api.view.OnViewChangedNotifier

/** The pattern card of the study page (container container_pattern). */
class PatternSub(private val fragment: LearningFragment) {

    /**
     * The pattern card on the popup's views, made while the page's view notifier is installed, so
     * PatternSubBinder binds it when the page's views are created.
     */
    private val card = object : PatternCardView(), OnViewChangedListener {
        init {
            OnViewChangedNotifier.registerOnViewChangedListener(this)
        }

        override fun onViewChanged(hasViews: HasViews) {
            if (PatternSubBinder.bindViews(this, hasViews)) refresh()
        }
    }

    /** Shows the pattern item on the card. */
    fun showItem(item: CategoryItem2) {
        card.bind(item)
    }

    /** Height of the card's main part, which the cover leaves in view; 0 before the view exists. */
    fun getContentHeight(): Int {
        return fragment.mBaseView?.findViewById<View>(R.id.layout_main_pattern)?.height ?: 0
    }
}
