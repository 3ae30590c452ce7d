// Stand-in for part of the tappx SDK (not served by any registry here).
// The referrer token as the referrer gives it; nothing here decodes it.
package com.tappx.ads;

public class ReferrerDecoder {
    public String decode(String referrer) {
        return referrer;
    }
}
