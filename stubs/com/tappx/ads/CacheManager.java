// Stand-in for part of the tappx SDK (not served by any registry here).
// The files the SDK has cached for its ads; this stand-in caches none.
package com.tappx.ads;

import android.content.Context;

public class CacheManager {
    private static CacheManager instance;

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public void clear() {
    }

    /** The URL to load for [url]: the URL itself, as nothing is cached. */
    public String getCachedUrl(String url) {
        return url;
    }
}
