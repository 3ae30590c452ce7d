package lib.lannovik

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.Window
import android.view.WindowManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import lib.page.core.BaseActivity2

import unnamed.Logger2
import unnamed.Navigator
import unnamed.ThemeApplier

/**
 * Base of the screens that may show over the lock screen: puts the screen in the app's theme,
 * shows it over the keyguard (dismissing it unless a pattern lock is on and
 * "setting_default_lock_enable" is set), and closes it on the local broadcast
 * "action_close_activity". Successor of _deprecate.LockScreenActivity.
 */
open class LockScreenActivity2 : BaseActivity2() {

    private var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        var lockPatternEnable = 0
        // requestWindowFeature has to run before super.onCreate. Once the window content is set
        // up, the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        ThemeApplier.apply(this, Navigator.getNavigator().getThemeId())

        val pref = PreferenceManager.getDefaultSharedPreferences(this)

        // If reading the setting throws SecurityException, lockPatternEnable stays 0. The device
        // is then treated as having no pattern lock.
        try {
            lockPatternEnable = Settings.System.getInt(contentResolver,
                    Settings.Secure.LOCK_PATTERN_ENABLED, 0)
        } catch (e: SecurityException) {
            Logger2.error(e)
        }
        val useIsSecure = lockPatternEnable == 1

        val isOnlyCase = pref.getBoolean("setting_default_lock_enable", false)
        // The keyguard is bypassed unless both conditions hold: a pattern lock is on and
        // "setting_default_lock_enable" is true.
        if (!useIsSecure || !isOnlyCase) {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            )
        }

        // Any local broadcast with "action_close_activity" finishes every live instance of this
        // activity.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                this@LockScreenActivity2.finish()
                // Passing zero for both animations closes the screen without a transition.
                overridePendingTransition(0, 0)
            }
        }
        // Registered here and unregistered in onDestroy, so a finished activity never keeps
        // receiving the close broadcast.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver!!, IntentFilter("action_close_activity"))
    }

    override fun onDestroy() {
        receiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
    }
}
