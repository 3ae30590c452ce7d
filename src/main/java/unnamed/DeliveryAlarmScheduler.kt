/*
 * Builds a list of alarm entries from category records, five review stages and an optional stored
 * statistics time. It then registers each entry as an inexact daily repeating RTC_WAKEUP alarm
 * that broadcasts to DeliveryAlarmReceiver. Each entry is a string map whose "time" holds an HH:mm
 * value, and the loop turns that into today's date at that clock time. The entry's kind picks the
 * PendingIntent request code, so scheduling the same kind again replaces its earlier alarm rather
 * than adding another.
 */
package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lib.lannovik.lockservice.DeliveryAlarmReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DeliveryAlarmScheduler {
    @JvmStatic
    fun scheduleAlarms(context: Context) {
        val alarmList = mutableListOf<Map<String, String?>>()

        // A user setting takes priority over the default time. If a record has neither, it gets no
        // "time" and its alarm uses the current clock time, which normally moves to the next day.
        CategoryRepository.getInstance().allRecords.forEach { map ->
            val timeText = map["user_setting"] ?: map["default_time"]
            timeText?.let { map["time"] = it }
            alarmList.add(map)
        }

        val stageZero = ReviewTypes.DateType.today()
        val stageOne = ReviewTypes.DateType.yesterday()
        val stageTwo = ReviewTypes.DateType.week()
        val stageThree = ReviewTypes.DateType.month()
        val stageFour = ReviewTypes.DateType.study()

        // The "type" extra holds each stage's string form, and the request code later parses it as
        // an Int, using 0 if it is not numeric.
        listOf(stageZero, stageOne, stageTwo, stageThree, stageFour).forEach { type ->
            alarmList.add(mutableMapOf<String, String?>().apply {
                put("is_review", "1")
                put("type", type.toString())
                put("time", AppSettings.getReviewTimeByMode(type))
            })
        }

        // The stored value is parsed as "yyyy-MM-dd HH:mm" and only the hour and minute are kept,
        // so a value ending "08:15" becomes "08:15". A parse failure is reported and skips only
        // the statistics entry.
        Prefs.get("KEY_STATISTICS_LEARNED", null)?.let { learnedTimeMillis ->
            try {
                val parser = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                val formatter = SimpleDateFormat("HH:mm", Locale.US)
                val formattedTime = formatter.format(parser.parse(learnedTimeMillis))

                alarmList.add(mutableMapOf<String, String?>().apply {
                    put("is_statistic", "1")
                    put("time", formattedTime)
                })
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }

        val sdf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        for (alarmMap in alarmList) {
            try {
                // Calculate alarm time
                val alarmTime = Calendar.getInstance().apply {
                    // Parsing with "HH:mm" moves the Calendar to the epoch date, so today's year,
                    // month and day are saved here and written back after the parse.
                    val year = get(Calendar.YEAR)
                    val month = get(Calendar.MONTH)
                    val day = get(Calendar.DATE)

                    alarmMap["time"]?.let { time = sdf.parse(it) }

                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DATE, day)
                }

                println("Time : ${alarmTime.time}")

                val intent = Intent(context, DeliveryAlarmReceiver::class.java).apply {
                    putExtra("type", alarmMap["type"])
                    putExtra("category_code", alarmMap["category_code"])
                    putExtra("is_review", alarmMap["is_review"])
                    putExtra("is_statistic", alarmMap["is_statistic"])
                }

                val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                else
                    PendingIntent.FLAG_UPDATE_CURRENT

                val typeInt = alarmMap["type"]?.toIntOrNull() ?: 0
                val categoryCodeInt = alarmMap["category_code"]?.toIntOrNull() ?: 0

                // Review alarms add the stage number to the review offset, statistics use one
                // fixed slot, and categories add their code. Each kind therefore keeps a stable
                // request code across calls.
                val requestCode = when {
                    alarmMap["is_review"] == "1" -> DeliveryAlarmReceiver.config.baseRequestCode() + DeliveryAlarmReceiver.config.reviewRequestOffset() + typeInt
                    alarmMap["is_statistic"] == "1" -> DeliveryAlarmReceiver.config.baseRequestCode() + DeliveryAlarmReceiver.config.statisticRequestOffset()
                    else -> DeliveryAlarmReceiver.config.baseRequestCode() + categoryCodeInt
                }

                val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)

                // Adjust alarm time to tomorrow if in past
                if (alarmTime.timeInMillis < System.currentTimeMillis()) {
                    alarmTime.add(Calendar.DATE, 1)
                }

                Logger2.log("Alarm Set ${alarmTime.time}, $alarmMap")

                // The first trigger is alarmTime and then roughly one day apart. Because the alarm
                // is inexact, the system may shift delivery.
                alarmManager.setInexactRepeating(
                    AlarmManager.RTC_WAKEUP,
                    alarmTime.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent
                )
            } catch (e: Exception) {
                // A failure here skips only this entry, and the remaining alarms are still
                // scheduled.
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }
        }
    }
}
