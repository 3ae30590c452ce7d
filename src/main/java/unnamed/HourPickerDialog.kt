package unnamed

import android.app.AlertDialog
import android.content.Context
import android.text.format.DateUtils
import android.widget.NumberPicker
import lib.lannovik.R

/**
 * Picks a repeat interval in whole hours (1 to 24) for the matching games. The dialog opens on the
 * current interval, given in milliseconds.
 */
class HourPickerDialog(private val context: Context, startMillis: Long) {
    private var listener: ((Int) -> Unit)? = null
    private val picker = NumberPicker(context).apply {
        minValue = 1
        maxValue = 24
        wrapSelectorWheel = false
        value = (startMillis / DateUtils.HOUR_IN_MILLIS).toInt().coerceIn(minValue, maxValue)
        setFormatter { hours -> "$hours ${context.getString(if (hours == 1) R.string.hour else R.string.hours)}" }
    }

    fun setOnHourSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle(R.string.select_picker)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                picker.clearFocus()
                listener?.invoke(picker.value)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
