package unnamed

import android.view.View
import lib.lannovik.data.CategoryItem2
import lib.lannovik.editedlist.ContentPopupActivity

/**
 * The word card of the item popup (container_word of activity_content_popup): the study page's
 * word card (BaseWordView) shown for the popup's current item. WordSubBinder binds its views.
 */
open class WordSection : BaseWordView() {
    lateinit var mBaseActivity: ContentPopupActivity

    /** Keeps the popup; setItem scrolls its content back to the top. */
    open fun init(activity: ContentPopupActivity) {
        mBaseActivity = activity
    }

    /** Shows the item on the card and scrolls the popup to the top. */
    open fun setItem(item: CategoryItem2) {
        showWord(item)
        layout_main.post { mBaseActivity.scroll.fullScroll(View.FOCUS_UP) }
    }
}
