// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.common.logging;

import android.util.Log;

import java.util.Arrays;

public class MoPubLog {
    private static final String TAG = "MoPub";

    public enum AdapterLogEvent {
        LOAD_ATTEMPTED, LOAD_SUCCESS, LOAD_FAILED, SHOW_ATTEMPTED, SHOW_SUCCESS, SHOW_FAILED,
        DID_DISAPPEAR, CLICKED, SHOULD_REWARD, CUSTOM, CUSTOM_WITH_THROWABLE
    }

    public static void log(AdapterLogEvent event, Object... args) {
        Log.d(TAG, event + " " + Arrays.toString(args));
    }

    public static void log(String adNetworkId, AdapterLogEvent event, Object... args) {
        Log.d(TAG, "[" + adNetworkId + "] " + event + " " + Arrays.toString(args));
    }
}
