/*
 * Plays a VAST video ad inside a retained Fragment, which places its own layout either in the host
 * container or over the activity content. createAdLoader configures a FragmentAdLoader with the
 * privacy and supply chain values set beforehand and starts the request. The loader unpacks the
 * server extras into a response string, onAdLoaded hands that string to a VastManager, and the
 * prepared configuration is kept in extras with vastReady set. A scroll listener and isAdVisible
 * then build, resume or pause the VastVideoViewController depending on whether the visible part of
 * rootView spans its centre on both axes. The fullscreen button moves rootView between the
 * container and the activity content, and onVideoFinish tears everything down once.
 */
package com.velsavia.mobileads;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.velsavia.ucx.R;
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

public class OutStreamFragment extends Fragment implements VastManager.Listener, BaseVideoViewController.Listener, VastVideoViewController.VideoListener {

    /**
     * Records whether resume or pause was requested last, so the scroll listener and
     * onVideoPrepared issue each call only on a change.
     */
    public Boolean playing;
    /**
     * Set once the VAST configuration has arrived, so the player can be built later if the ad was
     * not visible at that moment.
     */
    public Boolean vastReady;
    /**
     * Arguments for the VastVideoViewController: the configuration under
     * "vast_video_configuration" plus the "isOutStream" flag.
     */
    public Bundle extras;
    public VastManager vastLoader;
    /**
     * Latches after the first onVideoFinish, making later teardown calls no-ops, isAdVisible
     * false, and onCreateView do nothing.
     */
    public Boolean finished;
    public FragmentAdLoader adLoader;
    public String adUnitId;
    public View rootView;
    public RelativeLayout videoContainer;
    /**
     * The parent given to onCreateView; inline mode and collapseToInline put rootView here, and
     * onVideoFinish hides it.
     */
    public ViewGroup container;
    public ImageButton fullscreenButton;
    public VastVideoViewController videoPlayer;
    // 1 = inline in the container, 0 = fullscreen
    public int displayMode = 1;
    /**
     * Static, so it is shared by every fragment and read each time createAdLoader runs; it stays 0
     * unless assigned.
     */
    public static int defaultDeliveryType;
    public static int defaultAdType = 2;

    public Activity activity;

    /**
     * -1 means no GDPR values were given; createAdLoader forwards the three GDPR fields only when
     * this differs.
     */
    public int gdprConsent = -1;
    public String gdprConsentString = "";
    public int gdprSubjectType = 0;

    public String uspPrivacy="";
    public String supplyChainString;

    public OutStreamFragment() {
        vastReady = false;
        finished = false;
        playing = false;
    }

    /**
     * Values are copied into the loader at this point, so setGDPR, setUSPrivacy and the supply
     * chain setters must be called before this. The activity kept here also serves later as the
     * context for the VAST manager and the player.
     */
    public void createAdLoader(Activity activity, String adId) {
        this.activity = activity;
        adUnitId = adId;
        adLoader = new FragmentAdLoader(activity);
        adLoader.setAdUnitId(adId);
        adLoader.setSupplyChainString(supplyChainString);
        // A null or empty US privacy string is not passed on.
        if (uspPrivacy !=null && uspPrivacy.length() > 0) {
            adLoader.setUSPrivacy(uspPrivacy);
        }
        if (gdprConsent != -1) {
            adLoader.setGDPR(gdprConsent, gdprConsentString, gdprSubjectType);
        }
        //use all default settings
        FragmentAdLoader.applyStartDelay(adLoader, 0);
        // Each apply helper changes the request only when the loader has requestParams; otherwise
        // the value is ignored without error.
        FragmentAdLoader.applyDeliveryType(adLoader, defaultDeliveryType);
        // Must come before loadAd, because loader results are forwarded only while owner is set.
        adLoader.setOutStream(this);
        FragmentAdLoader.applyAdType(adLoader, defaultAdType);

        adLoader.loadAd();
    }

    /**
     * The chain is serialized now and only reaches a loader built by a later createAdLoader.
     */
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

    /**
     * Does nothing until a player exists; playback is paused and the playing flag cleared before
     * the click is handed to the player.
     */
    public void clickAd() {
        if (videoPlayer != null) {
            pauseVideo();
            videoPlayer.handleClick();
        }
    }

    /**
     * Request loader whose success and failure results are forwarded to the fragment stored in
     * owner.
     */
    public class FragmentAdLoader extends BaseAdLoader {

        public OutStreamFragment owner;

