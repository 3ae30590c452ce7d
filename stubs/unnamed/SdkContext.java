// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import android.content.Context;

public class SdkContext {
    private static Context context;

    public static void setContext(Context context) {
        SdkContext.context = context.getApplicationContext();
    }
}
