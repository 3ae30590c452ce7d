// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public interface WebViewCallback {
    void onCreated(AdWebView webView);
}
