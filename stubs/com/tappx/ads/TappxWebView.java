// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

public class TappxWebView extends WebView {
    public TappxWebView(Context context) {
        super(context);
    }

    public void setTransparent(boolean transparent) {
        if (transparent) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
