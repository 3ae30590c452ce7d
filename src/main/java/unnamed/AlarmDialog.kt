package unnamed

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import lib.lannovik.R

/**
 * "Turn off for alarm" setting (row item_off_for_alarm): whether the lock-screen study stays off
 * in a daily time window, and the window. OK stores both (AppSettings.setOffForAlarm and
 * setOffForAlarmTimeInterval as "HH:mm~HH:mm", the form ScreenReceiver reads) and tells the
 * listener; it starts from the stored values (07:00~08:00 when none).
 */
class AlarmDialog(context: Context) : BaseDialog(context) {

    constructor() : this(Navigator.getCurrentActivity() ?: AppContext.getContext())

    interface AlarmDialogListener {
        fun onAlarmSet()
    }

    private var listener: AlarmDialogListener? = null

    fun setListener(listener: AlarmDialogListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_off_for_alarm)
        findViewById<LinearLayout>(R.id.layout_dialog).setBackgroundColor(ThemeHelper.getBgContentColor())
        ThemeHelper.styleTextHex(findViewById<TextView>(R.id.text_title))
        val check = findViewById<CheckBox>(R.id.check_off_for_alarm)
        val from = findViewById<TimePicker>(R.id.time_from)
        val to = findViewById<TimePicker>(R.id.time_to)
        from.setIs24HourView(true)
        to.setIs24HourView(true)

        check.isChecked = AppSettings.isOffForAlarm()
        var interval = AppSettings.getOffForAlarmTimeInterval()
        if (interval.length != 11) interval = "07:00~08:00"
        setTime(from, interval.substring(0, 5))
        setTime(to, interval.substring(6, 11))

        findViewById<Button>(R.id.button_cancel).setOnClickListener { dismiss() }
        findViewById<Button>(R.id.button_ok).setOnClickListener {
            AppSettings.setOffForAlarmTimeInterval(timeOf(from), timeOf(to))
            AppSettings.setOffForAlarm(check.isChecked)
            listener?.onAlarmSet()
            dismiss()
        }
    }

    private fun setTime(picker: TimePicker, time: String) {
        picker.hour = time.substring(0, 2).toIntOrNull() ?: 0
        picker.minute = time.substring(3, 5).toIntOrNull() ?: 0
    }

    private fun timeOf(picker: TimePicker): String =
        String.format(java.util.Locale.US, "%02d:%02d", picker.hour, picker.minute)
}
