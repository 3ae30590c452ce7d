/*
 * Handles a time picked for one of the review rows of DialogDeliverySetting. It reduces the Date
 * to an hour:minute string, stores it in the setting that matches the given TextView, refreshes
 * the schedule and rebuilds the dialog's views.
 */
package lib.lannovik.setting.others

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.Calendar
import java.util.Date
import unnamed.ScheduleUpdater
import unnamed.AppSettings
import unnamed.NumberFormatter

class DateSelectionCallback
    (private val view: TextView, private val setting: DialogDeliverySetting,
     private val activity: FragmentActivity
) :
    (Date, Boolean?) -> Unit {
    // selectedMinute is never read, and the date part and seconds of time are dropped.
    override fun invoke(time: Date, selectedMinute: Boolean?) {
        val cal: Calendar = Calendar.getInstance()
        cal.time = time
        val strTime = String.format("%s:%s", NumberFormatter.twoDigits(cal[Calendar.HOUR_OF_DAY]), NumberFormatter.twoDigits(cal[Calendar.MINUTE]))

        // The setting is found by comparing view with each row's summary TextView. If none
        // matches, nothing is saved, but the schedule update and initViews still run.
        if (view == setting.binding.itemToday.textItemSettingSummary) {
            AppSettings.setReviewTodayTime(strTime)
        } else if (view == setting.binding.itemYesterday.textItemSettingSummary) {
            AppSettings.setReviewYesterdayTime(strTime)
        } else if (view == setting.binding.itemWeek.textItemSettingSummary) {
            AppSettings.setReviewWeekTime(strTime)
        } else if (view == setting.binding.itemMonth.textItemSettingSummary) {
            AppSettings.setReviewMonthTime(strTime)
        } else if (view == setting.binding.itemStudy.textItemSettingSummary) {
            AppSettings.setReviewStudyTime(strTime)
        }
        ScheduleUpdater.update(activity)
        setting.initViews()
    }
}
