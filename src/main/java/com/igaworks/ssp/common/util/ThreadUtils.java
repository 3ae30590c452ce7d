/*
 * Runs a callback on the Android main thread, calling it directly when already there and otherwise
 * posting it to the main Looper.
 */
package com.igaworks.ssp.common.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    public interface Task2 {
        void run2();
    }

    /**
     * On the main thread the task finishes before this returns. From another thread it runs later,
     * and this returns at once.
     */
    public static void runOnMainThread(final Task2 task) {
        if(isMainThread()) {
            task.run2();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    task.run2();
                }
            });
        }
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

}
