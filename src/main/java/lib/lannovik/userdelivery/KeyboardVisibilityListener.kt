/*
 * Infers soft-keyboard visibility on each global layout pass from how much of the root view the
 * visible window frame leaves uncovered, and reports only changes to the callback along with the
 * stored content.
 */
package lib.lannovik.userdelivery

import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.KeyboardVisibilityCallback
import unnamed.UserContent

internal class KeyboardVisibilityListener(private val layout: ConstraintLayout, private val callback: KeyboardVisibilityCallback,
                                          private val userContent: UserContent?) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Starts true, so a first pass without the keyboard reports false, and a first pass with it
     * open reports nothing.
     */
    private var wasKeyboardVisible: Boolean? = true
    private val baseThresholdDp = 100
    private val thresholdDp = baseThresholdDp + if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 48 else 0
    private val visibleFrame = Rect()

    override fun onGlobalLayout() {
        val thresholdPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thresholdDp.toFloat(), layout.resources.displayMetrics).toInt()
        layout.getWindowVisibleDisplayFrame(visibleFrame)
        // At density 2 on API 21+, 148 dp is 296 px; a root of 1920 minus a frame of 1200 leaves
        // 720, so the keyboard counts as visible.
        val isKeyboardVisible = layout.rootView.height - (visibleFrame.bottom - visibleFrame.top) >= thresholdPx
        if (isKeyboardVisible != wasKeyboardVisible) {
            wasKeyboardVisible = isKeyboardVisible
            callback.onVisibilityChanged(isKeyboardVisible, userContent)
        }
    }
}
