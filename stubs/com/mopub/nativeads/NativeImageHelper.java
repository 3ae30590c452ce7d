// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.nativeads;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class NativeImageHelper {
    /** Loads the image at the URL into the view; a null view or URL is skipped. */
    public static void loadImageView(String url, ImageView imageView) {
        if (imageView == null || url == null) {
            return;
        }
        Glide.with(imageView).load(url).into(imageView);
    }
}
