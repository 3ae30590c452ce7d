package unnamed

import android.text.TextUtils
import android.view.View
import lib.lannovik.data.CategoryItem2
import lib.lannovik.editedlist.ContentPopupActivity

/**
 * The word card of an image category in the item popup and the study page
 * (container_word_image): the word card with the item's picture. WordImageSubBinder binds its
 * views.
 */
open class WordImageSection : BaseWordItemView() {
    lateinit var mBaseActivity: ContentPopupActivity

    /** Keeps the popup; setItem scrolls its content back to the top. */
    open fun init(activity: ContentPopupActivity) {
        mBaseActivity = activity
    }

    /** Shows the item on the card and scrolls the popup to the top. */
    open fun setItem(item: CategoryItem2) {
        bind(item)
        layoutMain.post { mBaseActivity.scroll.fullScroll(View.FOCUS_UP) }
    }

    /** The picture shows open for an item that has one; an item without one hides both states. */
    override fun bindExtra() {
        val image = categoryItem.item.mainImage
        if (TextUtils.isEmpty(image)) {
            layoutBeginnerImageOpen.visibility = View.GONE
            layoutBeginnerImageClose.visibility = View.GONE
        } else {
            showImage(true)
            loadImage(image)
        }
    }

    /** Open shows the picture, closed shows only the row that opens it again. */
    open fun showImage(open: Boolean) {
        layoutBeginnerImageOpen.visibility = if (open) View.VISIBLE else View.GONE
        layoutBeginnerImageClose.visibility = if (open) View.GONE else View.VISIBLE
    }
}
