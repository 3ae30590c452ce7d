package lib.lannovik.lockservice

import android.content.Context
import android.content.Intent
import lib.lannovik.MainActivity2_
import lib.page.core.util.BaseLockScreenReceiver
import unnamed.ContinuousUseOverlay
import unnamed.DeliveryAlarmScheduler
import unnamed.Navigator

/**
 * The lock-screen service's receiver of the screen turning off and on: when the screen goes off,
 * the study screen (MainActivity2_) opens in lock mode, unless an off-app time or the scheduled
 * off window (ScreenReceiver's rules) holds it back. An unlock starts the continuous-use overlay's
 * timer, which the next screen-off cancels.
 */
class ScreenNReceiver : BaseLockScreenReceiver<MainActivity2_>() {
    init {
        mainClass = MainActivity2_::class.java
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action == Intent.ACTION_USER_PRESENT) {
            ContinuousUseOverlay.scheduleOverlayWork()
        }
    }

    override fun isTurnOff(): Boolean = ScreenReceiver().isTurnOffExpired()

    override fun isAlarmTime(): Boolean = ScreenReceiver().isWithinScheduledTime()

    override fun onBootCompleted(context: Context) {
        Navigator.startLockService()
        DeliveryAlarmScheduler.scheduleAlarms(context)
    }
}
