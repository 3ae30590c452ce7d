package lib.page.core.weather

import android.app.TimePickerDialog
import android.content.Context

/**
 * Picks the weather delivery's arrival time, opening on the given hour and minute (24-hour). The
 * theme colour, when set (not -1), tints the dialog's buttons.
 */
class DialogTimeWeather(
    private val context: Context,
    private val hour: Int,
    private val minute: Int,
    private val themeColor: Int
) {
    private var onTimeChanged: ((Int, Int) -> Unit)? = null

    fun setOnTimeChanged(listener: (Int, Int) -> Unit) {
        onTimeChanged = listener
    }

    fun show() {
        val dialog = TimePickerDialog(context, { _, h, m -> onTimeChanged?.invoke(h, m) }, hour, minute, true)
        if (themeColor != -1) {
            dialog.setOnShowListener {
                dialog.getButton(TimePickerDialog.BUTTON_POSITIVE)?.setTextColor(themeColor)
                dialog.getButton(TimePickerDialog.BUTTON_NEGATIVE)?.setTextColor(themeColor)
            }
        }
        dialog.show()
    }
}
