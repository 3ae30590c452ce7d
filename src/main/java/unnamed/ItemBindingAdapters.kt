package unnamed

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide

import lib.lannovik.userdelivery.UserContentViewModel

/**
 * Binding adapters of the memo item layouts (layout_user_delivery, layout_user_item_lannovik);
 * the binding Impls call them with the item (data) and the list's view model (vm).
 */
object ItemBindingAdapters {

    /**
     * Shows the memo's photo, loaded from its image path; a memo without one hides the view.
     */
    @JvmStatic
    fun bindUserPhoto(view: ImageView, data: UserContent?, vm: UserContentViewModel?) {
        val path = data?.imagePath
        if (path.isNullOrEmpty()) {
            Glide.with(view).clear(view)
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            Glide.with(view).load(path).into(view)
        }
    }

    /**
     * Marks the item's row as done (selected state), which its background selector shows.
     */
    @JvmStatic
    fun bindItemState(view: View, vm: UserContentViewModel?, data: UserContent?) {
        view.isSelected = data?.isDone == true
    }

    /**
     * The show label belongs to the list screen's items; while the list is edited it is hidden.
     */
    @JvmStatic
    fun bindShowText(view: TextView, vm: UserContentViewModel?) {
        view.visibility = if (vm == null || vm.isEditMode) View.GONE else View.VISIBLE
    }

    /**
     * The count is hidden while the list is edited (the delete button shows in its place).
     */
    @JvmStatic
    fun bindCount(view: TextView, vm: UserContentViewModel?) {
        view.visibility = if (vm?.isEditMode == true) View.GONE else View.VISIBLE
    }

    /**
     * A done item's text is struck through.
     */
    @JvmStatic
    fun bindContentText(view: TextView, vm: UserContentViewModel?, data: UserContent?) {
        view.paintFlags = if (data?.isDone == true) {
            view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
    }

    /**
     * The done icon is in its selected state for a done item.
     */
    @JvmStatic
    fun setDoneIcon(view: ImageView, data: UserContent?) {
        view.isSelected = data?.isDone == true
    }
}
