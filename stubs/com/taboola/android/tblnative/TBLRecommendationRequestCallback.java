// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here) (see TBLNativeUnit).
package com.taboola.android.tblnative;

public interface TBLRecommendationRequestCallback {
    void onRecommendationsFetched(TBLRecommendationsResponse response);

    void onRecommendationsFailed(Throwable throwable);
}
