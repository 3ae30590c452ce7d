/*
 * Adds a bottom gap of dividerHeight pixels below every item except the last, and sets no offset
 * at all while the list has no adapter.
 */
package lib.lannovik.delivery.review

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerMarginDecoration(val dividerHeight: Int, val indexHeight: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val mLayoutManager = parent.adapter ?: return
        val pos = parent.getChildAdapterPosition(view)
        if (pos != mLayoutManager.itemCount - 1) {
            outRect.bottom = dividerHeight
        }
    }

}
