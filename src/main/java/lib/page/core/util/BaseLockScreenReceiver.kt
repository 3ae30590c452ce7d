/*
 * Listens for boot, screen-off and screen-on broadcasts and brings up a lock-screen activity
 * supplied by a subclass. Every broadcast is ignored while a phone call is active. Boot is handed
 * to the subclass. The screen events run only when the subclass reports the feature is on and it
 * is not alarm time. On screen-off, pending overlay work is cancelled, the overlay is closed and
 * the main activity is started directly. On screen-on, when the keyguard is locked, a
 * high-importance channel is ensured and a full-screen-intent notification is posted.
 */
package lib.page.core.util
import unnamed.PermissionHelper

import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager

import com.google.firebase.crashlytics.FirebaseCrashlytics

import lib.page.core.R
import lib.page.core.widget.OverlayViewUtils

import unnamed.Analytics
import unnamed.AppContext
import unnamed.Logger2

/**
 * Subclasses must assign mainClass before any screen broadcast arrives. The screen-off path
 * catches the lateinit failure, but the screen-on notification path does not.
 */
abstract class BaseLockScreenReceiver<T> : BroadcastReceiver() {

    companion object {
        /**
         * Shared by every instance through the companion, so cancelNotification and notify always
         * target the same single notification slot.
         */
        private var notificationId = 33

        @JvmStatic
        fun getNotificationId(): Int = notificationId
    }

    private val lockScreenKey = "LOCK_SCREEN_KEY"
    private val keyStartActivityType = "KEY_START_ACTIVITY_TYPE"
    /**
     * Sent under keyStartActivityType by the full-screen notification path, while the screen-off
     * path sends activityType, which defaults to 0.
     */
    private val fullScreenActivityType = 1
    lateinit var mainClass: Class<T>
    var activityType = 0

    abstract fun isTurnOff(): Boolean

    abstract fun isAlarmTime(): Boolean

    abstract fun onBootCompleted(context: Context)

