// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class WebRenderer implements Renderer {
    public final TappxWebView webView;
    public final WebCacheSource source;

    public WebRenderer(TappxWebView webView, WebCacheSource source) {
        this.webView = webView;
        this.source = source;
    }
}
