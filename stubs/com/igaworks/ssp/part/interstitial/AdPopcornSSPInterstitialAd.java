// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// loadAd asks the SSP (SspRequest) and reports the answer's failure; with no ad loaded, showAd
// reports an open failure.
package com.igaworks.ssp.part.interstitial;

import android.content.Context;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.SspRequest;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;

import java.util.HashMap;

public class AdPopcornSSPInterstitialAd {
    private final Context context;
    private String appKey;
    private String placementId;
    private IInterstitialEventCallbackListener listener;
    private String endingMessage;
    private boolean endingInterstitial;
    private HashMap<String, Object> customExtras;
    private boolean destroyed;

    public AdPopcornSSPInterstitialAd(Context context) {
        this.context = context;
    }

    public void setPlacementAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setInterstitialEventCallbackListener(IInterstitialEventCallbackListener listener) {
        this.listener = listener;
    }

    public void setEndingMessage(String endingMessage) {
        this.endingMessage = endingMessage;
    }

    public void setIsEndingInterstitial(boolean endingInterstitial) {
        this.endingInterstitial = endingInterstitial;
    }

    public void setCustomExtras(HashMap<String, Object> extras) {
        this.customExtras = extras;
    }

    public void loadAd() {
        destroyed = false;
        SspRequest.request(appKey, placementId, "interstitial", new SspRequest.Callback() {
            @Override
            public void onFailed(SSPErrorCode error) {
                if (!destroyed && listener != null) {
                    listener.OnInterstitialReceiveFailed(error);
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void showAd() {
        if (listener != null) {
            listener.OnInterstitialOpenFailed(SSPErrorCode.NO_AD);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
