package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import lib.lannovik.R
import java.lang.ref.WeakReference

/**
 * The app's word notifications: the masked word of a review notification and the standing
 * matching-game notification.
 */
object WordNotifier {
    /** Stands for each hidden letter; screens may show it as "_". */
    const val MASK = '\u220E'

    const val DELIVERY_CHANNEL_ID = "noti_channel_delivery"
    const val MATCH_NOTIFICATION_ID = 7301
    /** The notice that the lock-screen study lacks a permission on this device. */
    const val LOCKSCREEN_NOTIFICATION_ID = 7302

    /**
     * Hides a word item's letters after the first of each word ("apple pie" -> "a∎∎∎∎ p∎∎"), so the
     * notification asks the user to recall it from its meaning. Talk (4) and pattern (8) items are
     * sentences and stay as they are.
     */
    @JvmStatic
    fun maskContent(content: String?, type: Int): String {
        if (content == null) return ""
        if (type == 4 || type == 8) return content
        val out = StringBuilder(content.length)
        var first = true
        for (c in content) {
            if (Character.isLetter(c)) {
                out.append(if (first) c else MASK)
                first = false
            } else {
                out.append(c)
                first = true
            }
        }
        return out.toString()
    }

    /** Creates the channel of delivery, review and matching-game notifications once (Android 8+). */
    @JvmStatic
    fun ensureDeliveryChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(DELIVERY_CHANNEL_ID) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        DELIVERY_CHANNEL_ID,
                        context.getString(R.string.delivery_receive_settings),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
    }

    /**
     * Shows the matching-game notification; a tap opens the matching game (named by class name so
     * this helper does not depend on the game screen's code).
     */
    @JvmStatic
    fun showMatchNotification(context: Context) {
        ensureDeliveryChannel(context)
        val intent = Intent().setClassName(context, "lib.lannovik.delivery.matching.MatchingGameActivity")
            .putExtra("from_noti", true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else
            PendingIntent.FLAG_UPDATE_CURRENT
        val notification = NotificationCompat.Builder(context, DELIVERY_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_delivery_noti)
            .setContentTitle(context.getString(R.string.title_matching_game))
            .setContentText(context.getString(R.string.comment_matching_game))
            .setContentIntent(PendingIntent.getActivity(context, MATCH_NOTIFICATION_ID, intent, flags))
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(MATCH_NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Notifications not permitted: nothing is shown.
            Logger2.log("WordNotifier: " + e.message)
        }
    }

    @JvmStatic
    fun cancelMatchNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(MATCH_NOTIFICATION_ID)
    }

    /** The id of the lock-screen service's standing word notification (its foreground notification). */
    const val itemLimit = 7303

    /** The lock-screen service whose notifications these are; it builds them while it runs. */
    private var serviceRef: WeakReference<Service>? = null

    @JvmStatic
    fun attachService(service: Service) {
        serviceRef = WeakReference(service)
    }

    private fun context(): Context = serviceRef?.get() ?: AppContext.getContext()

    /**
     * The lock-screen service's notification: the current word, masked, over its meaning, in the
     * colour chosen in the settings (KEY_NOTI_COLOR); a tap opens the study screen. Creates its
     * channel once (Android 8+); null when there is no word to show.
     */
    @JvmStatic
    fun buildReviewNotification(): Notification? {
        val context = context()
        val item = CategoryRepository2.getCurrentItem()?.item ?: return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel(AppContext.lockScreenChannelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(
                        AppContext.lockScreenChannelId,
                        context.getString(R.string.noti_channel_app_running),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
        }
        val open = Intent().setClassName(context, "lib.lannovik.MainActivity2_")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return NotificationCompat.Builder(context, AppContext.lockScreenChannelId)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(maskContent(item.displayWord, item.itemType))
            .setContentText(item.plainMeaning)
            .setColor(Prefs.get("KEY_NOTI_COLOR", Color.parseColor("#fefdcf")))
            .setColorized(true)
            .setOngoing(true)
            .setContentIntent(PendingIntent.getActivity(context, itemLimit, open, immutableFlags()))
            .build()
    }

    /**
     * Tells the user that the lock-screen study lacks a permission on this device; a tap opens the
     * main screen, which shows the permission guide.
     */
    @JvmStatic
    fun showLockscreenPermissionNoti() {
        val context = context()
        ensureDeliveryChannel(context)
        val open = Intent().setClassName(context, "lib.lannovik.MainActivity2_")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val notification = NotificationCompat.Builder(context, DELIVERY_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.txt_permission_require_desc, context.getString(R.string.app_name)))
            .setContentIntent(PendingIntent.getActivity(context, LOCKSCREEN_NOTIFICATION_ID, open, immutableFlags()))
            .setAutoCancel(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(LOCKSCREEN_NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // Notifications not permitted: nothing is shown.
            Logger2.log("WordNotifier: " + e.message)
        }
    }

    private fun immutableFlags(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    else
        PendingIntent.FLAG_UPDATE_CURRENT

    /** The user confirmed the lock-screen permission guide: its notice goes away. */
    @JvmStatic
    fun cancelLockscreenNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(LOCKSCREEN_NOTIFICATION_ID)
    }
}
