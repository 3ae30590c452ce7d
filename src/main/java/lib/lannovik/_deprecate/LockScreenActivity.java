/*
 * An abstract base activity that sets up its window and a close signal for its subclasses. On
 * creation it drops the title bar and applies the navigator's theme. It then reads the system
 * lock-pattern setting and the "setting_default_lock_enable" preference, and adds window flags so
 * the screen shows over the keyguard and dismisses it, unless both of those are on. It also
 * registers a local broadcast receiver so that any "action_close_activity" broadcast finishes it,
 * and it unregisters that receiver in onDestroy.
 */
package lib.lannovik._deprecate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import lib.page.core.BaseActivity2;

import unnamed.Logger2;
import unnamed.Navigator;
import unnamed.ThemeApplier;

@Deprecated
public abstract class LockScreenActivity extends BaseActivity2 {

    /**
     * Targets getClass(), so the intent launches whichever concrete subclass this is. NEW_TASK
     * allows a start from a non-activity context. CLEAR_TOP removes any activities above an
     * existing instance.
     */
    public Intent createIntentForStart(Context context) {
        Intent intent = new Intent(context, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private BroadcastReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int lockPatternEnable = 0;
        // The window feature must be requested before any content is set, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this,
                Navigator.getNavigator().getThemeId());

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);

        // If reading the setting throws a SecurityException, the error is logged and
        // lockPatternEnable stays 0. The keyguard flags are then added.
        try {
            lockPatternEnable = Settings.System.getInt(getContentResolver(),
                    Settings.Secure.LOCK_PATTERN_ENABLED, 0);
        } catch (SecurityException e) {
            Logger2.error(e);
        }
        boolean useIsSecure = (lockPatternEnable == 1);

        boolean isOnlyCase = pref.getBoolean("setting_default_lock_enable", false);
        // The flags are skipped only when the lock pattern is 1 and the preference is true. For
        // example, pattern 1 with the preference false still shows the activity over the lock
        // screen.
        if (!useIsSecure || !isOnlyCase) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            );
        }

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LockScreenActivity.this.finish();
                // Passing zero animations makes the activity close without a transition.
                overridePendingTransition(0, 0);
            }
        };
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(receiver, new IntentFilter("action_close_activity"));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
