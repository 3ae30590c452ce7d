/*
 * Bridges an SSP native ad into MoPub's native ad pipeline. loadNativeAd reads appKey and
 * placementId from the server extras and builds an SSPNativeAd. It wraps that ad in
 * ReferenceNativeAd, which registers itself as the SSP callback listener and then starts the load.
 * The SSP load result is passed on to the MoPub listener given to loadNativeAd, and any SSP error
 * is reported as NETWORK_NO_FILL. The app key, placement id and listener sit in static fields, so
 * they always hold the values of the most recent load across all adapter instances. When MoPub
 * binds the ad to a view, prepare reports the impression and installs a click handler that reports
 * the click and opens the landing URL.
 */
package com.igaworks.ssp.part.partner.mopub;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.common.util.TextViewUtils;
import com.igaworks.ssp.part.nativead.SSPNativeAd;
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;

import java.util.Map;

import static com.mopub.common.Preconditions.checkNotNull;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CLICKED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;
import static com.mopub.nativeads.NativeErrorCode.NETWORK_NO_FILL;

public class AdPopcornSSPNativeAdapter  extends CustomEventNative {
    private static final String logTag = AdPopcornSSPNativeAdapter.class.getSimpleName();
    /**
     * Holds the listener of the most recently constructed ReferenceNativeAd. It is static, so each
     * new load replaces it for every caller of getNativeListener.
     */
    @Nullable
    private static CustomEventNativeListener nativeListener;
    /**
     * Overwritten on every load that has extras; both fields are null until the first such load.
     */
    private static String appKey;
    private static String placementId;
    /**
     * Each adapter instance has its own configuration, and every load caches its server extras in
     * it.
     */
    @NonNull
    private final AdpopcornSSPAdapterConfiguration configuration;

    public AdPopcornSSPNativeAdapter(){
        configuration = new AdpopcornSSPAdapterConfiguration();
    }
    @Override
    public void loadNativeAd(@NonNull Context context,@NonNull CustomEventNativeListener customEventNativeListener,
                                @NonNull Map<String, Object> map,@NonNull Map<String, String> map1) {

        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(customEventNativeListener);
        Preconditions.checkNotNull(map);
        Preconditions.checkNotNull(map1);

        // With no server extras there is no app key or placement to request, so the load ends at
        // once as a no-fill. The logged placement is then the previous load's value, or an empty
        // string.
        if (map1.isEmpty()) {
            customEventNativeListener.onNativeAdFailed(NETWORK_NO_FILL);

            MoPubLog.log(
                    getPlacementIdOrEmpty(),
                    LOAD_FAILED,
                    logTag,
                    NETWORK_NO_FILL.getIntCode(),
                    NETWORK_NO_FILL);

            return;
        }

        // A missing key gives null here. Both values are stored statically and also set on the SSP
        // ad, so ReferenceNativeAd's log calls report this load's placement.
        appKey = map1.get("appKey");
        placementId = map1.get("placementId");
        configuration.setCachedInitializationParameters(context, map1);
        SSPNativeAd cCYNNativeAd = new SSPNativeAd(context);
        cCYNNativeAd.setPlacementAppKey(appKey);
        cCYNNativeAd.setPlacementId(placementId);

        final ReferenceNativeAd nativeAd;
        // The constructor publishes the listener statically and sets itself as the SSP callback
        // target. Both happen before loadAd, so the result is routed to this wrapper.
        nativeAd = new ReferenceNativeAd(cCYNNativeAd, customEventNativeListener);
        // The result comes back through nativeAd's onNativeAdLoadSuccess or onNativeAdLoadFailed.
        nativeAd.loadAd();
        // Logs the click and impression events that prepare raises through notifyAdClicked and
        // notifyAdImpressed, for as long as this listener stays attached.
        nativeAd.setNativeEventListener(new BaseNativeAd.NativeEventListener() {
            @Override
            public void onAdClicked() {
                MoPubLog.log(
                        CUSTOM, logTag, "BaseNativeAd.NativeEventListener onAdClicked");
            }

            @Override
            public void onAdImpressed() {
                MoPubLog.log(
                        CUSTOM, logTag, "BaseNativeAd.NativeEventListener onAdImpressed");
            }
        });



    }
    /**
     * Returns the listener it has just stored.
     */
    @Nullable
    public static CustomEventNativeListener setNativeListener(@NonNull CustomEventNativeListener customEventNativeListener) {
        nativeListener = customEventNativeListener;
        return nativeListener;
    }
    @NonNull
    public static String getLogTag() {
        return logTag;
    }

    public static CustomEventNativeListener getNativeListener() {
        return nativeListener;
    }

    /**
     * Never returns null: an unset placement id comes back as an empty string, which the log calls
     * use as the ad network id.
     */
    @NonNull
    public static String getPlacementId() {
        return getPlacementIdOrEmpty();
    }
    @NonNull
    private static String getPlacementIdOrEmpty() {
        return placementId == null ? "" : placementId;
    }
    /**
     * Wraps one SSPNativeAd as a MoPub BaseNativeAd. It is both the SSP event listener and the
     * source the renderer reads title, text, call to action and image URLs from.
     */
    public static class ReferenceNativeAd extends BaseNativeAd implements INativeAdEventCallbackListener {
        /**
         * Set to null by destroy; after that, every data getter returns null.
         */
        private SSPNativeAd sspAd;
        @Nullable
        private final CustomEventNativeListener customEventNativeListener;

