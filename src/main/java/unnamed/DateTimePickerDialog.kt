package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Picks a date and time, such as the daily learning report time. It opens on the given
 * "yyyy-MM-dd HH:mm" value (now when it is empty or malformed). With withDate false only the time
 * is asked and the date stays today's. The listener gets the chosen Date and whether it is before
 * noon.
 */
class DateTimePickerDialog(private val activity: Activity, time: String, private val withDate: Boolean) {
    private var listener: ((Date, Boolean?) -> Unit)? = null
    private val calendar = Calendar.getInstance().apply {
        runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(time) }.getOrNull()?.let { parsed ->
            val chosen = Calendar.getInstance().apply { setTime(parsed) }
            if (withDate) {
                setTime(parsed)
            } else {
                set(Calendar.HOUR_OF_DAY, chosen.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, chosen.get(Calendar.MINUTE))
            }
        }
    }
    private val datePicker = DatePicker(activity).apply {
        init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null)
    }
    private val timePicker = TimePicker(activity).apply {
        setIs24HourView(true)
        hour = calendar.get(Calendar.HOUR_OF_DAY)
        minute = calendar.get(Calendar.MINUTE)
    }

    fun setOnDateTimeSelectedListener(listener: (Date, Boolean?) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            if (withDate) addView(datePicker)
            addView(timePicker)
        }
        AlertDialog.Builder(activity)
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (withDate) calendar.set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.hour)
                calendar.set(Calendar.MINUTE, timePicker.minute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                listener?.invoke(calendar.time, timePicker.hour < 12)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
