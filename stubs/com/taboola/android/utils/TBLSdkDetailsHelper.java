// Stand-in for the Taboola SDK's device details helper (served only from Taboola's own repository,
// not reachable here): the display size.
package com.taboola.android.utils;

import android.content.Context;

public final class TBLSdkDetailsHelper {
    private TBLSdkDetailsHelper() {
    }

    public static int getDisplayHeight(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return context == null ? 0 : context.getResources().getDisplayMetrics().widthPixels;
    }
}
