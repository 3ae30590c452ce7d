// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) DTBAdBannerListener (see DTBAdView).
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdBannerListener {
    void onAdLoaded(View adView);

    void onAdFailed(View adView);

    void onAdClicked(View adView);

    void onAdOpen(View adView);

    void onAdClosed(View adView);

    void onAdLeftApplication(View adView);

    void onImpressionFired(View view);
}
