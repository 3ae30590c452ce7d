/*
 * Decides which permission step the lock-screen feature still needs, and offers checks on device
 * state. getPermissionStatus reads stored Prefs flags and system settings and returns the first
 * unmet step, in a fixed order: tutorial, then overlay, then a vendor lock-screen permission.
 * isPermissionRequired builds on that result. The other helpers each query one system service or a
 * Build field and keep no state.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.Display
import java.util.Locale

class PermissionHelper {
    companion object {
        /**
         * Order matters: the first unmet step wins. For example, with the tutorial done on API 30
         * without overlay access, the result is STATUS_OVERLAY even on one of the vendors checked
         * below. Low-RAM devices, and API 28 or lower, skip the overlay check.
         */
        fun getPermissionStatus(context: Context): PermissionStatus {
            if(!Prefs.get("tutorial_complete", false)) return PermissionStatus.STATUS_TUTORIAL
            if (!isAndroidGo()) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    if (!Settings.canDrawOverlays(AppContext.getContext())) return PermissionStatus.STATUS_OVERLAY
                }
            }
            // The vendor statuses apply only while the stored grant flag is false. Any other
            // manufacturer falls through to STATUS_COMPLETE.
            if(!Prefs.get("lockscreen_permission_granted", false)) {
                if( Build.MANUFACTURER.uppercase(Locale.ROOT) == "XIAOMI") return PermissionStatus.STATUS_XIAOMI_OS
                if( Build.MANUFACTURER.uppercase(Locale.ROOT) == "HUAWEI") return PermissionStatus.STATUS_HUAWEI_OS
            }
            return PermissionStatus.STATUS_COMPLETE
        }

        /**
         * Whether the lock-screen study still lacks a permission after the tutorial (which asks for
         * them itself): the overlay or a vendor lock-screen permission.
         */
        fun isPermissionRequired(): Boolean {
            val status = getPermissionStatus(AppContext.getContext())
            return status != PermissionStatus.STATUS_TUTORIAL && status != PermissionStatus.STATUS_COMPLETE
        }

        /**
         * Starts a vendor-specific permission editor for this package. Nothing here catches
         * ActivityNotFoundException on devices without that activity.
         */
        fun openPermissionEditor(context: Context) {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", context.packageName)
            context.startActivity(intent)
        }

        /** Whether the app may draw over other apps (the lock-screen card and the overlay need it). */
        fun canDraw(context: Context): Boolean = Settings.canDrawOverlays(context)

        /** Whether the device's location setting (Settings > Privacy > Location) is on. */
        fun isPrivacy(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) locationManager.isLocationEnabled
            else locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        /**
         * The manufacturer is uppercased with Locale.ROOT, so the comparison does not depend on
         * the device's language settings.
         */
        fun isXiaomiOrHuawei() : Boolean {
            return if( Build.MANUFACTURER.uppercase(Locale.ROOT) == "XIAOMI" || Build.MANUFACTURER.uppercase(
                    Locale.ROOT) == "HUAWEI"
            ) true
            else false
        }

        /**
         * On newer APIs the screen counts as on when any display is in a state other than
         * STATE_OFF (for example dozing) and the device is also interactive. Both must hold.
         */
        fun isScreenOn(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
                var screenOn = false
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                for (display in dm.displays) {
                    if (display.state != Display.STATE_OFF) {
                        screenOn = true
                    }
                }
                (screenOn && powerManager.isInteractive)
            } else {
                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                (powerManager.isScreenOn && powerManager.isInteractive)
            }
        }

        /**
         * Checks only when the compatible_android_go pref is on, which defaults to
         * AppContext.compatibleAndroidGo. A low-RAM device counts as Go. The analytics event is
         * sent once, and reg_check_go blocks repeats. Any exception gives false.
         */
        fun isAndroidGo(): Boolean {
            if (Prefs.get("compatible_android_go", AppContext.compatibleAndroidGo)) {
                try {
                    val activityManager = AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    val isAndroidGo = activityManager.isLowRamDevice
                    if(isAndroidGo) {
                        if (!Prefs.get("reg_check_go", false)) {
                            Prefs.set("reg_check_go", true)
                            Analytics.logEvent("USE_ANDROID_GO")
                        }
                    }
                    Logger2.log("DEVTAG_ANDROID", "IS GO EDITION :: $isAndroidGo")
                    return isAndroidGo
                } catch (ignore: Exception) {
                }
            }
            return false
        }
    }

    enum class PermissionStatus {
        STATUS_TUTORIAL, STATUS_OVERLAY, STATUS_XIAOMI_OS, STATUS_HUAWEI_OS, STATUS_COMPLETE;
    }
}
