// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class WebCacheSource {
    public final CacheManager cacheManager;
    public final TappxWebView webView;

    public WebCacheSource(CacheManager cacheManager, TappxWebView webView) {
        this.cacheManager = cacheManager;
        this.webView = webView;
    }
}
