// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class LoadedAd {
    private final String adId;
    private String referrer;

    public LoadedAd(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
