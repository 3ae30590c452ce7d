package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Picks a time of day for a delivery or review notification. It opens on the given
 * "yyyy-MM-dd HH:mm" time (only hour and minute are shown) and hands back a Date on that same day
 * with the chosen hour and minute, plus whether the chosen time is before noon.
 */
class DeliveryTimePickerDialog(private val activity: Activity, time: String) {
    private var listener: ((Date, Boolean?) -> Unit)? = null
    private val calendar = Calendar.getInstance().apply {
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time) }.getOrNull()?.let { setTime(it) }
    }
    private val picker = TimePicker(activity).apply {
        setIs24HourView(true)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    }

    fun setOnTimeSelectedListener(listener: (Date, Boolean?) -> Unit) {
        this.listener = listener
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
                calendar.set(Calendar.MINUTE, picker.minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                listener?.invoke(calendar.time, picker.hour < 12)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
