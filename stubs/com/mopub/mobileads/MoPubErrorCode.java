// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL(3),
    ADAPTER_CONFIGURATION_ERROR(12),
    AD_SHOW_ERROR(20);

    private final int intCode;

    MoPubErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
