// Stand-in for part of the tappx SDK (not served by any registry here).
// Base URL of the markup that an AdWebView loads; no page is fetched from it.
package com.tappx.ads;

public class WebBaseUrl {
    public static String get() {
        return "about:blank";
    }
}
