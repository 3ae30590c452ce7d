package unnamed

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import lib.lannovik.R
import lib.page.core.widget.OverlayViewUtils

/**
 * The PIN lock over other apps (AppSettings.isUsePin): a PIN field in an overlay window that goes
 * away once the stored PIN is typed.
 */
class LockOverlay private constructor(private val context: Context) {

    fun show() {
        val field = EditText(context)
        field.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        field.hint = context.getString(R.string.app_name)
        field.gravity = Gravity.CENTER
        field.setBackgroundColor(Color.WHITE)
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s.toString() == AppSettings.getPincode()) hide()
            }
        })
        OverlayViewUtils.openOverlayView(field, Gravity.CENTER)
    }

    fun hide() {
        OverlayViewUtils.closeOverlayView()
    }

    companion object {
        private var instance: LockOverlay? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): LockOverlay =
            instance ?: LockOverlay(context.applicationContext).also { instance = it }
    }
}
