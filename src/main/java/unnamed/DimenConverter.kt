package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View

/** Sizes in dp as pixels, and the small view effects that go with them. */
object DimenConverter {
    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(AppContext.getContext(), dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** A tap's feedback: the view shrinks a little and springs back. */
    @JvmStatic
    fun playClickEffect(view: View) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
        }.start()
    }

    /** Fades the view out, then takes it out of the layout (GONE) with its alpha restored. */
    @JvmStatic
    fun hide(view: View) {
        view.animate().alpha(0f).setDuration(200).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }
}
