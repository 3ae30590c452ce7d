// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// The SDK's log, under one tag with the calling thread's name.
package com.igaworks.ssp.common.util.internal;

import android.util.Log;

public class Logger2 {
    private static final String TAG = "AdPopcornSSP";

    public static void log(Thread thread, String message) {
        Log.d(TAG, "[" + thread.getName() + "] " + message);
    }

    public static void log(Thread thread, Exception e) {
        Log.d(TAG, "[" + thread.getName() + "] " + e, e);
    }

    public static void error(Thread thread, Exception e) {
        Log.e(TAG, "[" + thread.getName() + "] " + e, e);
    }
}
