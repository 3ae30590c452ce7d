/*
 * Reacts to boot and screen broadcasts by showing or hiding the app's lock UI. onReceive first
 * drops work during a call, then computes isHideAllowed from the stored turn-off time and the
 * alarm schedule. On boot it starts the lock service, schedules alarms and, if allowed, opens the
 * main screen; otherwise it sends screen on/off to showAppUi2 or hideAppUi2, depending on
 * SettingsConstants.USE_VIEW_PAGE_SCREEN_OFF. showAppUi2 chooses between the PIN overlay, a
 * full-screen notification and a direct launch, and the companion helpers check again after 300 ms
 * whether the notification is still needed. Every notification uses NOTIFICATION_ID, so hideAppUi2
 * can cancel what showFullScreenNotification posted.
 */
package lib.lannovik.lockservice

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
import android.os.Handler
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import lib.lannovik.MainActivity2_
import lib.lannovik.R
import lib.lannovik.setting.SettingsConstants
import unnamed.ActivityEvent
import unnamed.AppContext
import unnamed.AppContext.AppState
import unnamed.AppSettings
import unnamed.DeliveryAlarmScheduler
import org.greenrobot.eventbus.EventBus
import unnamed.Analytics
import unnamed.LockOverlay
import unnamed.Logger2
import unnamed.Navigator
import unnamed.Prefs
import unnamed.DateUtil

