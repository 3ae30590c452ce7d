/*
 * Connects one MoPub banner request to an AdPopcorn SSP banner view. MoPub calls load with the ad
 * unit's extras, and load reads the app key, placement id and size code, builds the banner,
 * registers this adapter as its listener and starts the fetch. The SSP reports back through the
 * OnBanner callbacks, which go to the load and interaction listeners inherited from BaseAd.
 * getAdView hands the banner to MoPub, and onInvalidate stops it and drops the reference.
 */
package com.igaworks.ssp.part.partner.mopub;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.igaworks.ssp.AdSize;
import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd;
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AdPopcornSSPBannerAdapter extends BaseAd implements IBannerEventCallbackListener {
    private final static String logTag = AdPopcornSSPBannerAdapter.class.getSimpleName();
    private String appKey;
    private String placementId;
    /**
     * Raw size code from the extras. Only "1", "2" and "3" map to a size in load.
     */
    private String bannerSize;
    /**
     * Created anew on each load and cleared by onInvalidate. Null means getAdView has nothing to
     * return.
     */
    private AdPopcornSSPBannerAd bannerAd;

    /**
     * Each adapter owns its own instance, made in the constructor. load passes it the request
     * extras to cache.
     */
    @NonNull
    private final AdpopcornSSPAdapterConfiguration adapterConfiguration;

    public AdPopcornSSPBannerAdapter() {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPBannerAdapter create instance");
        adapterConfiguration = new AdpopcornSSPAdapterConfiguration();
    }

    @Override
    public void OnBannerAdClicked() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.CLICKED, logTag);

        // The interaction listener can be unset, so every forward is null-guarded.
        if (mInteractionListener != null) {
            mInteractionListener.onAdClicked();
        }
    }

    @Override
    public void OnBannerAdReceiveFailed(SSPErrorCode error) {
        //광고 불러오기 실패시 NO_FILL 반환
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, logTag, "AdPopcornSSPBannerAdapter failed to load.");
        // The SSP error code is ignored, so every load failure reaches MoPub as NO_FILL.
        MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, logTag, MoPubErrorCode.NO_FILL.getIntCode(), MoPubErrorCode.NO_FILL);

        if (mLoadListener != null) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }
    }

    @Override
    public void OnBannerAdReceiveSuccess() {
        //광고 불러오기 성공
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, logTag);

        if (mLoadListener != null) {
            mLoadListener.onAdLoaded();
        }
    }

    @Override
    public boolean checkAndInitializeSdk(@NonNull final Activity launcherActivity, @NonNull final AdData adData) {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPBannerAdapter checkAndInitializeSdk");

        Preconditions.checkNotNull(launcherActivity);
        Preconditions.checkNotNull(adData);

        // Returns false once both arguments pass the null checks. No SDK setup is done here; the
        // banner is configured per request in load.
        return false;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // The placement id serves as the network id in logs. Before load, or when the extras lack
        // it, an empty string keeps the NonNull contract.
        return (this.placementId == null) ? "" : this.placementId;
    }

    @Override
    public View getAdView() {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, logTag, "AdPopcornSSPBannerAdapter getAdView");

        // Null before any load with extras, after a load with empty extras, and after
        // onInvalidate.
        if (bannerAd != null) {
            return bannerAd;
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void load(@NonNull final Context context, @NonNull final AdData adData) {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPBannerAdapter load");
        // True leaves impression and click tracking to MoPub. That is why no callback here reports
        // onAdImpression, unlike the interstitial adapters, which pass false.
        setAutomaticImpressionAndClickTracking(true);
        final Map<String, String> paramsMap = adData.getExtras();
        // An empty map fails at once with ADAPTER_CONFIGURATION_ERROR. A non-empty map that lacks
        // a key still proceeds, with null for that value.
        if (!paramsMap.isEmpty()) {
            appKey = paramsMap.get("appKey");
            placementId = paramsMap.get("placementId");
            bannerSize = paramsMap.get("bannerSize");

            adapterConfiguration.setCachedInitializationParameters(context, paramsMap);

            bannerAd = new AdPopcornSSPBannerAd(context);
            bannerAd.setPlacementAppKey(appKey);
            bannerAd.setPlacementId(placementId);
            // Example: bannerSize "2" gives 300x250. A missing or other value, such as "4", sets
            // no size and leaves the banner's own setting.
            if ("1".equals(bannerSize)) {
                bannerAd.setAdSize(AdSize.BANNER_320x50);
            } else if ("2".equals(bannerSize)) {
                bannerAd.setAdSize(AdSize.BANNER_300x250);
            } else if ("3".equals(bannerSize)) {
                bannerAd.setAdSize(AdSize.BANNER_320x100);
            }

            // Registering this adapter routes the load outcome to OnBannerAdReceiveSuccess or
            // OnBannerAdReceiveFailed.
            bannerAd.setBannerEventCallbackListener(this);
            bannerAd.loadAd();

            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, logTag);
        } else {
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, logTag, "AdPopcornSSPBannerAdapter failed to load because no data is provided for the ad request. Make sure your ad unit setup on the MoPub dashboard is correct.");
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
    }

    @Override
    public void onInvalidate() {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, logTag, "AdPopcornSSPBannerAdapter onInvalidate");

        if (bannerAd != null) {
            // Stops the banner and clears the field, so getAdView then returns null. A second call
            // finds null and does nothing.
            bannerAd.stopAd();
            bannerAd = null;
        }
    }
}
