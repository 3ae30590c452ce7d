/*
 * A view for native video ads that answers read-only queries by delegating to an inner player
 * view, videoView. Each getter checks that videoView is set; if not, it returns 0 for sizes and
 * times or false for flags. Only the size and time getters log a debug message in that case. The
 * listener is kept in a public field and handed back unchanged.
 */
package jp.co.privonia.sdk.ads.nativead;

import android.widget.FrameLayout;

import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerView;

import unnamed.InViewLogger;
import unnamed.NativeVideoPlayerListener;

/** 再生のView */
public class GNSNativeVideoPlayerView extends FrameLayout {
    /** 再生の動作クラス */
    public GNSVastVideoPlayerView videoView;

    /**
     * Passes a null Context to FrameLayout, as the other player views do.
     */
    protected GNSNativeVideoPlayerView() {
        super(null);
    }
    /**
     * Needed only when videoView is null, because the size and time getters log through it then.
     */
    public InViewLogger logger;

    public NativeVideoPlayerListener listener;

    public NativeVideoPlayerListener getListener() {
        return listener;
    }

    /**
     * Returns 0 when no inner view is attached, which also makes getMediaFileAspect's fallback 0.
     */
    public int getMediaFileWidth() {
        if (this.videoView != null) {
            return this.videoView.getMediaFileWidth();
        } else {
            logger.debug(GNSNativeVideoPlayerView.class.getSimpleName(), "getMediaFileWidth videoView is null");
            return 0;
        }
    }

    public int getMediaFileHeight() {
        if (this.videoView != null) {
            return this.videoView.getMediaFileHeight();
        } else {
            logger.debug(GNSNativeVideoPlayerView.class.getSimpleName(), "getMediaFileHeight videoView is null");
            return 0;
        }
    }

    public float getMediaFileAspect() {
        if (this.videoView != null) {
            // Float division of width by height, so 1280 by 720 gives about 1.778; a height of 0
            // yields Infinity or NaN and does not throw.
            return ((float)videoView.getMediaFileWidth()) / videoView.getMediaFileHeight();
        } else {
            logger.debug(GNSNativeVideoPlayerView.class.getSimpleName(), "getMediaFileAspect videoView is null");
            return 0;
        }
    }

    public float getDuration() {
        if (this.videoView != null) {
            // Reported in seconds, with the inner view's fallback to the media source's duration
            // when the recorded duration is 0.
            return videoView.getDuration();
        } else {
            logger.debug(GNSNativeVideoPlayerView.class.getSimpleName(), "getDuration videoView is null");
            return 0;
        }
    }

    public boolean getMuted() {
        // The flag getters report false silently when there is no inner view.
        if (videoView != null) {
            return videoView.getMuted();
        } else {
            return false;
        }
    }

    public float getCurrentPosition() {
        if (this.videoView != null) {
            // Converts the inner view's millisecond position to seconds, so 500 ms gives 0.5.
            return videoView.getCurrentPosition();
        } else {
            logger.debug(GNSNativeVideoPlayerView.class.getSimpleName(), "getCurrentPosition videoView is null");
            return 0f;
        }
    }

    public boolean getVisibilityMuteButton() {
        if (videoView != null) {
            return videoView.getVisibilityMuteButton();
        } else {
            return false;
        }
    }

    public boolean getVisibilityProgressbar() {
        if (videoView != null) {
            return videoView.getVisibilityProgressbar();
        } else {
            return false;
        }
    }

    public boolean getVisibilityReplayButton() {
        if (videoView != null) {
            return videoView.getVisibilityReplayButton();
        } else {
            return false;
        }
    }

}
