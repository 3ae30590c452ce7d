/*
 * Receives the result of loading an ad slot's image: a bitmap, or an error.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapLoaded(AdSlot adSlot, Bitmap bitmap);

    void onError(AdError error);
}
