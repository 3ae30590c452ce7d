/*
 * Converts the default display's width from pixels to dp by dividing by the display density.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 화면의 폭을 dp 단위로 측정한다.
 */
fun getScreenWidthDp(context: Context): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    val density = outMetrics.density
    // For example, 1080 px at density 3.0 gives 360; toInt drops any fraction.
    return (outMetrics.widthPixels / density).toInt()
}
