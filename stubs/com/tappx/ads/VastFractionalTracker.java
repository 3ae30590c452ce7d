// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class VastFractionalTracker extends VastTracker implements Comparable<VastFractionalTracker> {
    private final float fraction;

    public VastFractionalTracker(String url, float fraction) {
        super(url);
        this.fraction = fraction;
    }

    @Override
    public int compareTo(VastFractionalTracker other) {
        return Float.compare(fraction, other.fraction);
    }
}
