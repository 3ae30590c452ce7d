package lib.lannovik.lockservice

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import lib.lannovik.R
import lib.lannovik.learnstatistics.LearnStatisticsActivity
import unnamed.AppSettings
import unnamed.CategoryRepository
import unnamed.Logger2
import unnamed.Prefs
import unnamed.ReviewTypes
import unnamed.StudyReviewManager
import unnamed.WordNotifier

/**
 * Receives the daily alarms that DeliveryAlarmScheduler sets for the delivery times: a category's
 * delivery (extra category_code), a review period (is_review = "1", type = review date type; its
 * notification opens the review popup with that period's words) or
 * the learning report (is_statistic = "1"). Each posts a notification, unless the user switched
 * receiving off in the settings (receiveKey) or switched that review period or category off.
 */
class DeliveryAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!Prefs.get(receiveKey(), true)) return
        Logger2.log("DeliveryAlarmReceiver " + intent.extras)
        when {
            intent.getStringExtra("is_review") == "1" -> {
                val type = intent.getStringExtra("type")?.toIntOrNull() ?: return
                if (!AppSettings.isReviewEnabled(type)) return
                // The review popup steps through that period's words; it goes on to the review
                // screen of the period when closed. A period with no words has nothing to review.
                val dateItem = StudyReviewManager.getDateItemForToday(type)
                val words = if (type == ReviewTypes.DateType.study()) StudyReviewManager.getStudyReviewItems(dateItem)
                    else StudyReviewManager.getReviewItemsByDateItem(dateItem)
                val ids = ArrayList(words.map { it.itemId })
                if (ids.isEmpty()) return
                val open = Intent().setClassName(context, "lib.lannovik.editedlist.ReviewPopupActivity_")
                    .putExtra("noti_type", type)
                    .putExtra("is_noti", true)
                    .putExtra("list", ids)
                    .putExtra("item_id", ids[0])
                    .putExtra("stage", "noti")
                notify(context, config.baseRequestCode() + config.reviewRequestOffset() + type,
                    context.getString(reviewTitle(type)), AppSettings.getReviewLabel(context, type), open)
            }
            intent.getStringExtra("is_statistic") == "1" -> {
                val open = Intent(context, LearnStatisticsActivity::class.java)
                notify(context, config.baseRequestCode() + config.statisticRequestOffset(),
                    context.getString(R.string.statistic_learned), context.getString(R.string.statistic_learned_sub), open)
            }
            else -> {
                val code = intent.getStringExtra("category_code") ?: return
                val category = CategoryRepository.getInstance().getRecordByKey(code)
                if (category["enable"] != "1") return
                val open = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
                notify(context, config.baseRequestCode() + (code.toIntOrNull() ?: 0),
                    category["category_name"] ?: "", category["default_time"], open)
            }
        }
    }

    private fun reviewTitle(type: Int): Int = when (type) {
        ReviewTypes.DateType.today() -> R.string.review_today_history
        ReviewTypes.DateType.yesterday() -> R.string.review_yesterday_history
        ReviewTypes.DateType.week() -> R.string.review_week_history
        ReviewTypes.DateType.month() -> R.string.review_month_history
        ReviewTypes.DateType.study() -> R.string.review_study_history
        else -> R.string.review_interval
    }

    private fun notify(context: Context, id: Int, title: String, text: String?, open: Intent) {
        WordNotifier.ensureDeliveryChannel(context)
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        val notification = NotificationCompat.Builder(context, WordNotifier.DELIVERY_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_delivery_noti)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(PendingIntent.getActivity(context, id, open, flags))
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(id, notification)
        } catch (e: SecurityException) {
            // Notifications not permitted: nothing is shown.
            Logger2.log("DeliveryAlarmReceiver: " + e.message)
        }
    }

    /** Request codes of the alarms' pending intents, kept apart per kind. */
    class RequestCodes {
        fun baseRequestCode(): Int = 5000
        fun reviewRequestOffset(): Int = 1000
        fun statisticRequestOffset(): Int = 2000
    }

    companion object {
        @JvmField
        val config = RequestCodes()

        /** Preference key of "receive delivery notifications" (Boolean, default true). */
        @JvmStatic
        fun receiveKey(): String = "KEY_DELIVERY_ALARM_RECEIVE"
    }
}
