/*
 * A public wrapper view that exposes read-only queries on an inner player view, videoView, where
 * the real state lives. Each getter forwards to videoView when it is set. When it is missing, the
 * getter returns a neutral value: 0 for sizes and times, false for flags. The size and time
 * getters also log a debug message for a missing videoView; the flag getters return false
 * silently.
 */
package jp.co.privonia.gnadsdk.videoplayer;

import android.widget.FrameLayout;

import jp.co.privonia.gnadsdk.internal.videoplayer.GNSVastVideoPlayerView;

import unnamed.InViewLogger;
import unnamed.VideoPlayerListener2;

/** 再生のView */
public class GNSVideoPlayerView extends FrameLayout {

    /**
     * Used only on the null-videoView paths, so those paths need it set.
     */
    public InViewLogger logger;

    /** 再生の動作クラス */
    public GNSVastVideoPlayerView videoView;

    /**
     * Stored and returned as is; nothing in this class calls it.
     */
    public VideoPlayerListener2 listener;

    /**
     * Like the inner view, this passes a null Context to FrameLayout.
     */
    protected GNSVideoPlayerView() {
        super(null);
    }

    /**
     * Returns 0 rather than throwing when no inner view is attached, so callers cannot tell an
     * unknown size from a real zero.
     */
    public int getMediaFileWidth() {
        if (this.videoView != null) {
            return this.videoView.getMediaFileWidth();
        } else {
            logger.debug(GNSVideoPlayerView.class.getSimpleName(), "getMediaFileWidth videoView is null");
            return 0;
        }
    }

    public int getMediaFileHeight() {
        if (this.videoView != null) {
            return this.videoView.getMediaFileHeight();
        } else {
            logger.debug(GNSVideoPlayerView.class.getSimpleName(), "getMediaFileHeight videoView is null");
            return 0;
        }
    }

    public float getMediaFileAspect() {
        if (this.videoView != null) {
            // The cast makes this a float division: 1920 by 1080 gives about 1.778. A height of 0
            // gives Infinity, or NaN if the width is also 0, instead of throwing.
            return ((float)videoView.getMediaFileWidth()) / videoView.getMediaFileHeight();
        } else {
            logger.debug(GNSVideoPlayerView.class.getSimpleName(), "getMediaFileAspect videoView is null");
            return 0;
        }
    }

    public VideoPlayerListener2 getListener() {
        return listener;
    }

    public float getDuration() {
        if (this.videoView != null) {
            // The value is in seconds, and it falls back to the media source's duration when the
            // inner player has recorded none.
            return videoView.getDuration();
        } else {
            logger.debug(GNSVideoPlayerView.class.getSimpleName(), "getDuration videoView is null");
            return 0;
        }
    }

    public boolean getMuted() {
        // Unlike the size and time getters, the flag getters log nothing when videoView is null.
        if (videoView != null) {
            return videoView.getMuted();
        } else {
            return false;
        }
    }

    public float getCurrentPosition() {
        if (this.videoView != null) {
            return videoView.getCurrentPosition();
        } else {
            logger.debug(GNSVideoPlayerView.class.getSimpleName(), "getCurrentPosition videoView is null");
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

    public boolean getVisibilityCurrentTimeLabel() {
        if (videoView != null) {
            return videoView.getVisibilityCurrentTimeLabel();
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

    public boolean getAutoLoop() {
        if (videoView != null) {
            return videoView.getAutoLoop();
        } else {
            return false;
        }
    }


}
