package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/**
 * Knows the autostart / app-launch settings screens of the ROMs on which the lock screen needs an
 * extra user step (MIUI on Xiaomi, EMUI on Huawei; PermissionHelper.PermissionStatus names both).
 */
class RomChecker private constructor() {

    companion object {
        private val instance = RomChecker()

        @JvmStatic
        fun get(): RomChecker = instance
    }

    private fun settingsScreens(): List<ComponentName> =
        when (Build.MANUFACTURER.uppercase(Locale.ROOT)) {
            "XIAOMI" -> listOf(
                ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
            )
            "HUAWEI" -> listOf(
                ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity")
            )
            else -> emptyList()
        }

    private fun isInstalled(context: Context, component: ComponentName): Boolean {
        val intent = Intent().setComponent(component)
        return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    }

    /** True when this device has one of the known settings screens. */
    fun isSupported(context: Context): Boolean = settingsScreens().any { isInstalled(context, it) }

    /**
     * Opens the first known settings screen found on this device and returns true, so the caller
     * shows its guide over it; false when there is none or it could not be opened.
     */
    fun shouldShowGuide(context: Context): Boolean {
        for (component in settingsScreens()) {
            if (!isInstalled(context, component)) continue
            try {
                val intent = Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            } catch (e: Exception) {
                Logger2.log("RomChecker", "cannot open $component: $e")
            }
        }
        return false
    }
}
