/*
 * Adapts an SSP reward video ad to MoPub's BaseAd lifecycle. load reads appKey and placementId
 * from the ad data extras, creates the SSP ad with this adapter as its callback listener, and
 * starts loading. SSP callbacks are turned into MoPub load and interaction listener calls, and
 * each is logged under the placement id. show plays the ad only when it reports ready, and
 * onInvalidate destroys it. Automatic impression and click tracking is turned off; impressions and
 * clicks are reported from the opened and clicked callbacks instead.
 */
package com.igaworks.ssp.part.partner.mopub;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;
import com.mopub.common.LifecycleListener;
import com.mopub.common.MoPubReward;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.AdLifecycleListener;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import static com.mopub.common.Preconditions.checkNotNull;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CLICKED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM_WITH_THROWABLE;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.DID_DISAPPEAR;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOULD_REWARD;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_SUCCESS;
import static com.mopub.mobileads.MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR;

public class AdPopcornSSPRewardVideoAdapter extends BaseAd implements IRewardVideoAdEventCallbackListener {
    private static final String logTag = AdPopcornSSPRewardVideoAdapter.class.getSimpleName();

    /**
     * Null before load and after onInvalidate; show checks for this before playing.
     */
    private AdPopcornSSPRewardVideoAd rewardVideoAd;
    private String appKey, placementId;


    @NonNull private final AdpopcornSSPAdapterConfiguration configuration;

    public AdPopcornSSPRewardVideoAdapter(){
        MoPubLog.log(CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPRewardVideoAdapter create instance");

        configuration = new AdpopcornSSPAdapterConfiguration();
    }
    /**
     * Returns an empty string before load, or when the extras have no placementId.
     */
    @NonNull
    @Override
    public String getAdNetworkId() { return (placementId == null) ? "" : placementId; }

    @Override
    public void load(@NonNull Context context, @NonNull AdData adData) {
        MoPubLog.log(CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPRewardVideoAdapter load");
        // Turned off so that MoPub does not count impressions and clicks itself.
        // OnRewardVideoAdOpened and OnRewardVideoAdClicked report them instead.
        setAutomaticImpressionAndClickTracking(false);

        Map<String, String> extras = adData.getExtras();
        // Empty extras are reported as a configuration error, not as a no-fill. The SSP ad is
        // never created, so a later show fails.
        if (extras.isEmpty()) {
            MoPubLog.log(CUSTOM, logTag, "AdPopcornSSPRewardVideoAdapter failed to load because no data is provided for the ad request. Make sure your ad unit setup on the MoPub dashboard is correct.");
            AdLifecycleListener.LoadListener loadListener = mLoadListener;
            if (loadListener != null) {
                loadListener.onAdLoadFailed(ADAPTER_CONFIGURATION_ERROR);
            }
            return;
        }
        appKey = extras.get("appKey");
        placementId = extras.get("placementId");
        configuration.setCachedInitializationParameters(context, extras);


        rewardVideoAd = new AdPopcornSSPRewardVideoAd(context);
        rewardVideoAd.setPlacementAppKey(appKey);
        rewardVideoAd.setPlacementId(placementId);
        // The listener is set before loadAd so the load result is delivered to this adapter.
        rewardVideoAd.setRewardVideoAdEventCallbackListener(this);
        rewardVideoAd.loadAd();
        MoPubLog.log(getAdNetworkId(), LOAD_ATTEMPTED, logTag);


    }

    /**
     * Always returns false after the null checks, and does no SDK setup of its own.
     */
    @Override
    public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) {
        MoPubLog.log(CUSTOM_WITH_THROWABLE, logTag, "AdPopcornSSPRewardVideoAdapter checkAndInitializeSdk");
        checkNotNull(launcherActivity);
        checkNotNull(adData);
        return false;
    }
    @Override
    public void show() {
        MoPubLog.log(getAdNetworkId(), SHOW_ATTEMPTED, logTag);

        // Plays only when the ad exists and reports ready. Otherwise, for example after a failed
        // load or after onInvalidate, the show fails with AD_SHOW_ERROR.
        if (rewardVideoAd != null && rewardVideoAd.isReady()) {
            rewardVideoAd.showAd();
        } else {
            MoPubLog.log(getAdNetworkId(), SHOW_FAILED, logTag);
            AdLifecycleListener.InteractionListener interactionListener = mInteractionListener;
            if (interactionListener != null) {
                interactionListener.onAdFailed(MoPubErrorCode.AD_SHOW_ERROR);
            }
        }
    }

    /**
     * Returns null, so no activity lifecycle events are passed on to this adapter.
     */
    @Nullable
    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }

    @Override
    public void onInvalidate() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public void OnRewardVideoAdLoaded() {
        MoPubLog.log(getAdNetworkId(), LOAD_SUCCESS, logTag);
        AdLifecycleListener.LoadListener loadListener = mLoadListener;
        if (loadListener != null) {
            loadListener.onAdLoaded();
        }
    }
    /**
     * The SSP error code is not mapped: every failure is reported to MoPub as NO_FILL.
     */
    @Override
    public void OnRewardVideoAdLoadFailed(SSPErrorCode sspErrorCode) {
        MoPubLog.log(getAdNetworkId(), LOAD_FAILED, logTag);
        AdLifecycleListener.LoadListener loadListener = mLoadListener;
        if (loadListener != null) {
            loadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
        }
    }
    @Override
    public void OnRewardVideoAdOpened() {
        MoPubLog.log(getAdNetworkId(), SHOW_SUCCESS, logTag);
        AdLifecycleListener.InteractionListener interactionListener = mInteractionListener;
        if (interactionListener != null) {
            // Both calls are needed because automatic impression tracking is off, so opening the
            // ad is what counts as the impression.
            interactionListener.onAdShown();
            interactionListener.onAdImpression();
        }
    }

    @Override
    public void OnRewardVideoPlayCompleted(int endPoint, boolean isLastPoint) {
        MoPubLog.log(getAdNetworkId(), SHOULD_REWARD, logTag);
        AdLifecycleListener.InteractionListener listener = mInteractionListener;
        // A reward is granted only when playback reaches the last point; endPoint is not read. If
        // a play ends at an earlier point, isLastPoint is false and only SHOULD_REWARD is logged.
        // The granted reward has an empty label and an amount of 0.
        if(listener != null && isLastPoint){
            listener.onAdComplete(MoPubReward.success("", 0));
        }
    }

    @Override
    public void OnRewardVideoAdClicked() {
        MoPubLog.log(getAdNetworkId(), CLICKED, logTag);
        AdLifecycleListener.InteractionListener interactionListener = mInteractionListener;
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }
    @Override
    public void OnRewardVideoAdClosed() {
        MoPubLog.log(getAdNetworkId(), DID_DISAPPEAR, logTag);
        AdLifecycleListener.InteractionListener interactionListener = mInteractionListener;
        if (interactionListener != null) {
            interactionListener.onAdDismissed();
        }
    }


    /**
     * A failed open reaches MoPub as the same AD_SHOW_ERROR that show sends for an ad that is not
     * ready.
     */
    @Override
    public void OnRewardVideoAdOpenFalied() {
        MoPubLog.log(getAdNetworkId(), SHOW_FAILED, logTag);
        AdLifecycleListener.InteractionListener interactionListener = mInteractionListener;
        if (interactionListener != null) {
            interactionListener.onAdFailed(MoPubErrorCode.AD_SHOW_ERROR);
        }
    }
}
