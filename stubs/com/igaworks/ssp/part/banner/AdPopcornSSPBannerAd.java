// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// A banner view; loadAd asks the SSP (SspRequest) and reports the answer's failure to the listener.
package com.igaworks.ssp.part.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.BannerAnimType;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.SspRequest;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;

import java.util.HashMap;

public class AdPopcornSSPBannerAd extends FrameLayout {
    private String appKey;
    private String placementId;
    private AdSize adSize = AdSize.BANNER_320x50;
    private IBannerEventCallbackListener listener;
    private int refreshTime;
    private boolean autoBgColor;
    private HashMap<String, Object> mediationExtras;
    private BannerAnimType animType = BannerAnimType.NONE;
    private boolean stopped;

    public AdPopcornSSPBannerAd(Context context) {
        super(context);
    }

    public AdPopcornSSPBannerAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlacementAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerEventCallbackListener(IBannerEventCallbackListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(int seconds) {
        this.refreshTime = seconds;
    }

    public void setAutoBgColor(boolean autoBgColor) {
        this.autoBgColor = autoBgColor;
    }

    public void setMediationExtras(HashMap<String, Object> extras) {
        this.mediationExtras = extras;
    }

    public void setBannerAnimType(BannerAnimType animType) {
        this.animType = animType;
    }

    public void loadAd() {
        stopped = false;
        SspRequest.request(appKey, placementId, "banner_" + adSize.getValue(), new SspRequest.Callback() {
            @Override
            public void onFailed(SSPErrorCode error) {
                if (!stopped && listener != null) {
                    listener.OnBannerAdReceiveFailed(error);
                }
            }
        });
    }

    public void stopAd() {
        stopped = true;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
