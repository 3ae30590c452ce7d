/*
 * Computes a memory cache size in bytes as 15% of a heap limit. getDefaultCacheSize uses the
 * device memory class when a context is available, taking the large class if the app requests a
 * large heap, and otherwise falls back to the runtime's maximum heap.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * A utility to determine memory cache sizes.
 */
public class CacheSizeUtil {
    // use 15% of available heap size
    private static final float CACHE_MULTIPLIER = 0.15f;

    public static int getMaxHeapCacheSize() {
        return (int) ((int) Runtime.getRuntime().maxMemory() * CACHE_MULTIPLIER);
    }

    public static int getMemoryClassCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The memory class is in megabytes, so 256 becomes 256 * 1048576 = 268,435,456 bytes, and
        // 15% of that is about 40.3 million bytes.
        int memoryClass = isLargeHeap(context) ? activityManager.getLargeMemoryClass() : activityManager.getMemoryClass();

        // Target ~15% of the available heap.
        return (int) (memoryClass * 1048576L * CACHE_MULTIPLIER);
    }

    private static boolean isLargeHeap(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    }

    public static int getDefaultCacheSize() {
        Context context = ActivityTracker2.getInstance().getContext();
        if (context != null) {
            return getMemoryClassCacheSize(context);
        } else {
            return getMaxHeapCacheSize();
        }
    }
}
