/*
 * Saves a repeat interval in hours for either the start or the preview matching setting, along
 * with the absolute time that many hours from now. It then labels the TextView from the stored
 * interval, choosing a singular or plural string.
 */
package lib.lannovik.setting.others

import android.widget.TextView
import java.util.Calendar
import lib.lannovik.R
import android.text.format.DateUtils
import unnamed.AccountUtils
import unnamed.Logger2

class HourSelectionCallback
    (
    private val isStartTime: Boolean, private val view: TextView,
    private val setting: DialogDeliverySetting
) : (Int) -> Unit {
    override fun invoke(selectedNumber: Int) {
        Logger2.log("JDOE", "select time - ? $selectedNumber")
        val currentTime: Calendar = Calendar.getInstance()
        // For example, selectedNumber 3 at 10:00 stores a delivery time of 13:00 and an interval
        // of 3 × 3,600,000 = 10,800,000 ms.
        currentTime.add(Calendar.HOUR, selectedNumber)


        if (isStartTime) {
            AccountUtils.saveMatchingIntervalTime(selectedNumber * DateUtils.HOUR_IN_MILLIS)
            AccountUtils.saveMatchingDeliveryTime(currentTime.timeInMillis)
        } else {
            AccountUtils.savePreviewMatchingIntervalTime(selectedNumber * DateUtils.HOUR_IN_MILLIS)
            AccountUtils.savePreviewMatchingDeliveryTime(currentTime.timeInMillis)
        }

        // The label reads the interval back from storage rather than using selectedNumber.
        // 10,800,000 ms divides to 3 and takes the plural resource, while exactly 1 takes the
        // singular one.
        val time =
            if (isStartTime) AccountUtils.getMatchingIntervalTime() else AccountUtils.getPreviewMatchingIntervalTime()
        if ((time / DateUtils.HOUR_IN_MILLIS).toInt() == 1) {
            view.text = setting.resources.getString(
                R.string.one_hour_repeat_setence,
                time / DateUtils.HOUR_IN_MILLIS
            ) + " >"
        } else {
            view.text = setting.resources.getString(
                R.string.hour_repeat_setence,
                time / DateUtils.HOUR_IN_MILLIS
            ) + " >"
        }
    }
}