        public FragmentAdLoader(Context ctx) {
            super(ctx);
        }

        public static void applyAdType(FragmentAdLoader loader, int aType) {
            loader.setAType(aType);
        }

        private void setAType(int aType) {
            if (requestParams != null) {
                requestParams.setAdType(aType);
            }
        }
        public static void applyStartDelay(FragmentAdLoader loader, int delay) {
            loader.setStartDelay(delay);
        }
        private void setStartDelay(int delay) {
            if (requestParams != null) {
                requestParams.setStartDelay(delay);
            }
        }
        public static void applyDeliveryType(FragmentAdLoader loader, int type) {
            loader.setDeliveryType(type);
        }
        private void setDeliveryType(int type) {
            if (requestParams != null) {
                requestParams.setDeliveryType(type);
            }
        }
        private void setLinearity(int line) {
            if (requestParams != null) {
                requestParams.setLinearity(line);
            }
        }

        @Override
        public void loadAd() {
            super.loadAd();
        }

        public void setOutStream(OutStreamFragment view) {
            owner = view;
        }

        @Override
        public void handleServerExtras(Map<String, String> serverExtras) {
            // A null map means the server named no custom event; this goes through handleLoadError
            // instead of reportFailure.
            if (serverExtras == null) {
                SdkLog.debug("Couldn't invoke custom event because the server did not specify one.");
                handleLoadError(UcxErrorCode.ADAPTER_NOT_FOUND);
                return;
            }

            // The payload is a JSON string under the CUSTOM_EVENT_DATA key; its
            // "Html-Response-Body" entry is URL-decoded, so "%3CVAST%3E" becomes "<VAST>". Any
            // exception thrown while parsing or forwarding ends in reportFailure with UNSPECIFIED.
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

        /**
         * A failure is dropped when no owner has been set.
         */
        @Override
        public void reportFailure(UcxErrorCode errorCode) {
            // send ad_fail to fragment
            if (owner != null) {
                owner.onFailed(this, errorCode);
            }
        }
    }

    /**
     * The error code is ignored; a failure runs the same teardown as the end of playback, which
     * removes the view and the fragment.
     */
    public void onFailed(FragmentAdLoader loader, UcxErrorCode errorCode) {
        SdkLog.error("on Ad Failed");
        onVideoFinish();
    }

    /**
     * The SDK context is set to the activity before the VastManager is created, and this fragment
     * receives the onVastVideoConfigurationPrepared callback.
     */
    public void onAdLoaded(FragmentAdLoader loader, String htmlString) {
        // We have an Ad.  Data is in htmlString
        // Let's load vast
        SdkContext.setContext(activity);
        vastLoader = VastManagerFactory.create(
                activity);
        vastLoader.prepareVastVideoConfiguration(htmlString, this);
    }

    @Override
    public void onVastVideoConfigurationPrepared(VastVideoConfiguration config) {
        // With a configuration, the player is built right away only when the ad is visible;
        // otherwise the scroll listener builds it later from vastReady. A null configuration is
        // treated like a failure and tears the ad down.
        if (config != null) {
            extras = new Bundle();
            extras.putSerializable(
                    "vast_video_configuration",
                    config);
            extras.putString("isOutStream", "true");

            vastReady = true;

            if (isAdVisible()) {
                createVideoView();
            }
        } else {
            SdkLog.error("on Ad Failed");
            onVideoFinish();
        }

    }

    /**
     * Needs extras and activity to be set. The player is created, given its listener and prepared,
     * then resumed muted, because inline playback is always silent and only expandToFullscreen
     * unmutes it.
     */
    public void createVideoView() {
        // create Video player here
        videoPlayer = new VastVideoViewController(activity, extras, 0L, this);
        videoPlayer.create();
        videoPlayer.setVideoListener(this);
        videoPlayer.prepare();
        videoPlayer.setMuted(true);
        videoPlayer.resume();

        // remove video player's background color so it can be see-through
        ((ViewGroup)videoPlayer.getLayout().getParent()).setBackgroundColor(Color.TRANSPARENT);
        // Inline sizing fills the height and wraps the width; expandToFullscreen widens it to
        // MATCH_PARENT, and collapseToInline restores WRAP_CONTENT.
        videoPlayer.getLayout().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayer.getLayout().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        videoPlayer.getLayout().requestLayout();

        //add fullscreen button here..
        videoPlayer.setFullscreenButton(fullscreenButton);

        playing = true;
    }

