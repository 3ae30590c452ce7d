/*
 * Draws beneath the list's items when the first attached child is at an adapter position that is a
 * nonzero multiple of five and the adapter is a ReviewItemAdapter. In that case it paints that
 * holder item's text and a red line.
 */
package lib.lannovik.delivery.review

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path

import androidx.recyclerview.widget.RecyclerView

class IndexItemDecoration(val indexOffset: Int) : RecyclerView.ItemDecoration() {
    var txtPaint = Paint().apply { color = Color.BLACK }

    val path = Path()

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val child = parent.getChildAt(0) ?: return

        val pos = parent.getChildAdapterPosition(child)

        // Positions 5, 10 and 15 pass; 0 fails pos >= 5 and 7 fails the modulo check.
        if (pos != RecyclerView.NO_POSITION && pos >= 5 && pos % 5 == 0 && parent.adapter is ReviewItemAdapter) {

            val holderItems = (parent.adapter as ReviewItemAdapter).mReviewHolderItems

            holderItems.getOrNull(pos)?.let {
                // The text baseline is placed at the canvas origin, and the shared path field is
                // overwritten on each draw.
                txtPaint.getTextPath(it.text().toString(), 0, it.text().toString().length, 0f, 0f, path)
                c.drawPath(path, txtPaint)
            }

            // The line runs from the top-left corner to the child's width across and indexOffset
            // pixels down, so it is horizontal only when indexOffset is zero.
            c.drawLine(
                0f,
                0f,
                child.width * 1.0f,
                indexOffset * 1.0f,
                Paint().apply {
                    style = Paint.Style.STROKE
                    color = Color.RED
                    strokeWidth = 10f
                }
            )
        }
    }
}
