package unnamed

import android.content.Context

/**
 * Rebuilds the daily delivery alarms after a delivery, review or report time was changed, so the
 * new time takes effect without reopening the app.
 */
object ScheduleUpdater {

    @JvmStatic
    fun update(context: Context) {
        DeliveryAlarmScheduler.scheduleAlarms(context.applicationContext ?: context)
    }
}