    @Override
    public void onVideoFinish() {
        // Runs only once and relies on rootView and container having been set by onCreateView.
        // Inline mode detaches rootView from container, while fullscreen mode detaches it from
        // whichever parent it was added to.
        if (!finished) {
            // remove fragment
            if (displayMode == 1) {
                container.removeView(rootView);
            } else {
                ViewGroup par = (ViewGroup) rootView.getParent();
                par.removeView(rootView);
            }
            container.setVisibility(View.GONE);
            // The fragment removes itself through its activity's fragment manager, so it must
            // still be attached when this runs.
            getActivity().getFragmentManager().beginTransaction().remove(this).commit();
            finished = true;
        }

    }

    @Override
    public void onVideoProgress(float now, float total) {

    }

    @Override
    public void onVideoPrepared() {
        // Brings playback in line with visibility once the player is ready: it resumes if stopped
        // and visible, and pauses if playing and hidden.
        if (!playing) {
            if (isAdVisible()) {
                resumeVideo();
            }
        } else {
            if (!isAdVisible()) {
                pauseVideo();
            }

        }
    }

    public void onStartActivityForResult(Class<? extends Activity> clazz, int requestCode, Bundle extras) {

    }

    @Override
    public void onStartActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onFinish() {
    }

    /**
     * The mediaControl argument is unused; the player's layout is moved from its current parent
     * into videoContainer, and the fullscreen button is revealed.
     */
    @Override
    public void onSetContentView(View mediaControl) {
        fullscreenButton.setVisibility(View.VISIBLE);
        // Put video view to the fragment's layout
        ViewGroup videoPar = (ViewGroup) videoPlayer.getLayout().getParent();
        videoPar.removeView(videoPlayer.getLayout());

        videoContainer.addView(videoPlayer.getLayout());
    }

    public void onSetRequestedOrientation(int orientation) {

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resumes a player that still exists, unless the ad has finished.
        if (videoPlayer != null && !finished) {
            resumeVideo();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (!finished) {
            if (rootView == null) {
                // Retaining the instance keeps the fragment and rootView across configuration
                // changes. The inflation is skipped when rootView already exists.
                setRetainInstance(true);
                // Inflate the layout for this fragment
                rootView = inflater.inflate(R.layout.fragment_outsream, container, false);

                videoContainer = (RelativeLayout) rootView.findViewById(R.id.sdk_videoPlayerWithAdPlayback);
                fullscreenButton = (ImageButton) rootView.findViewById(R.id.Button1);
                fullscreenButton.setBackgroundColor(Color.TRANSPARENT);
                fullscreenButton.setImageResource(R.drawable.btn_fullscreen);
                fullscreenButton.setVisibility(View.INVISIBLE);
                fullscreenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleFromButton(OutStreamFragment.this);
                    }
                });

            }

            // Stored on every call, because a rebuilt hierarchy can supply a different parent.
            this.container = container;
            // Inline mode adds rootView to the container; fullscreen mode lays it over the
            // activity content, filling it.
            if (displayMode == 1) {
                this.container.addView(rootView);
            } else {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                this.getActivity().addContentView(rootView, params);
            }

