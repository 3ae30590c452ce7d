// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

public interface AdLifecycleListener {
    interface LoadListener {
        void onAdLoaded();

        void onAdLoadFailed(MoPubErrorCode errorCode);
    }

    interface InteractionListener {
        void onAdShown();

        void onAdClicked();

        void onAdImpression();

        void onAdDismissed();

        void onAdFailed(MoPubErrorCode errorCode);

        void onAdComplete(MoPubReward reward);
    }
}
