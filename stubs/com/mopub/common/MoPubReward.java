// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.common;

public class MoPubReward {
    private final boolean success;
    private final String label;
    private final int amount;

    private MoPubReward(boolean success, String label, int amount) {
        this.success = success;
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(true, label, amount);
    }
}
