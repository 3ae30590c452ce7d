/*
 * Adapts an AdPopcorn SSP interstitial video to MoPub's BaseAd cycle of load, show and invalidate.
 * load takes the app key and placement id from the ad unit extras, creates the video ad with this
 * adapter as its event listener, and starts loading. The loaded and load-failed callbacks go to
 * MoPub's load listener. show plays the ad only when the SSP reports it ready, and the open,
 * click, close and open-failed callbacks go to the interaction listener. onInvalidate destroys the
 * ad and clears the field, so a later show reports a show error.
 */
package com.igaworks.ssp.part.partner.mopub;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.AdPopcornSSPInterstitialVideoAd;
import com.igaworks.ssp.part.video.listener.IInterstitialVideoAdEventCallbackListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AdPopcornSSPInterstitialVideoAdapter extends BaseAd implements IInterstitialVideoAdEventCallbackListener {
    private final static String logTag = AdPopcornSSPInterstitialVideoAdapter.class.getSimpleName();
    private String appKey;
    private String placementId;
    /**
     * Replaced on each load and set to null by onInvalidate. show needs it to be non-null and
     * ready.
     */
    private AdPopcornSSPInterstitialVideoAd videoAd;

    /**
     * Each adapter owns its own instance, and load gives it the request extras to cache.
     */
    @NonNull
    private final AdpopcornSSPAdapterConfiguration adapterConfiguration;

    public AdPopcornSSPInterstitialVideoAdapter() {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPInterstitialVideoAdapter create instance");
        adapterConfiguration = new AdpopcornSSPAdapterConfiguration();
    }

    @Override
    public void OnInterstitialVideoAdClicked() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.CLICKED, logTag);

        if (mInteractionListener != null) {
            mInteractionListener.onAdClicked();
        }
    }

    @Override
    public void OnInterstitialVideoAdClosed() {
        // Any close of the video is reported to MoPub as a dismissal.
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.DID_DISAPPEAR, logTag);

        if (mInteractionListener != null) {
            mInteractionListener.onAdDismissed();
        }
    }

    @Override
    public void OnInterstitialVideoAdLoadFailed(SSPErrorCode sspErrorCode) {
        // The SSP error code is ignored, and every load failure becomes NO_FILL.
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_FAILED, logTag);
        if (mLoadListener != null) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }
    }

    @Override
    public void OnInterstitialVideoAdLoaded() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, logTag);

        if (mLoadListener != null) {
            mLoadListener.onAdLoaded();
        }
    }

    @Override
    public void OnInterstitialVideoAdOpenFalied() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_FAILED, logTag);

        if (mInteractionListener != null) {
            // This open failure is reported as AD_SHOW_ERROR, matching the code show uses when the
            // ad is not ready.
            mInteractionListener.onAdFailed(MoPubErrorCode.AD_SHOW_ERROR);
        }
    }

    @Override
    public void OnInterstitialVideoAdOpened() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_SUCCESS, logTag);

        if (mInteractionListener != null) {
            mInteractionListener.onAdShown();
            // With automatic tracking turned off in load, this is the only place an impression is
            // reported, right after the shown event.
            mInteractionListener.onAdImpression();
        }
    }

    @Override
    public boolean checkAndInitializeSdk(@NonNull final Activity launcherActivity, @NonNull final AdData adData) {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPInterstitialVideoAdapter checkAndInitializeSdk");

        Preconditions.checkNotNull(launcherActivity);
        Preconditions.checkNotNull(adData);

        // Returns false after the null checks. No SDK setup is done here; the video ad is set up
        // per request in load.
        return false;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // The placement id is the network id used in logs, or an empty string before it is set,
        // which keeps the NonNull contract.
        return (this.placementId == null) ? "" : this.placementId;
    }

    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void load(@NonNull final Context context, @NonNull final AdData adData) {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPInterstitialVideoAdapter load");
        // False means MoPub does not track impressions itself, and OnInterstitialVideoAdOpened
        // reports them.
        setAutomaticImpressionAndClickTracking(false);
        final Map<String, String> paramsMap = adData.getExtras();
        // Empty extras fail immediately with ADAPTER_CONFIGURATION_ERROR. A non-empty map that
        // lacks appKey or placementId still loads, with null values.
        if (!paramsMap.isEmpty()) {
            appKey = paramsMap.get("appKey");
            placementId = paramsMap.get("placementId");

            adapterConfiguration.setCachedInitializationParameters(context, paramsMap);

            videoAd = new AdPopcornSSPInterstitialVideoAd(context);
            videoAd.setPlacementAppKey(appKey);
            videoAd.setPlacementId(placementId);
            // Registering this adapter routes the load result to OnInterstitialVideoAdLoaded or
            // OnInterstitialVideoAdLoadFailed.
            videoAd.setEventCallbackListener(this);
            videoAd.loadAd();

            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, logTag);
        } else {
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, logTag, "AdPopcornSSPInterstitialVideoAdapter failed to load because no data is provided for the ad request. Make sure your ad unit setup on the MoPub dashboard is correct.");
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
    }

    @Override
    public void onInvalidate() {
        if (videoAd != null) {
            // Destroys the video ad and clears the field, so a later show fails with
            // AD_SHOW_ERROR. A repeated call finds null and does nothing.
            videoAd.destroy();
            videoAd = null;
        }
    }

    @Override
    public void show() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, logTag);

        // The null check covers a show before load or after onInvalidate, and isReady covers a
        // show made before loading has finished. Either case is reported as AD_SHOW_ERROR.
        if (videoAd != null && videoAd.isReady()) {
            videoAd.showAd();
        } else {
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_FAILED, logTag);

            if (mInteractionListener != null) {
                mInteractionListener.onAdFailed(MoPubErrorCode.AD_SHOW_ERROR);
            }
        }
    }
}
