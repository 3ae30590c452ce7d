package unnamed

import android.app.AlertDialog
import android.content.Context
import android.widget.NumberPicker
import lib.lannovik.R

/**
 * Picks a count (1 to 100), here how many items the interval review covers. The dialog opens on
 * the current count.
 */
class NumberPickerDialog(private val context: Context, current: Int) {
    private var listener: ((Int) -> Unit)? = null
    private val picker = NumberPicker(context).apply {
        minValue = 1
        maxValue = 100
        wrapSelectorWheel = false
        value = current.coerceIn(minValue, maxValue)
    }

    fun setOnNumberSelectedListener(listener: (Int) -> Unit) {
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
