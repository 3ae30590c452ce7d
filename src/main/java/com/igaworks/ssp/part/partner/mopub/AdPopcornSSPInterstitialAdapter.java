/*
 * Adapts an AdPopcorn SSP interstitial to MoPub's BaseAd cycle of load, show and invalidate. load
 * reads the app key and placement id from the ad unit extras, creates the interstitial with this
 * adapter as its event listener, and starts loading. The loaded and receive-failed callbacks go to
 * MoPub's load listener. show displays the ad only once the SSP reports it loaded, and the open,
 * click, close and open-failed callbacks go to the interaction listener. onInvalidate destroys the
 * ad and clears the field, so a later show reports a show error.
 */
package com.igaworks.ssp.part.partner.mopub;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.interstitial.AdPopcornSSPInterstitialAd;
import com.igaworks.ssp.part.interstitial.listener.IInterstitialEventCallbackListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

public class AdPopcornSSPInterstitialAdapter extends BaseAd implements IInterstitialEventCallbackListener {
    private final static String logTag = AdPopcornSSPInterstitialAdapter.class.getSimpleName();
    private String appKey;
    private String placementId;
    /**
     * Replaced on each load and set to null by onInvalidate. show needs it to be non-null and
     * loaded.
     */
    private AdPopcornSSPInterstitialAd interstitialAd;

    /**
     * Each adapter owns its own instance, and load hands it the request extras.
     */
    @NonNull
    private final AdpopcornSSPAdapterConfiguration adapterConfiguration;

    public AdPopcornSSPInterstitialAdapter() {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPInterstitialAdapter create instance");
        adapterConfiguration = new AdpopcornSSPAdapterConfiguration();
    }

    @Override
    public void OnInterstitialClicked() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.CLICKED, logTag);

        if (mInteractionListener != null) {
            mInteractionListener.onAdClicked();
        }
    }

    @Override
    public void OnInterstitialClosed(int loadType) {
        // The loadType argument is not used, so any close is reported as a dismissal.
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.DID_DISAPPEAR, logTag);

        if (mInteractionListener != null) {
            mInteractionListener.onAdDismissed();
        }
    }

    @Override
    public void OnInterstitialLoaded() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, logTag);

        if (mLoadListener != null) {
            mLoadListener.onAdLoaded();
        }
    }

    @Override
    public void OnInterstitialOpenFailed(SSPErrorCode sspErrorCode) {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_FAILED, logTag);

        if (mInteractionListener != null) {
            // The SSP error code is dropped and the failure surfaces as AD_SHOW_ERROR, the same
            // code show uses when nothing is ready.
            mInteractionListener.onAdFailed(MoPubErrorCode.AD_SHOW_ERROR);
        }
    }

    @Override
    public void OnInterstitialOpened() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_SUCCESS, logTag);

        if (mInteractionListener != null) {
            // Automatic tracking is off for this adapter, so this open callback is the only place
            // an impression is reported, right after the shown event.
            mInteractionListener.onAdShown();
            mInteractionListener.onAdImpression();
        }
    }

    @Override
    public void OnInterstitialReceiveFailed(SSPErrorCode error) {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_FAILED, logTag);
        if (mLoadListener != null) {
            // Every SSP load error reaches MoPub as NO_FILL, whatever its code.
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }
    }

    @Override
    public boolean checkAndInitializeSdk(@NonNull final Activity launcherActivity, @NonNull final AdData adData) {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPInterstitialAdapter checkAndInitializeSdk");

        Preconditions.checkNotNull(launcherActivity);
        Preconditions.checkNotNull(adData);

        // Returns false once both arguments pass the null checks. No SDK setup happens here; it is
        // done per request in load.
        return false;
    }

    @NonNull
    @Override
    public String getAdNetworkId() {
        // The placement id doubles as the network id used in logs. An empty string is returned
        // while it is null, which keeps the NonNull contract.
        return (this.placementId == null) ? "" : this.placementId;
    }

    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void load(@NonNull final Context context, @NonNull final AdData adData) {
        MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPInterstitialAdapter load");
        // False makes this adapter responsible for reporting impressions, which
        // OnInterstitialOpened does.
        setAutomaticImpressionAndClickTracking(false);
        final Map<String, String> paramsMap = adData.getExtras();
        // Empty extras fail at once with ADAPTER_CONFIGURATION_ERROR. Non-empty extras that lack
        // appKey or placementId still proceed, with null values.
        if (!paramsMap.isEmpty()) {
            appKey = paramsMap.get("appKey");
            placementId = paramsMap.get("placementId");

            adapterConfiguration.setCachedInitializationParameters(context, paramsMap);

            interstitialAd = new AdPopcornSSPInterstitialAd(context);
            interstitialAd.setPlacementAppKey(appKey);
            interstitialAd.setPlacementId(placementId);
            // Registering this adapter routes the load outcome to OnInterstitialLoaded or
            // OnInterstitialReceiveFailed.
            interstitialAd.setInterstitialEventCallbackListener(this);
            interstitialAd.loadAd();

            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, logTag);
        } else {
            MoPubLog.log(MoPubLog.AdapterLogEvent.CUSTOM, logTag, "AdPopcornSSPInterstitialAdapter failed to load because no data is provided for the ad request. Make sure your ad unit setup on the MoPub dashboard is correct.");
            if (mLoadListener != null) {
                mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            }
        }
    }

    @Override
    public void onInvalidate() {
        if (interstitialAd != null) {
            // Destroys the ad and clears the field, so a show afterwards takes the failure branch.
            // Repeated calls find null and do nothing.
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void show() {
        MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED, logTag);

        // Both checks matter: the ad is null before load or after onInvalidate, and isLoaded
        // blocks a show attempted before the SSP has finished loading. Either failure goes to the
        // interaction listener as AD_SHOW_ERROR.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.showAd();
        } else {
            MoPubLog.log(getAdNetworkId(), MoPubLog.AdapterLogEvent.SHOW_FAILED, logTag);

            if (mInteractionListener != null) {
                mInteractionListener.onAdFailed(MoPubErrorCode.AD_SHOW_ERROR);
            }
        }
    }
}