            // While the view is on screen, playback follows isAdVisible. If the VAST data arrived
            // while the view was hidden, or the view was rebuilt, the player is built on the first
            // scroll that makes it visible.
            rootView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    Rect scrollBounds = new Rect();
                    // getGlobalVisibleRect returns false when no part of rootView is on screen,
                    // and then neither branch below acts.
                    Boolean visible = getRootView(OutStreamFragment.this).getGlobalVisibleRect(scrollBounds);
                    if (visible && getVideoPlayer(OutStreamFragment.this) != null) {
                        if (isAdVisibleFor(OutStreamFragment.this)) {
                            if (!isPlayingFor(OutStreamFragment.this)) {
                                resumeVideoFor(OutStreamFragment.this);
                            }
                        } else {
                            if (isPlayingFor(OutStreamFragment.this)) {
                                pauseVideoFor(OutStreamFragment.this);
                            }
                        }

                    } else {
                        if (visible && isAdVisibleFor(OutStreamFragment.this) && getVideoPlayer(OutStreamFragment.this) == null && isVastReadyFor(OutStreamFragment.this)) {
                            createVideoView();
                        }
                    }
                }
            });

        }
        // rootView has already been attached by hand above, so no view is returned to the
        // framework.
        return null;
    }

    /**
     * rootView is detached so the retained view can be attached again by the next onCreateView.
     * The player is destroyed, but extras and vastReady are kept, so the scroll listener can
     * rebuild the player once the view is visible again.
     */
    @Override
    public void onDestroyView() {
        ViewGroup par = (ViewGroup) rootView.getParent();
        if (par != null) {
            par.removeView(rootView);
        }

        if (videoPlayer != null) {
            videoPlayer.destroy();
            videoPlayer = null;
            fullscreenButton.setVisibility(View.INVISIBLE);
        }
        super.onDestroyView();

    }

    /**
     * Static forwarders used by the anonymous listeners; each one reads or calls the member of the
     * instance it is given.
     */
    public static void toggleFromButton(OutStreamFragment self) {
        self.toggleDisplayMode();
    }
    public static View getRootView(OutStreamFragment self) {
        return self.rootView;
    }
    public static VastVideoViewController getVideoPlayer(OutStreamFragment self) {
        return self.videoPlayer;
    }
    public static Boolean isAdVisibleFor(OutStreamFragment self) {
        return self.isAdVisible();
    }
    public static Boolean isPlayingFor(OutStreamFragment self) {
        return self.playing;
    }
    public static void resumeVideoFor(OutStreamFragment self) {
        self.resumeVideo();
    }
    public static void pauseVideoFor(OutStreamFragment self) {
        self.pauseVideo();
    }
    public static Boolean isVastReadyFor(OutStreamFragment self) {
        return self.vastReady;
    }

    /**
     * Inline switches to fullscreen and shows the btn_window icon; any other mode returns to
     * inline and shows btn_fullscreen.
     */
    public final void toggleDisplayMode() {
        if (displayMode == 1) {
            expandToFullscreen();
            fullscreenButton.setImageResource(R.drawable.btn_window);
        } else {
            collapseToInline();
            fullscreenButton.setImageResource(R.drawable.btn_fullscreen);
        }
    }

    /**
     * Requires an existing player and an attached rootView. Playback is paused while rootView
     * moves to the activity content at full size, then unmuted, set on a black background,
     * widened, and resumed without any visibility check.
     */
    public final void expandToFullscreen() {
        displayMode = 0;

        pauseVideo();

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ViewGroup par = (ViewGroup) rootView.getParent();
        par.removeView(rootView);
        this.getActivity().addContentView(rootView, params);


        videoPlayer.setMuted(false);
        rootView.setBackgroundColor(Color.BLACK);
        videoPlayer.getLayout().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayer.getLayout().requestLayout();
        resumeVideo();
    }

    /**
     * Moves rootView back into container, mutes the player, restores the inline width and a
     * transparent background, and resumes only if the ad is visible in its inline position.
     */
    public final void collapseToInline() {
        pauseVideo();
        if (rootView.getParent() != null) {
            ViewGroup par = (ViewGroup) rootView.getParent();
            par.removeView(rootView);
        }

        container.addView(rootView);
        displayMode = 1;
        videoPlayer.setMuted(true);
        videoPlayer.getLayout().getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        videoPlayer.getLayout().requestLayout();
        rootView.setBackgroundColor(Color.TRANSPARENT);

        if (isAdVisible()) {
            resumeVideo();
        }
    }

    /**
     * The local visible rect is the on-screen part in the view's own coordinates, and the ad
     * counts as visible only when that part spans the centre line on both axes. For example, with
     * height 400 the centre is 200: a visible top of 250 fails, while a top of 150 with bottom 400
     * passes. Integer division means a height of 401 also uses 200.
     */
    public final Boolean isAdVisible() {
        if (finished) {
            return false;
        } else {
            Rect bounds = new Rect();
            rootView.getLocalVisibleRect(bounds);
            int top_inset = bounds.top;
            int bot_inset = bounds.bottom;
            int right_inset = bounds.right;
            int left_inset = bounds.left;
            int height_inset = rootView.getHeight();
            int width_inset = rootView.getWidth();
            if (bot_inset < height_inset / 2) return false;
            if (top_inset > height_inset / 2) return false;

            if (right_inset < width_inset / 2) return false;
            if (left_inset > width_inset / 2) return false;
            return true;
        }
    }

    /**
     * The playing flag changes only when a player exists to pause.
     */
    public final void pauseVideo() {
        if (videoPlayer != null) {
            videoPlayer.pause();
            playing = false;
        }
    }

    public final void resumeVideo() {
        if (videoPlayer != null) {
            videoPlayer.resume();
            playing = true;
        }
    }

}
