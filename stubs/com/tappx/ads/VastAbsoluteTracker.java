// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class VastAbsoluteTracker extends VastTracker implements Comparable<VastAbsoluteTracker> {
    private final int timeMs;

    public VastAbsoluteTracker(String url, int timeMs) {
        super(url);
        this.timeMs = timeMs;
    }

    @Override
    public int compareTo(VastAbsoluteTracker other) {
        return Integer.compare(timeMs, other.timeMs);
    }
}
