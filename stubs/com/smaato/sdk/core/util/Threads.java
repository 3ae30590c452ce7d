// Stand-in for the Smaato SDK's thread helper: runs a task on the main thread and waits for its result (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

import com.smaato.sdk.core.util.fi.Supplier;

import java.util.concurrent.FutureTask;

public final class Threads {
    private Threads() {
    }

    public static <T> T runOnUiBlocking(Supplier<T> task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return task.get();
        }
        FutureTask<T> future = new FutureTask<>(task::get);
        new Handler(Looper.getMainLooper()).post(future);
        try {
            return future.get();
        } catch (Exception e) {
            return null;
        }
    }
}
