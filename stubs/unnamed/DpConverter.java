// Stand-in for part of the Geniee-style video ad SDK bundled under jp/co/privonia (its internals, renamed into this package; the SDK is not served by any registry here).
package unnamed;

import android.content.Context;

public class DpConverter {
    /** Pixels in dp at the screen's density, rounded to the nearest whole dp. */
    public static int pxToDp(int px, Context context) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
