// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// loadAd asks the SSP (SspRequest) and reports the answer's failure; no native data is loaded.
package com.igaworks.ssp.part.nativead;

import android.content.Context;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.SspRequest;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;

public class SSPNativeAd {
    private final Context context;
    private String appKey;
    private String placementId;
    private INativeAdEventCallbackListener listener;
    private NativeData nativeData;
    private boolean destroyed;

    public SSPNativeAd(Context context) {
        this.context = context;
    }

    public void setPlacementAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeAdEventCallbackListener(INativeAdEventCallbackListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        destroyed = false;
        SspRequest.request(appKey, placementId, "native", new SspRequest.Callback() {
            @Override
            public void onFailed(SSPErrorCode error) {
                if (!destroyed && listener != null) {
                    listener.onNativeAdLoadFailed(error);
                }
            }
        });
    }

    public NativeData getNativeData() {
        return nativeData;
    }

    public void reportImpression() {
        if (nativeData != null && listener != null) {
            listener.onImpression();
        }
    }

    public void reportClick() {
        if (nativeData != null && listener != null) {
            listener.onClicked();
        }
    }

    public void destroy() {
        destroyed = true;
        nativeData = null;
    }

    /** A loaded native ad's texts and links. */
    public static class NativeData {
        public String title;
        public String description;
        public String callToAction;
        public String iconImageUrl;
        public String mainImageUrl;
        public String landingUrl;
        public String privacyPolicyUrl;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCallToAction() {
            return callToAction;
        }

        public String getIconImageUrl() {
            return iconImageUrl;
        }

        public String getMainImageUrl() {
            return mainImageUrl;
        }

        public String getLandingUrl() {
            return landingUrl;
        }

        public String getPrivacyPolicyUrl() {
            return privacyPolicyUrl;
        }
    }
}