class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Logger2.info("ScreenOnOffReceiver onReceive() action : " + intent.action)
        // The call check only applies when USE_VIEW_PAGE_SCREEN_OFF is false; in that mode every
        // action, boot included, is dropped while the phone is ringing or off-hook.
        if (!SettingsConstants.USE_VIEW_PAGE_SCREEN_OFF && isInCall(context)) {
            Logger2.debug("return cause during Call or Not agree use LockScreen")
            return
        }
        val action = intent.action

        // Evaluated on every broadcast that passes the call check, so clearing an elapsed turn-off
        // time (inside isTurnOffExpired) also happens on each of them.
        val allowed = isHideAllowed()


        // Boot always restarts the lock service and the alarms, even while the lock UI is
        // suppressed; only the screen launch depends on allowed.
        if (TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
            Navigator.startLockService()
            DeliveryAlarmScheduler.scheduleAlarms(context)
            if (!allowed) {
                return
            }
            Navigator.openMainLocked(context)

            // The no-argument Handler uses the main looper that onReceive runs on; after 300 ms
            // the helper posts the full-screen notification only if AppContext.state is READY and
            // overlay permission is missing.
            Handler().postDelayed({ promoteOverlayIfReady(context, this) }, 300)
        } else if (SettingsConstants.USE_VIEW_PAGE_SCREEN_OFF) {
            // && binds tighter than ||, so this reads (allowed && screen off) || boot; in this
            // mode the UI is shown when the screen turns off.
            if (allowed && TextUtils.equals(Intent.ACTION_SCREEN_OFF, action) || TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
                showAppUi2(context)
            }
        } else {
            // In this mode the UI is shown on screen on and removed on screen off, while
            // ACTION_USER_PRESENT is matched but changes nothing.
            if (allowed && TextUtils.equals(Intent.ACTION_SCREEN_ON, action) || TextUtils.equals(Intent.ACTION_BOOT_COMPLETED, action)) {
                showAppUi2(context)
            } else if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
                hideAppUi2(context)
            } else if (action == Intent.ACTION_USER_PRESENT) {
                // DO NOTHING
            }
        }
    }

    /**
     * Any exception from the telephony service is printed and treated as not in a call, so such a
     * failure never blocks the lock UI.
     */
    fun isInCall(context: Context): Boolean {
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.callState != TelephonyManager.CALL_STATE_IDLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun showAppUi2(context: Context) {
        // The stored KEY_LEAREND_UNTILL value is cleared every time the lock UI is shown.
        Prefs.remove("KEY_LEAREND_UNTILL")
        Logger2.info("ScreenOnOffReceiver showAppUi()")
        Log.d("DEVLOG", "START ACTIVITY!!")


        // With a non-empty PIN, the current activity is finished and the PIN overlay is shown over
        // whatever is visible instead of opening the main screen.
        if (AppSettings.isUsePin() && AppSettings.pincode.isNotEmpty()) {
            val activity = Navigator.getCurrentActivity()
            activity?.finish()
            LockOverlay.getInstance(context).show()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            // ANDROID 10 CHECK IF IS KEYGUARD LOCKED
            isKeyguardLocked2(context) &&
            !Settings.canDrawOverlays(context) &&
            AppContext.state == AppState.BACKGROUND
        ) {
            // Reached only on Android 10+ with the keyguard locked, no overlay permission and the
            // app in the background; the notification is posted only if the channel exists or can
            // be created.
            if (ensureNotificationChannel(context)) {
                showFullScreenNotification(context)
            } else {
                // WITHOUT A NOTIFICATION CHANNEL, OPEN THE MAIN SCREEN DIRECTLY
                Navigator.openMainLocked(context)
            }
        } else {
            // GO TO THE MAIN ACTIVITY
            Navigator.openMainLocked(context)
            // Runs the same readiness check as the boot path, 300 ms after the launch.
            Handler().postDelayed({ promoteOverlayDelayed(context, this) }, 300)
        }
    }

    fun isKeyguardLocked2(context: Context): Boolean {
        val myKM = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return myKM.isKeyguardLocked
    }

    /**
     * Undoes showAppUi2: hides the PIN overlay only when a PIN is set, always cancels the
     * full-screen notification, and posts an ActivityEvent named MainActivity2 on the default
     * EventBus.
     */
    fun hideAppUi2(context: Context) {
        Logger2.info("ScreenOnOffReceiver hideAppUi()")
        if (AppSettings.isUsePin() && AppSettings.pincode.isNotEmpty()) {
            LockOverlay.getInstance(context).hide()
        }
        cancelNotification(context)
        EventBus.getDefault().post(ActivityEvent("MainActivity2"))
    }


    /**
     * Returns whether the full-screen channel exists, creating it first when missing. An existing
     * channel is left untouched, so the sound, vibration and importance settings below only apply
     * to a newly created channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun ensureNotificationChannel(context: Context): Boolean {
        val alarmsUri =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)
        val soundAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        val nm = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // CREATE THE CHANNEL
        val mChannel =
            NotificationManagerCompat.from(context).getNotificationChannel(AppContext.fullScreenChannelId)
        @StringRes
        val theTitle: Int = R.string.noti_channel_app_running
        if (mChannel == null) {
            val aChannel =
                NotificationChannel(AppContext.fullScreenChannelId, context.getString(theTitle), NotificationManager.IMPORTANCE_HIGH)
            aChannel.enableVibration(false)
            aChannel.enableLights(false)
            aChannel.setShowBadge(false)
            aChannel.setSound(alarmsUri, soundAttributes)
            aChannel.vibrationPattern = longArrayOf(0L)
            aChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            nm.createNotificationChannel(aChannel)
        }

        // Read back from the system, so the result also reflects whether createNotificationChannel
        // actually took effect.
        return (nm.getNotificationChannel(AppContext.fullScreenChannelId) != null)
    }

    fun cancelNotification(context: Context) {

        Log.d("DEVLOG", "CANCEL NOTIFICATION!!")

        val notificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Cancels by NOTIFICATION_ID, the id showFullScreenNotification posts with; when nothing
        // is shown this has no effect.
        notificationManager.cancel(NOTIFICATION_ID)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun showFullScreenNotification(context: Context) {
        var notificationChannelExists = true
        // Opens MainActivity2_ in a new task, clears activities above it and keeps it out of
        // history; the extras carry lockScreenKey = true and startActivityTypeKey = typeActivity
        // (1).
        val fullScreenIntent = Intent(context, MainActivity2_::class.java)
        fullScreenIntent.action = "fullscreen_activity"
        fullScreenIntent.flags =
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        fullScreenIntent.putExtra(ScreenService.lockScreenKey, true)
        fullScreenIntent.putExtra(ScreenService.startActivityTypeKey, ScreenService.typeActivity)
        val fullScreenPendingIntent =
            PendingIntent.getActivity(context, 0, fullScreenIntent, PendingIntent.FLAG_MUTABLE)
        val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
        val soundUri = Uri.parse(
            "android.resource://" + context.packageName + "/" + R.raw.mute_noti
        )
        Logger2.debug("SOUND :: $soundUri")
        val alarmsUri =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.mute_noti)
        val notificationBuilder = NotificationCompat.Builder(
            context, AppContext.fullScreenChannelId
        )
            .setSmallIcon(R.drawable.ic_launcher) // Set notification icon
            .setContentText(context.getString(R.string.dialog_ask_use_app_ver_10)) // Set notification text
            .setContentTitle(context.getString(R.string.app_name)) // Set notification title
            .setColor(Color.WHITE)
            .setAutoCancel(true) // Automatically cancel the notification when clicked
            .setChannelId(AppContext.fullScreenChannelId)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setLocalOnly(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setDefaults(Notification.DEFAULT_ALL)
            .setContentIntent(fullScreenPendingIntent)
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .setSound(alarmsUri)
        val notification = notificationBuilder.build()
        val nm = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannelExists =
                nm.getNotificationChannel(AppContext.fullScreenChannelId) != null
        }
        // The notification is posted, and main_from_noti logged, only when the channel is present;
        // otherwise nothing is shown.
        if (notificationChannelExists) {
            nm.notify(NOTIFICATION_ID, notification)

            Analytics.logEvent("main_from_noti")
        }
    }

    /**
     * Returns true only when neither suppression applies; for example, a turn-off time still in
     * the future makes isTurnOffExpired return true, so hidden is true and this returns false.
     */
    fun isHideAllowed(): Boolean {
        val turnOff = isTurnOffExpired()
        val inSchedule = isWithinScheduledTime()
        val hidden = turnOff || inSchedule
        return !hidden
    }

    /**
     * Returns true while the current time has not passed the stored turn-off time. Once it has,
     * the stored value is reset to 0 and false is returned, and from then on every call returns
     * false.
     */
    fun isTurnOffExpired(): Boolean {
        val turnOffMillis = AppSettings.getOffApp()
        val currentMillis = System.currentTimeMillis()
        val result = currentMillis > turnOffMillis
        Logger2.log("DEVLOG", "CRR :: " + currentMillis + ", TURNOFF :: " + turnOffMillis + ", RESULT :: " + result)
        var bRet = true
        if (result) {
            bRet = false
            AppSettings.setOffApp(0)
        }
        return bRet
    }

    fun isWithinScheduledTime(): Boolean {
        var bOffForAlarm = AppSettings.isOffForAlarm()
        val timeInterval = AppSettings.offForAlarmTimeInterval
        // Expected format: "HH:mm-HH:mm"
        if (timeInterval.length == 11) {
            val startTime = timeInterval.substring(0, 5)
            val endTime = timeInterval.substring(6, 11)
            val tmMills = DateUtil.millis
            val startMills = DateUtil.timeOfDayMillis(startTime, true)
            val endMills = DateUtil.timeOfDayMillis(endTime, false)
            // The bounds are inclusive, and the result also requires the off-for-alarm flag to be
            // set.
            return bOffForAlarm && tmMills >= startMills && tmMills <= endMills
        }
        return false
    }

    companion object {

        /**
         * Shared by notify and cancel, so hideAppUi2 removes the notification that
         * showFullScreenNotification posts.
         */
        const val NOTIFICATION_ID = 33

        /**
         * Does nothing unless AppContext.state is READY; then, on Android 8+ without overlay
         * permission, posts the full-screen notification through the given receiver if its channel
         * is available.
         */
        @JvmStatic
        fun promoteOverlayIfReady(context: Context, receiver: ScreenReceiver) {
            if (AppContext.state != AppState.READY) return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !Settings.canDrawOverlays(context)
            ) {
                if (receiver.ensureNotificationChannel(context))
                    receiver.showFullScreenNotification(context)
            }
        }

        /**
         * Same checks and effect as promoteOverlayIfReady; showAppUi2 calls it after a direct
         * launch.
         */
        @JvmStatic
        fun promoteOverlayDelayed(
            context: Context,
            receiver: ScreenReceiver
        ) {
            if (AppContext.state != AppState.READY) return

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !Settings.canDrawOverlays(context)
            ) {
                if (receiver.ensureNotificationChannel(context))
                    receiver.showFullScreenNotification(context)
            }
        }
    }


}
