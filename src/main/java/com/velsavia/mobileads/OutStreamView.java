/*
 * A LinearLayout that requests a VAST video ad, plays it inside itself and reports events to an
 * AdListener. loadAd tears down any previous player, VAST manager and loader, resets the stage,
 * configures a ViewAdLoader with the stored privacy and supply chain values, and starts the
 * request. stage advances from LOAD_AD to GET_VAST to LOAD_VAST, with AD_FINISH and AD_ERROR as
 * end states; a callback that arrives in the wrong stage is ignored. A scroll listener and
 * isAdVisible resume or pause the player as the view's centre moves in and out of sight, and the
 * muted flag is applied again on every resume.
 */
package com.velsavia.mobileads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.velsavia.ucx.UcxErrorCode;

import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseVideoViewController;
import unnamed.DataKey;
import unnamed.JsonUtil;
import unnamed.SdkContext;
import unnamed.SdkLog;
import unnamed.SupplyChainSerializer;
import unnamed.VastManager;
import unnamed.VastManagerFactory;
import unnamed.VastVideoConfiguration;
import unnamed.VastVideoViewController;

public class OutStreamView extends LinearLayout implements VastManager.Listener, BaseVideoViewController.Listener, VastVideoViewController.VideoListener {

    public Bundle extras;
    public VastManager vastLoader;
    public ViewAdLoader adLoader;
    public VastVideoViewController videoPlayer;

    public String adUnitId;
    /**
     * Static, so it is shared by every view and read each time loadAd runs.
     */
    public static int defaultDeliveryType;

    public Context context;
    /**
     * Holds a StageCode rather than a Stage, so every check compares it with Stage.X.getCode().
     */
    public StageCode stage;

    /**
     * -1 means no GDPR values were given, and loadAd then skips setGDPR.
     */
    public int gdprConsent = -1;
    public String gdprConsentString = "";
    public int gdprSubjectType = 0;

    public String uspPrivacy ="";
    public String supplyChainString;

    public Boolean playing = false;
    /**
     * Survives loadAd and resetState, so a mute choice carries over to later ads.
     */
    public Boolean muted = false;

    public AdListener adListener;

    // The mute state is remembered so it can be applied again whenever playback resumes.
    public void mute() {
        muted = true;
        if (videoPlayer != null) {
            // Volume 0 silences the player and 1 restores it; with no player yet, only the flag is
            // stored.
            videoPlayer.setVolume(0);
        }
    }

    public void unMute() {
        muted = false;
        if (videoPlayer != null) {
            videoPlayer.setVolume(1);
        }
    }

    /**
     * Called from resumeAd, so the volume always matches muted before playback restarts.
     */
    public final void applyMuteState() {
        if (muted) {
            mute();
        } else {
            unMute();
        }
    }

