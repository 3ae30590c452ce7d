package lib.lannovik._deprecate

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

/**
 * A ScrollView that can bring any view inside it into sight, however deep in its layout the view
 * sits (the size screens scroll to the sample text whose size just changed).
 */
class DeepScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    /**
     * Scrolls smoothly so that [view], a descendant of this scroll view, is shown from its top (or
     * as far down as the content allows). A view that is not inside this scroll view is ignored.
     */
    fun scrollToView(view: View) {
        var parent = view.parent
        while (parent != null && parent !== this) parent = parent.parent
        if (parent == null) return
        val rect = Rect()
        view.getDrawingRect(rect)
        offsetDescendantRectToMyCoords(view, rect)
        smoothScrollTo(0, rect.top)
    }
}
