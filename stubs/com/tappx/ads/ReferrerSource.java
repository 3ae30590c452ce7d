// Stand-in for part of the tappx SDK (not served by any registry here).
// The referrer that a loaded ad carries.
package com.tappx.ads;

public class ReferrerSource {
    public String fetch(LoadedAd ad, boolean keep) {
        return ad.getReferrer();
    }
}
