// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// There is no advertising id service here: no id, and tracking counts as limited.
package unnamed;

import android.content.Context;

public class AdvertisingUtil {
    public static String getAdvertisingId(Context context) {
        return null;
    }

    public static boolean isAdTrackingLimited(Context context) {
        return true;
    }
}
