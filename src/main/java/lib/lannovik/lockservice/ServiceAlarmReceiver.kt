/*
 * Restarts ScreenService when the restart alarm set in onTaskRemoved fires, except on Android 13
 * and later, where it does nothing.
 */
package lib.lannovik.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import unnamed.Logger2

class ServiceAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Logger2.log("DEVLOG", "부활용 리시버!!")
        val intent = Intent(context, ScreenService::class.java)
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            // For Android 13 build SDK level 33, do nothing!!
        } else {
            if (sdkVersion >= Build.VERSION_CODES.O) {
                try {
                    // From Android 12 a background start can throw
                    // ForegroundServiceStartNotAllowedException, a subclass of
                    // IllegalStateException, which is logged here instead of crashing.
                    context.startForegroundService(intent)
                } catch (e: IllegalStateException) {
                    Logger2.log("DEVLOG", "startForegroundService not allowed: " + e.message)
                }

            } else {
                context.startService(intent)
            }
        }
    }
}
