// Stand-in for part of the velsavia UCX SDK (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import android.content.Context;

public class VastManagerFactory {
    public static VastManager create(Context context) {
        return new VastManager();
    }
}
