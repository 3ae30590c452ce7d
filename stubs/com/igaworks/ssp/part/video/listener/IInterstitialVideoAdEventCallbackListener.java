// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
package com.igaworks.ssp.part.video.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IInterstitialVideoAdEventCallbackListener {
    void OnInterstitialVideoAdLoaded();

    void OnInterstitialVideoAdLoadFailed(SSPErrorCode error);

    void OnInterstitialVideoAdOpened();

    void OnInterstitialVideoAdOpenFalied();

    void OnInterstitialVideoAdClosed();

    void OnInterstitialVideoAdClicked();
}
