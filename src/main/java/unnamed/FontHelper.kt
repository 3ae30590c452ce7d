package unnamed

import android.graphics.Typeface
import android.widget.TextView

/** Sets a text view's font: an asset path such as "font/Quicksand-Bold.ttf", or a family name such as "sans-serif-medium". */
object FontHelper {
    private val cache = HashMap<String, Typeface>()

    @JvmStatic
    fun setFont(view: TextView?, font: String) {
        view ?: return
        val typeface = cache.getOrPut(font) {
            if (font.endsWith(".ttf") || font.endsWith(".otf")) {
                Typeface.createFromAsset(view.context.assets, font)
            } else {
                Typeface.create(font, Typeface.NORMAL)
            }
        }
        view.typeface = typeface
    }
}
