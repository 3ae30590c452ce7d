/*
 * Posts a high-priority notification whose full-screen intent opens OverViewActivity with the
 * overlay_contents layout, and creates the channel it is posted on. On Android O and later,
 * createNotiChannelHigh must have created the channel first, because startFullScreenIntent returns
 * without posting when the channel is absent. startFullScreenIntent and cancelNoti share the
 * single id NOTI_ID, so each new post first removes the previous one, and a cancel removes
 * whichever one is shown. startFullScreenIntent also switches AppContext.appMode to LOCK_MODE
 * before posting.
 */
package lib.page.core.widget

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import lib.page.core.R
import unnamed.AppContext
import unnamed.Logger2

object OverViewNotification {
    /**
     * Shared notification id; posting again with it replaces the existing notification instead of
     * adding another.
     */
    val NOTI_ID = 0x0025
    fun cancelNoti(context: Context) {
        Log.d("DEVLOG", "CANCEL NOTIFICATION!!")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(NOTI_ID)
    }

    /**
     * Creates the channel only when none exists under AppContext.NOTI_CHANNEL_ID, so an existing
     * channel keeps its earlier settings. The result is true when the channel exists after the
     * check, whether it was created now or before.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotiChannelHigh(context: Context): Boolean {
        // The channel sound is the bundled mute_noti raw resource, addressed through an
        // android.resource URI built from the package name.
        val soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        var result = false
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val preState = NotificationManagerCompat.from(context).getNotificationChannel(AppContext.NOTI_CHANNEL_ID)
        if (null == preState) {
            val channel = NotificationChannel(AppContext.NOTI_CHANNEL_ID, context.getString(R.string.noti_channel_app_running), NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(false)
            channel.enableLights(false)
            channel.setShowBadge(false)
            channel.setSound(soundUri, audioAttributes)
            channel.vibrationPattern = longArrayOf(0)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }
        val curState = notificationManager.getNotificationChannel(AppContext.NOTI_CHANNEL_ID)
        if (null != curState)
            result = true
        return result
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun startFullScreenIntent(context: Context) {
        cancelNoti(context)
        Logger2.log("DEVLOG_RECV", "startFullScreenIntent")
        AppContext.appMode = AppContext.AppMode.LOCK_MODE
        val intent = Intent(AppContext.getContext(), OverViewActivity::class.java)
        intent.action = "fullscreen_activity"
        // OverViewActivity reads this extra as the layout to inflate; without it, the activity
        // closes at once.
        intent.putExtra("popup_layout", R.layout.overlay_contents)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        val fullScreenPendingIntent = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_MUTABLE)

        val soundUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)
        Logger2.log("SOUND :: ${soundUri}")
        val iconNotify = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
        val notiBuilder = NotificationCompat.Builder(context, AppContext.NOTI_CHANNEL_ID)
        notiBuilder.setSmallIcon(R.drawable.ic_launcher)
        notiBuilder.setContentText(context.getString(R.string.dialog_full_screen_intent))
        notiBuilder.setContentTitle(context.getString(R.string.app_name))
        notiBuilder.color = Color.WHITE
        notiBuilder.setAutoCancel(true)
        notiBuilder.setChannelId(AppContext.NOTI_CHANNEL_ID)
        notiBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
        notiBuilder.setLocalOnly(true)
        notiBuilder.priority = NotificationCompat.PRIORITY_MAX
        notiBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)

        notiBuilder.setDefaults(Notification.DEFAULT_ALL)
        notiBuilder.setContentIntent(fullScreenPendingIntent)
        // The same pending intent serves as both the tap action and the full-screen intent, and
        // the true flag marks the full-screen launch as high priority.
        notiBuilder.setFullScreenIntent(fullScreenPendingIntent, true)
        notiBuilder.setSound(soundUri)
        val notification = notiBuilder.build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O, a notification needs an existing channel, so nothing is posted until
        // createNotiChannelHigh has created it. By then cancelNoti has already removed any earlier
        // notification.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (null == notificationManager.getNotificationChannel(AppContext.NOTI_CHANNEL_ID))
                return
        }
        notificationManager.notify(NOTI_ID, notification)
    }
}
