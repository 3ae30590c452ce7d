package unnamed

import java.util.Calendar
import java.util.Date

/** Dates and times of day as the review schedule and the off-app hours compare them. */
object DateUtil {
    /** The date [days] days after [date] (before it when negative), at the same time of day. */
    @JvmStatic
    fun dateFrom(date: Date, days: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, days)
        return calendar.time
    }

    @JvmStatic
    fun dateFromToday(days: Int): Date = dateFrom(Date(), days)

    /** Milliseconds since today's midnight. */
    @JvmStatic
    val millis: Long
        get() {
            val midnight = Calendar.getInstance()
            midnight.set(Calendar.HOUR_OF_DAY, 0)
            midnight.set(Calendar.MINUTE, 0)
            midnight.set(Calendar.SECOND, 0)
            midnight.set(Calendar.MILLISECOND, 0)
            return System.currentTimeMillis() - midnight.timeInMillis
        }

    /** "HH:mm" as milliseconds since midnight: the minute's start, or its last millisecond when not [start]. */
    @JvmStatic
    fun timeOfDayMillis(time: String, start: Boolean): Long {
        val (hour, minute) = time.split(":").map { it.trim().toInt() }
        val millis = (hour * 60L + minute) * 60_000L
        return if (start) millis else millis + 59_999L
    }
}
