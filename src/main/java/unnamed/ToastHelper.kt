package unnamed

import android.widget.Toast
import androidx.annotation.StringRes

/** Shows a short message over the app. */
object ToastHelper {
    @JvmStatic
    @JvmOverloads
    fun show(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(AppContext.getContext(), resId, duration).show()
    }

    @JvmStatic
    @JvmOverloads
    fun show(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(AppContext.getContext(), text, duration).show()
    }
}