        public ReferenceNativeAd(SSPNativeAd cCYNNativeAd,CustomEventNativeListener customEventNativeListener){
            sspAd = cCYNNativeAd;
            this.customEventNativeListener = customEventNativeListener;
            AdPopcornSSPNativeAdapter.setNativeListener(customEventNativeListener);

            sspAd.setNativeAdEventCallbackListener(this);
        }

        /**
         * Logs LOAD_ATTEMPTED only after the SSP request has been issued.
         */
        public void loadAd(){
            sspAd.loadAd();
            MoPubLog.log(getPlacementId(), LOAD_ATTEMPTED, logTag);

        }
        @Override
        public void onNativeAdLoadSuccess() {

            // The listener of this load may be unset, so it is checked before the load result is
            // forwarded.
            if (customEventNativeListener != null){
                customEventNativeListener.onNativeAdLoaded(this);
            }
            MoPubLog.log(getPlacementId(), MoPubLog.AdapterLogEvent.LOAD_SUCCESS, getLogTag());
        }

        /**
         * The SSP error code is not mapped: every failure is logged and reported to MoPub as
         * NETWORK_NO_FILL.
         */
        @Override
        public void onNativeAdLoadFailed(SSPErrorCode sspErrorCode) {
            MoPubLog.log(
                    getPlacementId(),
                    LOAD_FAILED,
                    getLogTag(),
                    com.mopub.nativeads.NativeErrorCode.NETWORK_NO_FILL.getIntCode(),
                    com.mopub.nativeads.NativeErrorCode.NETWORK_NO_FILL);

            if (customEventNativeListener != null) {
                customEventNativeListener.onNativeAdFailed(com.mopub.nativeads.NativeErrorCode.NETWORK_NO_FILL);
            }
        }

        @Override
        public void onImpression() {

        }

        @Override
        public void onClicked() {

        }
        /**
         * Reports the impression to both the SSP ad and MoPub as soon as the ad is bound, not when
         * it becomes visible. It then sets the view's click listener, replacing any earlier one.
         */
        public void prepare(@NonNull final View view) {
            MoPubLog.log(CUSTOM, logTag, "prepare");
            if (sspAd != null) sspAd.reportImpression();
            notifyAdImpressed();


            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MoPubLog.log(getPlacementId(), CLICKED, getLogTag());
                    // sspAd is null after destroy, so the click report is skipped then.
                    if (getSspAd() != null){
                        getSspAd().reportClick();
                    }
                    notifyAdClicked();

                    // Open the ad's landing URL in a new task when one is set
                    try {
                        if (TextViewUtils.isValidText(getSspAd().getNativeData().getLandingUrl())){
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // The activity is started from the application context, which has no
                            // task of its own, so Android requires FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse(getSspAd().getNativeData().getLandingUrl()));
                            v.getContext().getApplicationContext().startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

        }

        @Override
        public void clear(@NonNull View view) {
            MoPubLog.log(CUSTOM, logTag, "clear");
            checkNotNull(view);

        }

        /**
         * Destroys the SSP ad once. Later calls find sspAd null and do nothing, and prepare then
         * skips the SSP impression report.
         */
        @Override
        public void destroy() {
            MoPubLog.log(CUSTOM, logTag, "destroy");
            if (sspAd != null) {
                sspAd.destroy();
                sspAd = null;
            }
        }
        SSPNativeAd getSspAd() {
            return sspAd;
        }

        /**
         * The advertiser and sponsored names are always null; the SSP native data is not read for
         * them.
         */
        public final String getAdvertiserName() {
            return null;
        }

        @Nullable
        public final String getSponsoredName() {
            return null;
        }

        public final String getCallToAction() {
            if(sspAd != null && sspAd.getNativeData() != null){
                return sspAd.getNativeData().getCallToAction();
            }
            return null;

        }

        public final String getIconImageUrl() {
            if(sspAd != null && sspAd.getNativeData() != null){
                return sspAd.getNativeData().getIconImageUrl();
            }
            return null;
        }

        public final String getMainImageUrl() {
            if(sspAd != null && sspAd.getNativeData() != null){
                return sspAd.getNativeData().getMainImageUrl();
            }
            return null;
        }

        /**
         * MoPub's privacy information click-through is filled from the SSP privacy policy URL.
         */
        public final String getPrivacyInformationIconClickThroughUrl() {
            if(sspAd != null && sspAd.getNativeData() != null){
                return sspAd.getNativeData().getPrivacyPolicyUrl();
            }
            return null;
        }

        /**
         * MoPub's body text comes from the SSP description field.
         */
        public final String getText() {
            if(sspAd != null && sspAd.getNativeData() != null){
                return sspAd.getNativeData().getDescription();
            }
            return null;
        }

        public final String getTitle() {
            if(sspAd != null && sspAd.getNativeData() != null){
                return sspAd.getNativeData().getTitle();
            }
            return null;
        }

    }
}