    public OutStreamView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        initView(ctx);
    }

    public OutStreamView(Context ctx) {
        super(ctx);
        initView(ctx);
    }

    public OutStreamView(Context ctx, AttributeSet attrs, int i) {
        super(ctx, attrs, i);
        initView(ctx);
    }

    /**
     * Every constructor ends here, so the defaults and the scroll listener are set up however the
     * view is inflated or created.
     */
    public final void initView(Context ctx) {
        muted = false;
        playing = false;
        gdprConsent = -1;
        gdprConsentString = "";
        gdprSubjectType = 0;

        uspPrivacy ="";
        stage = Stage.LOAD_AD_STAGE.getCode();


        this.context = ctx;
        // Acts only while part of the view is on screen and a player exists, resuming or pausing
        // as isAdVisible changes. It never builds a player; that happens in
        // onVastVideoConfigurationPrepared.
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                Rect scrollBounds = new Rect();
                Boolean cur = getGlobalVisibleRect(scrollBounds);
                if (cur) {
                    if (getVideoPlayer(OutStreamView.this) != null) {
                        if (isAdVisibleFor(OutStreamView.this)) {
                            if (!isPlayingFor(OutStreamView.this)) {
                                resumeAdFor(OutStreamView.this);
                            }
                        } else {
                            if (isPlayingFor(OutStreamView.this)) {
                                pauseAdFor(OutStreamView.this);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Static forwarders used by the anonymous scroll listener on the given instance.
     */
    public static VastVideoViewController getVideoPlayer(OutStreamView self) {
        return self.videoPlayer;
    }
    public static Boolean isPlayingFor(OutStreamView self) {
        return self.playing;
    }
    public static Boolean isAdVisibleFor(OutStreamView self) {
        return self.isAdVisible();
    }
    public static void resumeAdFor(OutStreamView self) {
        self.resumeAd();
    }
    public static void pauseAdFor(OutStreamView self) {
        self.pauseAd();
    }

    /**
     * Safe to call again for a new ad: the previous player, VAST manager and loader are released
     * first, using the same steps as closeAd but without reporting a finish.
     */
    public void loadAd(String adId) {
        if (videoPlayer != null) {
            ViewGroup videoPar = (ViewGroup) videoPlayer.getLayout().getParent();
            videoPar.removeView(videoPlayer.getLayout());
            videoPlayer.destroy();
            videoPlayer = null;
        }
        if (vastLoader != null) {
            vastLoader.cancel();
            vastLoader = null;
        }
        if (adLoader != null) {
            // Clearing owner on the old loader drops any of its late results that go through
            // owner.
            adLoader.setTvVideo(null);
            adLoader = null;
        }
        // Resetting to LOAD_AD lets onAdLoaded accept the new response, even after an earlier
        // finish or error.
        resetState();
        this.adUnitId = adId;
        adLoader = new ViewAdLoader(context);
        adLoader.setAdUnitId(adId);
        // Unlike the privacy values, the supply chain string is passed on only when non-empty.
        if (supplyChainString != null && supplyChainString.length() > 0) {
            adLoader.setSupplyChainString(supplyChainString);
        }
        if (uspPrivacy !=null && uspPrivacy.length() > 0) {
            adLoader.setUSPrivacy(uspPrivacy);
        }
        if (gdprConsent != -1) {
            adLoader.setGDPR(gdprConsent, gdprConsentString, gdprSubjectType);
        }
        //use all default settings
        ViewAdLoader.applyStartDelay(adLoader, 0);
        ViewAdLoader.applyDeliveryType(adLoader, defaultDeliveryType);
        // The owner must be set before loadAd so results can reach this view.
        adLoader.setTvVideo(this);
        adLoader.loadAd();
    }

    public void setSupplyChainObject(JSONObject node) {
        supplyChainString = SupplyChainSerializer.serialize(node);
    }

    public void setSupplyChainString(String chainString) {
        supplyChainString = chainString;
    }

    // GDPR setting up
    public void setGDPR(int consent, String consentString, int subject) {
        this.gdprConsent = consent;
        this.gdprConsentString = consentString;
        this.gdprSubjectType = subject;
    }

    public void setUSPrivacy(String privacyString) {
        this.uspPrivacy = privacyString;
    }

    public final void resetState() {
        playing = false;
        stage = Stage.LOAD_AD_STAGE.getCode();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        closeAd();
    }

    /**
     * Reports the finish first; the stage guard makes this a no-op if it was already reported. The
     * player, VAST manager and loader are then released, and stage stays AD_FINISH, so isAdVisible
     * is false until the next loadAd.
     */
    public void closeAd() {
        onVideoFinish();
        if (videoPlayer != null) {
            ViewGroup videoPar = (ViewGroup) videoPlayer.getLayout().getParent();
            videoPar.removeView(videoPlayer.getLayout());
            videoPlayer.destroy();
            videoPlayer = null;
        }
        if (vastLoader != null) {
            vastLoader.cancel();
            vastLoader = null;
        }
        if (adLoader != null) {
            adLoader.setTvVideo(null);
            adLoader = null;
        }
    }


    /**
     * Request loader that forwards the decoded response body and any failures to the view stored
     * in owner.
     */
    public class ViewAdLoader extends BaseAdLoader {

        public OutStreamView owner;

        public ViewAdLoader(Context ctx) {
            super(ctx);
        }

        public static void applyStartDelay(ViewAdLoader loader, int delay) {
            loader.setStartDelay(delay);
        }

        private void setStartDelay(int delay) {
            if (requestParams != null) {
                requestParams.setStartDelay(delay);
            }
        }

        public static void applyDeliveryType(ViewAdLoader loader, int type) {
            loader.setDeliveryType(type);
        }

        @Override
        public void loadAd() {
            super.loadAd();
        }

        public void setTvVideo(OutStreamView view) {
            this.owner = view;
        }

        private void setLinearity(int line) {
            if (requestParams != null) {
                requestParams.setLinearity(line);
            }
        }

        private void setDeliveryType(int type) {
            if (requestParams != null) {
                requestParams.setDeliveryType(type);
            }
        }

        private void setAType(int aType) {
            return;
        }

        @Override
        public void handleServerExtras(Map<String, String> serverExtras) {
            // A null map means the server named no custom event; this is routed to
            // handleLoadError.
            if (serverExtras == null) {
                SdkLog.debug("Couldn't invoke custom event because the server did not specify one.");
                handleLoadError(UcxErrorCode.ADAPTER_NOT_FOUND);
                return;
            }

            // Reads the JSON string under the CUSTOM_EVENT_DATA key and URL-decodes its
            // "Html-Response-Body" entry; any exception on the way is reported as UNSPECIFIED.
            final String eventDataString = serverExtras.get(DataKey.CUSTOM_EVENT_DATA.getKey());
            Map<String, String> jsonMap;
            try {
                jsonMap = JsonUtil.jsonStringToMap(eventDataString);
                final String htmlResponse = Uri.decode(jsonMap.get("Html-Response-Body"));
                if (owner != null) {
                    owner.onAdLoaded(this, htmlResponse);
                }

            } catch (Exception exception) {
                SdkLog.debug("Failed to create Map from JSON: " + eventDataString);
                reportFailure(UcxErrorCode.UNSPECIFIED);
            }
        }

        @Override
        public void reportFailure(UcxErrorCode errorCode) {
            // send ad_fail to the view
            if (owner != null) {
                // Reports the enclosing view, not the loader, as the source of the failure.
                owner.onFailed(OutStreamView.this, errorCode);
            }
        }
    }

    /**
     * The view argument is unused. While stage is already AD_ERROR, a repeated failure is dropped,
     * and setting AD_ERROR makes onAdLoaded and onVastVideoConfigurationPrepared ignore late
     * results.
     */
    public void onFailed(OutStreamView view, UcxErrorCode errorCode) {
        if (stage == Stage.AD_ERROR_STAGE.getCode())  return;
        stage = Stage.AD_ERROR_STAGE.getCode();
        if (adListener != null) {
            adListener.onAdFailed(this, errorCode);
        }
    }

    public void onAdLoaded(ViewAdLoader loader, String htmlString) {
        // Ad data is in htmlString; load the VAST configuration from it.
         if (stage == Stage.LOAD_AD_STAGE.getCode()) {
             stage = Stage.GET_VAST_STAGE.getCode();
             SdkContext.setContext(context);
             vastLoader = VastManagerFactory.create(
                     context);
             vastLoader.prepareVastVideoConfiguration(htmlString, this);
         }
    }

    @Override
    public void onVastVideoConfigurationPrepared(VastVideoConfiguration vastVideoConfig) {
        // Accepted only in GET_VAST, so a configuration that arrives after closeAd, when stage is
        // AD_FINISH, is dropped. A null configuration in GET_VAST is reported as NO_FILL.
        if (vastVideoConfig != null && stage == Stage.GET_VAST_STAGE.getCode()) {
            stage = Stage.LOAD_VAST_STAGE.getCode();
            extras = new Bundle();
            extras.putSerializable(
                    "vast_video_configuration",
                    vastVideoConfig);
            extras.putString("isOutStream", "true");

            createVideoView();
        } else if (vastVideoConfig == null && stage == Stage.GET_VAST_STAGE.getCode()) {
            onFailed(this, UcxErrorCode.NO_FILL);
        }
    }

    /**
     * Requires extras from onVastVideoConfigurationPrepared. The player starts muted only when the
     * muted flag is set, and plays right away only if visible; otherwise onVideoPrepared or the
     * scroll listener starts it later.
     */
    public void createVideoView() {
        videoPlayer = new VastVideoViewController(context, extras, 0L, this);
        videoPlayer.create();
        videoPlayer.setVideoListener(this);
        videoPlayer.prepare();

        if (muted) {
            videoPlayer.setMuted(true);
        }

        ((ViewGroup)videoPlayer.getLayout().getParent()).setBackgroundColor(Color.TRANSPARENT);
        videoPlayer.getLayout().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayer.getLayout().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        videoPlayer.getLayout().requestLayout();

        if (isAdVisible()) {
            resumeAd();
        }
    }

    public final Boolean isAdVisible() {
        // An INVISIBLE view or a finished ad never counts as visible.
        if (getVisibility() == INVISIBLE) {
            return false;
        }
        if (stage == Stage.AD_FINISH_STAGE.getCode()) {
            return false;
        }

        // Visible means the on-screen part spans the centre line on both axes. With width 300, a
        // visible rect from left 0 to right 140 fails, since 140 is below 150.
        Rect videoBounds = new Rect();
        getLocalVisibleRect(videoBounds);
        int top_inset = videoBounds.top;
        int bot_inset = videoBounds.bottom;
        int right_inset = videoBounds.right;
        int left_inset = videoBounds.left;
        int height_inset = getHeight();
        int width_inset = getWidth();
        if (bot_inset < height_inset/2) return false;
        if (top_inset > height_inset/2) return false;

        if (right_inset < width_inset/2) return false;
        if (left_inset > width_inset/2) return false;
        return true;
    }

    public final void pauseAd() {
        if (videoPlayer != null) {
            videoPlayer.pause();
            playing = false;
        }
    }

    /**
     * The mute state is applied before the null check, so the flag takes effect even when no
     * player exists yet.
     */
    public final void resumeAd() {
        applyMuteState();
        if (videoPlayer != null) {
            videoPlayer.resume();
            playing = true;
        }
    }

    @Override
    public void onVideoFinish() {
        // The stage guard keeps the listener from hearing repeated finishes in a row, whether they
        // come from the player or from closeAd.
        if (stage == Stage.AD_FINISH_STAGE.getCode())  return;
        stage = Stage.AD_FINISH_STAGE.getCode();
        if (adListener != null) {
            adListener.onAdFinish(this);
        }
    }

    @Override
    public void onVideoProgress(float now, float total) {
        if (adListener != null) {
            adListener.onAdProgress(this, now, total);
        }
    }

    /**
     * The listener hears onAdLoaded when the player is prepared, not when the ad response arrives;
     * playback is then brought in line with visibility.
     */
    @Override
    public void onVideoPrepared() {
        if (adListener != null) {
            adListener.onAdLoaded(this);
        }
        if (!playing) {
            if (isAdVisible()) {
                resumeAd();
            }
        } else {
            if (!isAdVisible()) {
                pauseAd();
            }
        }
    }

    public void onStartActivityForResult(Class<? extends Activity> clazz, int requestCode, Bundle extras) {

    }

    @Override
    public void onStartActivity(Intent intent) {
        // Playback is paused before the intent is started with the view's context.
        pauseAd();
        context.startActivity(intent);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSetContentView(View mediaControl) {
        // Moves the player's layout from its current parent into this view at full size; does
        // nothing without a player.
        if (videoPlayer != null) {
            ViewGroup par = (ViewGroup) videoPlayer.getLayout().getParent();
            par.removeView(videoPlayer.getLayout());

            addView(videoPlayer.getLayout(), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    public void onSetRequestedOrientation(int orientation) {

    }

    public void setVideoAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Pairs each stage with the StageCode that the stage field stores.
     */
    public enum Stage {

        LOAD_AD_STAGE(StageCode.Load),
        GET_VAST_STAGE(StageCode.Get_Vast),
        LOAD_VAST_STAGE(StageCode.Load_Vast),
        AD_FINISH_STAGE(StageCode.Ad_Finish),
        AD_ERROR_STAGE(StageCode.Ad_Error),
        ;
        public final StageCode code;
        Stage(StageCode c){
            this.code = c;
        }
        public StageCode getCode(){
            return code;
        }
    }
    public enum StageCode {
        Load,
        Get_Vast,
        Load_Vast,
        Ad_Finish,
        Ad_Error
    }

    /**
     * Receives the ad's events: onAdLoaded fires when the player is prepared, onAdProgress passes
     * through the player's current and total values, and onAdFailed and onAdFinish are guarded by
     * the stage.
     */
    public interface AdListener {
        void onAdLoaded(OutStreamView outStreamView);

        void onAdFailed(OutStreamView outStreamView, UcxErrorCode errorCode);

        void onAdProgress(OutStreamView outStreamView, float now, float total);
        void onAdFinish(OutStreamView outStreamView);

    }
}
