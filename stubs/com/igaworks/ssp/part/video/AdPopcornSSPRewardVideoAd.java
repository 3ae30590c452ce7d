// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// loadAd asks the SSP (SspRequest) and reports the answer's failure; with no ad ready, showAd
// reports an open failure.
package com.igaworks.ssp.part.video;

import android.content.Context;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.SspRequest;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

public class AdPopcornSSPRewardVideoAd {
    private final Context context;
    private String appKey;
    private String placementId;
    private IRewardVideoAdEventCallbackListener listener;
    private boolean destroyed;

    public AdPopcornSSPRewardVideoAd(Context context) {
        this.context = context;
    }

    public void setPlacementAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setRewardVideoAdEventCallbackListener(IRewardVideoAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        destroyed = false;
        SspRequest.request(appKey, placementId, "reward_video", new SspRequest.Callback() {
            @Override
            public void onFailed(SSPErrorCode error) {
                if (!destroyed && listener != null) {
                    listener.OnRewardVideoAdLoadFailed(error);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        if (listener != null) {
            listener.OnRewardVideoAdOpenFalied();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
