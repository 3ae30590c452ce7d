// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// Images the SDK has loaded, by URL, kept in memory.
package com.igaworks.ssp.common.image;

import android.graphics.Bitmap;
import android.util.LruCache;

public class ImageCache {
    public static final String SUFFIX = "_thumb";

    public static final LruCache<String, Bitmap> cache = new LruCache<>(32);

    public interface Callback {
        void onLoaded(Bitmap bitmap);
    }

    public interface Lookup {
        ImageLoader find();
    }
}
