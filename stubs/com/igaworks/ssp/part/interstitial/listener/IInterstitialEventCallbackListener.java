// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
package com.igaworks.ssp.part.interstitial.listener;

import com.igaworks.ssp.SSPErrorCode;

public interface IInterstitialEventCallbackListener {
    void OnInterstitialLoaded();

    void OnInterstitialReceiveFailed(SSPErrorCode error);

    void OnInterstitialOpened();

    void OnInterstitialOpenFailed(SSPErrorCode error);

    void OnInterstitialClosed(int closeEvent);

    void OnInterstitialClicked();
}