    override fun onReceive(context: Context, intent: Intent) {

        Logger2.info("ScreenOnOffReceiver onReceive() action : " + intent.action)

        // Checked before the action is read, so even ACTION_BOOT_COMPLETED is dropped during a
        // call.
        if(isInCall(context)) {
            Logger2.debug("return cause during Call or Not agree use LockScreen")
            return
        }

        val action = intent.action
        // Computed before the action is examined, so both subclass checks run for boot broadcasts
        // too, even though boot ignores the result.
        val canLoad: Boolean = canLoadLockScreen()
        Logger2.debug("DEV_TAG_RECV", "canLoad :: $canLoad")
        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            //부팅 완료
            onBootCompleted(context)
        } else if (canLoad) {
            // Overlay work is cancelled and the overlay closed before the activity launch, so a
            // queued overlay cannot reappear over it; the state is marked BACKGROUND at the same
            // time.
            if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
                WorkManager.getInstance(AppContext.getContext()).cancelUniqueWork("OVERLAY_WORK")
                //스크린 off
                OverlayViewUtils.closeOverlayView()
                AppContext.state = AppContext.AppState.BACKGROUND
                launchMainActivity(context)
            } else if (TextUtils.equals(Intent.ACTION_SCREEN_ON, action)) {
                //스크린 on
                Logger2.debug("DEV_TAG_RECV", "STATUS :: " + AppContext.state)

                // All three must hold: API 29 or higher, the keyguard currently locked, and
                // overlay drawing allowed. If any fails, screen-on does nothing.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isDeviceLocked(context) && PermissionHelper.canDraw(context)) {
                    val channelCreate = ensureNotificationChannel(context)

                    if (channelCreate) {
                        showFullScreenNotification(context)
                    }
                }
            }
        }
    }

    fun cancelNotification(context: Context) {
        Log.d("DEV_TAG", "CANCEL NOTIFICATION!!")
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(notificationId)
    }

    //phone이 현재 통화중인지 확인
    private fun isInCall(context: Context): Boolean {
        // Any exception from the telephony service counts as not in a call, so the lock-screen
        // logic still proceeds.
        return try {
            val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val callState = telephony.callState
            callState != TelephonyManager.CALL_STATE_IDLE
        } catch (e: Exception) {
            false
        }
    }

    /**
     * main Activity 실행
     */
    protected fun launchMainActivity(context: Context) {

        try {
            AppContext.appMode = AppContext.AppMode.LOCK_MODE
            val mainIntent = Intent(context, mainClass)
            // CLEAR_TOP reuses an existing instance of mainClass in the task. NEW_TASK is required
            // because a receiver context is not an activity.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            mainIntent.putExtra(lockScreenKey, true)
            mainIntent.putExtra(keyStartActivityType, activityType)
            mainIntent.putExtra("delivery_reset", true)
            context.startActivity(mainIntent)
            Analytics.logEvent("main_from_service")
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun canLoadLockScreen(): Boolean {
        val turnOff = isTurnOff()
        val alarm = isAlarmTime()

        Logger2.debug("DEV_TAG_RECV", "isTurnOff :: $turnOff || isAlarmTime :: $alarm")

        // True only when both checks are false; for example, turnOff false with alarm true yields
        // false.
        return if (turnOff || alarm) false else true
    }

    fun isDeviceLocked(context: Context): Boolean {
        val km = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return km.isKeyguardLocked
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun ensureNotificationChannel(context: Context): Boolean {
        var channelCreate = true
        val alarmSound = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        val mgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        var notificationChannel = notificationManagerCompat.getNotificationChannel(AppContext.NOTI_CHANNEL_ID)
        if (notificationChannel == null) {
            val channel = NotificationChannel(
                AppContext.NOTI_CHANNEL_ID,
                context.getString(R.string.noti_channel_app_running),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.enableVibration(false)
            channel.enableLights(false)
            channel.setShowBadge(false)
            channel.setSound(alarmSound, audioAttributes)
            // A pattern holding a single zero gives no vibration, matching enableVibration(false).
            channel.setVibrationPattern(longArrayOf(0))
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            mgr.createNotificationChannel(channel)
        }

        notificationChannel = mgr.getNotificationChannel(AppContext.NOTI_CHANNEL_ID)

        if (notificationChannel == null) {
            channelCreate = false
        }

        return channelCreate
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun showFullScreenNotification(context: Context) {

        // Clears any earlier notification under the shared id so the new one is posted fresh and
        // its full-screen intent fires again.
        cancelNotification(context)

        Logger2.debug("DEV_TAG_RECV", "startFullScreenIntent")
        // 현재 상태를 LOCK SCREEN 상태로 변경
        AppContext.appMode = AppContext.AppMode.LOCK_MODE

        val intent = Intent(AppContext.getContext(), mainClass)
        intent.action = "fullscreen_activity"
        // Assigning flags replaces any existing flags, unlike addFlags in launchMainActivity. The
        // action string lets the activity tell this launch apart from the screen-off one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(lockScreenKey, true)
        intent.putExtra(keyStartActivityType, fullScreenActivityType)
        // Request code 0 with a matching intent resolves to the same PendingIntent on every call.
        val fullScreenIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_MUTABLE
        )

        val alarmSound = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)
        Logger2.debug("SOUND :: android.resource://" + context.packageName + "/" + R.raw.mute_noti)
        BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)

        val notificationBuilder = NotificationCompat.Builder(context, AppContext.NOTI_CHANNEL_ID)
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher)
        notificationBuilder.setContentText(context.getString(R.string.dialog_full_screen_intent))// Text of the notification
        notificationBuilder.setContentTitle(context.getString(R.string.app_name))
        // Title
        notificationBuilder.setColor(Color.WHITE)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setChannelId(AppContext.NOTI_CHANNEL_ID)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setLocalOnly(true)
        notificationBuilder.priority = NotificationCompat.PRIORITY_MAX
        notificationBuilder.setCategory("service")
        notificationBuilder.setDefaults(-1)
        notificationBuilder.setContentIntent(fullScreenIntent)
        // The same PendingIntent serves both tap and full-screen launch, so either way opens
        // mainClass with fullScreenActivityType. The true argument marks it high priority.
        notificationBuilder.setFullScreenIntent(fullScreenIntent, true)
        notificationBuilder.setSound(alarmSound)
        val notification = notificationBuilder.build()

        val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        var notificationChannel: NotificationChannel? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = mNotifyMgr.getNotificationChannel(AppContext.NOTI_CHANNEL_ID)
        }

        // The notification is posted only if the channel is present at notify time. The pre-O
        // branch is reached only if this method is called outside the guarded path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || notificationChannel != null) {
            //알람 발생!!
            mNotifyMgr.notify(notificationId, notification)
            Analytics.logEvent("main_from_noti")
        }
    }
}
