/*
 * Runs a long-lived service that registers runtime broadcast receivers and keeps itself in the
 * foreground with a WordNotifier notification. Each onStartCommand unregisters the receivers it
 * holds, registers the screen and refresh receivers again, tries to go foreground, attaches itself
 * to WordNotifier and may show a permission notification. Each receiver field is set to null after
 * unregistering, and the register methods only act on a null field. When the task is removed, an
 * alarm three seconds later reaches ServiceAlarmReceiver, which starts the service again.
 */
package lib.lannovik.lockservice

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import unnamed.AppContext
import unnamed.Analytics
import unnamed.Logger2
import unnamed.PermissionHelper
import unnamed.Prefs
import unnamed.WordNotifier

class ScreenService : Service() {
    // Dynamic Receiver
    var screenStateReceiver: BroadcastReceiver? = null
    var secondaryReceiver: BroadcastReceiver? = null


    var refreshReceiver: BroadcastReceiver? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        Logger2.log("DEVLOG", "생성 되남??")
        super.onCreate()
        Logger2.log("DEVLOG", "되남??")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.info("ScreenService onDestroy()")
        // Only non-null fields are unregistered and then cleared, since unregistering a receiver
        // that is not registered throws.
        screenStateReceiver?.let { unregisterReceiver(it); screenStateReceiver = null }
        secondaryReceiver?.let { unregisterReceiver(it); secondaryReceiver = null }
        refreshReceiver?.let { unregisterReceiver(it); refreshReceiver = null }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.info("ScreenService onDestroy()")
        // Clears receivers from an earlier start so the register methods below, which only act on
        // null fields, create and register fresh instances.
        screenStateReceiver?.let { unregisterReceiver(it); screenStateReceiver = null }
        secondaryReceiver?.let { unregisterReceiver(it); secondaryReceiver = null }
        refreshReceiver?.let { unregisterReceiver(it); refreshReceiver = null }
        Logger2.debug("onStartCommand")
        registerScreenReceiver()
        registerRefreshReceiver()
        placeholder()
        startForegroundSafely()
        WordNotifier.attachService(this)
        if (PermissionHelper.isPermissionRequired() && !Prefs.get("lockscreen_permission_granted", false)) {
            WordNotifier.showLockscreenPermissionNoti()
        }
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand again with a null intent.
        return Service.START_STICKY
    }

    fun placeholder() {
        // DO NOTHING
    }


    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Logger2.info("LockScreenService onTaskRemoved()")
        // The screen receiver stays registered here; only the other two are released before the
        // restart alarm is set.
        secondaryReceiver?.let { unregisterReceiver(it); secondaryReceiver = null }
        refreshReceiver?.let { unregisterReceiver(it); refreshReceiver = null }

        // set alarm!
        scheduleRestartAlarm()
    }

    fun registerRefreshReceiver() {
        if (refreshReceiver == null) {
            refreshReceiver = RefreshContentBroadCastReceiver()
            val refreshFilter = IntentFilter()
            refreshFilter.addAction(AppContext.refreshAction)

            // From Android 13 the refresh receiver is registered as not exported, so only
            // broadcasts from within the app reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(refreshReceiver, refreshFilter, RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(refreshReceiver, refreshFilter)
            }
        }
    }

    fun registerScreenReceiver() {
        if (screenStateReceiver == null) {
            // Screen on/off broadcasts only reach receivers registered at runtime, so this
            // registration lasts only while the service holds it.
            val screenStateFilter = IntentFilter(Intent.ACTION_SCREEN_ON)
            screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF)
            screenStateFilter.addAction(Intent.ACTION_USER_PRESENT)
            screenStateReceiver = ScreenNReceiver()
            registerReceiver(screenStateReceiver, screenStateFilter)
        }
    }

    fun scheduleRestartAlarm() {
        val cal = Calendar.getInstance()
        cal.timeInMillis = System.currentTimeMillis()
        // Fires three seconds from now; the fixed request code 0 with FLAG_UPDATE_CURRENT means a
        // repeated call replaces the pending alarm rather than adding a second one.
        cal.add(Calendar.SECOND, 3)
        val intent = Intent(applicationContext, ServiceAlarmReceiver::class.java)
        val pending = PendingIntent.getBroadcast(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager[AlarmManager.RTC_WAKEUP, cal.timeInMillis] = pending
    }

    fun startForegroundSafely() {
        try {
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val lockNoti = WordNotifier.buildReviewNotification()

            // Lock screen channel 이 유효한지 확인
            if (lockNoti != null &&
                (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O ||
                    manager.getNotificationChannel(AppContext.lockScreenChannelId) != null)
            ) {
                try {
                    // WordNotifier.itemLimit is used as the foreground notification id.
                    startForeground(WordNotifier.itemLimit, lockNoti)
                } catch (e: Exception) {
                    Analytics.logEvent("ERROR_START_FOREGROUND")
                    // 배터리 최적화 예외 요청 시도 (Android 6+)
                    try {
                        // If going foreground fails, the user is sent to the system screen asking
                        // to exempt the app from battery optimization, unless it already is.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val pm = getSystemService(POWER_SERVICE) as PowerManager
                            val pkg = AppContext.getContext().packageName
                            if (!pm.isIgnoringBatteryOptimizations(pkg)) {
                                val iReq = Intent()
                                iReq.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                                iReq.data = Uri.parse("package:$pkg")
                                startActivity(iReq)
                            }
                        }
                    } catch (ex: Exception) {
                        Analytics.logEvent(
                            "ERROR_IGNORE_BATTERY"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other failure in this setup is printed and reported to Crashlytics, so
            // onStartCommand goes on.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        /**
         * Values for the startActivityTypeKey extra; ScreenReceiver sends TYPE_ACTIVITY (1).
         */
        const val TYPE_NONE: Int = 0
        const val TYPE_ACTIVITY: Int = 1
        const val TYPE_SERVICE: Int = 2

        /**
         * Extra keys that ScreenReceiver puts on the full-screen intent through lockScreenKey and
         * startActivityTypeKey.
         */
        const val LOCK_SCREEN_EXTRA: String = "LOCK_SCREEN_KEY"
        const val START_ACTIVITY_TYPE_KEY: String = "KEY_START_ACTIVITY_TYPE"

        /**
         * These getters only return the constants above.
         */
        val typeNone: Int
            get() = TYPE_NONE
        val typeActivity: Int
            /** 액티비티 타입.  */
            get() = TYPE_ACTIVITY
        val typeService: Int
            /** 서비스 타입.  */
            get() = TYPE_SERVICE

        val lockScreenKey: String
            get() = LOCK_SCREEN_EXTRA


        val startActivityTypeKey: String
            get() = START_ACTIVITY_TYPE_KEY
    }
}
