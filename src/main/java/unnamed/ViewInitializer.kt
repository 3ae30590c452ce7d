package unnamed

import android.view.View

/**
 * Prepares a custom-drawn view before its first draw: it draws on a software layer, so its arcs
 * and the text it turns into paths render the same on every device (some hardware pipelines clip
 * or drop Paint.getTextPath output).
 */
object ViewInitializer {

    @JvmStatic
    fun initialize(view: View) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }
}
