/*
 * A pattern card shown inside a ContentPopupActivity: binding hides the more button, then scrolls
 * the activity to the top once layout has run.
 */
package unnamed

import android.view.View
import lib.lannovik.data.CategoryItem2
import lib.lannovik.editedlist.ContentPopupActivity

open class PatternSection : PatternCardView() {
    /**
     * bind's posted scroll reads this field, so attachActivity must be called before bind, or the
     * posted call throws.
     */
    lateinit var mBaseActivity: ContentPopupActivity

    override fun bind(categoryItem: CategoryItem2) {
        super.bind(categoryItem)
        hideHeader()

        // Scroll
        layoutMain.post { mBaseActivity.scroll.fullScroll(View.FOCUS_UP) }
    }


    fun hideHeader() {
        buttonMore.visibility = View.GONE
    }

    /**
     * onReset 후 Activity 를 설정한다.
     */
    open fun attachActivity(activity: ContentPopupActivity) {
        super.onReset()
        mBaseActivity = activity
    }
}
