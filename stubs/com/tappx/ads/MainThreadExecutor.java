// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.os.Handler;
import android.os.Looper;

public class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
