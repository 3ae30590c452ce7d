// Stand-in for part of the Geniee-style video ad SDK bundled under jp/co/privonia (its internals, renamed into this package; the SDK is not served by any registry here).
// The player's mute icons: plain solid squares, grey for muted and white for sound on.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PlayerIcons {
    private static Bitmap icon(int color) {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap getMutedIcon() {
        return icon(Color.GRAY);
    }

    public static Bitmap getUnmutedIcon() {
        return icon(Color.WHITE);
    }
}
