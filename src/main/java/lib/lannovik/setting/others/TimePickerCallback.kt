/*
 * Handles a time picked for the preference named by key. It formats hour and minute around a
 * colon, shows the result with " >" appended, saves it through CategoryRepository, and then
 * refreshes the schedule.
 */
package lib.lannovik.setting.others

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import java.util.Date
import unnamed.ScheduleUpdater
import unnamed.CategoryRepository
import unnamed.Logger2
import unnamed.NumberFormatter

class TimePickerCallback(
    private val view: TextView,
    private val key : String,
    private val activity: FragmentActivity
) : (Date, Boolean?) -> Unit {
    /**
     * selectedMinute is never read, and the seconds and date part of time are dropped. The
     * schedule update runs only after the preference is saved.
     */
    override fun invoke(time:Date,selectedMinute: Boolean?) {
        val cal: Calendar = Calendar.getInstance()

        cal.time = time
        Logger2.log("JDOE", "HOUR_OF_DAY " + cal[Calendar.HOUR_OF_DAY])
        Logger2.log("JDOE", "time " + cal[Calendar.HOUR_OF_DAY])
        val strTime = String.format("%s:%s", NumberFormatter.twoDigits(cal[Calendar.HOUR_OF_DAY]), NumberFormatter.twoDigits(cal[Calendar.MINUTE]))

        Logger2.log("JDOE", "time $strTime")

        view.text = "$strTime >"
        /*Save time*/
        CategoryRepository.getInstance().setPreference(key, strTime)
        ScheduleUpdater.update(activity)
    }
}
