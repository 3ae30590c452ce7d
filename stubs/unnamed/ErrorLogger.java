// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import android.util.Log;

public class ErrorLogger {
    public static void log(String message) {
        Log.e("UCX", message);
    }
}
