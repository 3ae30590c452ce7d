/*
 * Holds the state of a video ad player view: its media player, its playback state, its control
 * widgets, and the flags that say which controls may show. It keeps the widgets in step with that
 * state. Each visibility setter stores its flag and then calls the matching update method, so the
 * widget is refreshed at once; setMuted also pushes the new volume to the media player. The mute
 * and replay buttons also read playbackState, so their update methods must be called again after
 * that field changes. Duration and position are stored in milliseconds and reported in seconds.
 */
package jp.co.privonia.gnadsdk.internal.videoplayer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import unnamed.InViewLogger;
import unnamed.MediaSource;
import unnamed.PlayerIcons;
import unnamed.VideoPlayerListener;

/** 再生の動作クラス */
public class GNSVastVideoPlayerView extends FrameLayout {
    /**
     * Passes a null Context to FrameLayout, so this no-argument constructor gives a view with no
     * context attached.
     */
    protected GNSVastVideoPlayerView() {
        super(null);
    }

    public Activity activity;
    public MediaSource mediaInfo;
    public InViewLogger logger;

    /**
     * Only updateVolume reads this field, and it skips all work while the field is null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Read by updateMuteButton and updateReplayButton, so setting it alone does not refresh either
     * button.
     */
    public PlaybackState playbackState;
    public ProgressBar progressBar;
    public ImageButton muteButton;
    public ImageButton replayButton;

    public LinearLayout currentTimeLabel;
    /**
     * The visibility flags record what the caller asked for; the update methods combine them with
     * playbackState and with null checks on the widgets.
     */
    public boolean visibilityMuteButton;
    public boolean visibilityCurrentTimeLabel;
    public boolean visibilityProgressbar;
    public boolean visibilityReplayButton;

    /**
     * Chooses both the mute icon and the player volume, and setMuted keeps the two in step.
     */
    public boolean muted;
    public int mediaFileWidth;
    public int mediaFileHeight;
    public boolean autoLoop;

    /** 再生位置 ms */
    public int currentPositionMs;
    /** デュレーション ms */
    public int durationMs;

    /**
     * Runs from BEFOREPLAY to PLAYING, may pass through SUSPENDED while in the background, and
     * ends at FINISHED; only FINISHED changes which buttons can show.
     */
    public enum PlaybackState {
        /** プレイヤー起動前 */
        BEFOREPLAY,
        /** プレイヤー起動後、再生中 */
        PLAYING,
        /** プレイヤー起動後、中断中(バックグラウンド) */
        SUSPENDED,
        /** プレイヤー起動後、再生終了後 */
        FINISHED;
    }

    public void setListener(VideoPlayerListener listener) {
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** コントローラー */
    public final void updateCurrentTimeLabelVisibility() {
        // A missing label is skipped rather than an error, so this is safe to call before the
        // widgets are created.
        if (visibilityCurrentTimeLabel) {
            if (this.currentTimeLabel != null) {
                this.currentTimeLabel.setVisibility(VISIBLE);
            }
        } else {
            if (this.currentTimeLabel != null) {
                this.currentTimeLabel.setVisibility(INVISIBLE);
            }
        }
    }

    public final void updateMuteButton() {
        // The mute button shows only while its flag is set and playback has not finished, so at
        // FINISHED it is hidden even when the flag is true.
        if (visibilityMuteButton && playbackState != PlaybackState.FINISHED) {
            if (this.muteButton != null) {
                this.muteButton.setVisibility(VISIBLE);
                // The icon is refreshed on every visible update, so calling this after changing
                // muted is enough to swap it.
                if (muted) {
                    this.muteButton.setImageBitmap(PlayerIcons.getMutedIcon());
                } else {
                    this.muteButton.setImageBitmap(PlayerIcons.getUnmutedIcon());
                }
            }
        } else {
            if (this.muteButton != null) {
                this.muteButton.setVisibility(INVISIBLE);
            }
        }
    }

    public final void updateProgressBar() {
        if (visibilityProgressbar) {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(VISIBLE);
            }
        } else {
            if (this.progressBar != null) {
                this.progressBar.setVisibility(INVISIBLE);
            }
        }
    }

    public final void updateReplayButton() {
        // This is the reverse of the mute rule: the replay button shows only when its flag is set
        // and playbackState is FINISHED.
        if (visibilityReplayButton && playbackState == PlaybackState.FINISHED) {
            if (this.replayButton != null) {
                this.replayButton.setVisibility(VISIBLE);
            }
        } else {
            if (this.replayButton != null) {
                this.replayButton.setVisibility(INVISIBLE);
            }
        }
    }

    public void setVisibilityMuteButton(boolean visibilityMuteButton) {
        this.visibilityMuteButton = visibilityMuteButton;
        updateMuteButton();
    }

    public boolean getVisibilityMuteButton() {
        return visibilityMuteButton;
    }

    public void setVisibilityProgressbar(boolean visibilityProgressbar) {
        this.visibilityProgressbar = visibilityProgressbar;
        updateProgressBar();
    }

    public boolean getVisibilityProgressbar() {
        return visibilityProgressbar;
    }

    public void setVisibilityCurrentTimeLabel(boolean visibilityCurrentTimeLabel) {
        this.visibilityCurrentTimeLabel = visibilityCurrentTimeLabel;
        updateCurrentTimeLabelVisibility();
    }

    public boolean getVisibilityCurrentTimeLabel() {
        return visibilityCurrentTimeLabel;
    }

    public void setVisibilityReplayButton(boolean visibilityReplayButton) {
        this.visibilityReplayButton = visibilityReplayButton;
        updateReplayButton();
    }

    public boolean getVisibilityReplayButton() {
        return visibilityReplayButton;
    }

    public void setAutoLoop(boolean loop) {
        this.autoLoop = loop;
    }

    public boolean getAutoLoop() {
        return autoLoop;
    }

    /**
     * The icon is updated before the volume; an IllegalStateException from the player is caught
     * inside updateVolume, so the icon still changes if setting the volume fails.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        updateMuteButton();
        updateVolume();
    }

    public boolean getMuted() {
        return muted;
    }

    public int getMediaFileWidth() {
        return this.mediaFileWidth;
    }

    public int getMediaFileHeight() {
        return this.mediaFileHeight;
    }

    /**
     * Converts milliseconds to seconds, so 1500 ms gives 1.5. A stored value of 0 counts as
     * unknown and falls back to the media source's duration when one is set.
     */
    public float getDuration() {
        float duration = ((float)this.durationMs) / 1000f;
        if (duration == 0 && this.mediaInfo != null) {
            duration = this.mediaInfo.getDuration();
        }
        return duration;
    }

    public float getCurrentPosition() {
        // Multiplying by 1f makes the division a float division: 2500 ms gives 2.5, where plain
        // int division would truncate to 2.
        return 1f * this.currentPositionMs / 1000;
    }

    public final void updateVolume() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            try {
                // Mutedか否かでvolumeを決める
                float vol = this.muted ? 0 : 1;
                float volRev = !this.muted ? 1 : 0;
                player.setVolume(vol, volRev);
            } catch (IllegalStateException exception) {
                logger.debug(GNSVastVideoPlayerView.class.getSimpleName(),"setVolume Err: " + exception.getMessage());
            }
        }
    }
}
