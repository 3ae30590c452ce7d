// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): one placement's request. Every fetch fails (no
// recommendations) through the callback's onRecommendationsFailed, posted to the main thread as the
// SDK answers.
package com.taboola.android.tblnative;

import android.os.Handler;
import android.os.Looper;

import com.taboola.android.listeners.TBLNativeListener;

public class TBLNativeUnit {
    private final String placement;
    private final TBLRequestData requestData;
    private final TBLNativeListener listener;

    TBLNativeUnit(String placement, TBLRequestData requestData, TBLNativeListener listener) {
        this.placement = placement;
        this.requestData = requestData;
        this.listener = listener;
    }

    public void fetchRecommendations(final TBLRecommendationRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRecommendationsFailed(new Throwable("No recommendations for placement " + placement));
            }
        });
    }
}
