// Stand-in for part of the tappx SDK (not served by any registry here).
// Marks the trackers fired; it sends no tracking request.
package com.tappx.ads;

import android.content.Context;

import java.util.List;

public class VastTracking {
    public static void fireTrackers(List<? extends VastTracker> trackers, VastErrorCode errorCode, int positionMs, String adId, Context context) {
        for (VastTracker tracker : trackers) {
            tracker.setTracked();
        }
    }
}
