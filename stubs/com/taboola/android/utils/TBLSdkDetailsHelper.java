// Stand-in for the Taboola SDK's device details helper (served only from Taboola's own repository,
// not reachable here): the display size, the app's name and the SIM country override.
package com.taboola.android.utils;

import android.content.Context;

import com.taboola.android.global_components.monitor.TBLSimCodeChange;

public final class TBLSdkDetailsHelper {
    private TBLSdkDetailsHelper() {
    }

    public static int getDisplayHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The SIM country that requests name: the override's, when the monitor sends one. */
    public static String simCode;

    public static void verifyIfNeededToChangeSimCode(TBLSimCodeChange simCodeChange) {
        if (simCodeChange != null) {
            simCode = simCodeChange.getSimCode();
        }
    }
}
