/*
 * Turns a VAST media scenario into a VastPlayerSession. prepareVideoPlayer asks the preparer for a
 * player for the scenario's media file and routes the result through a callback to
 * handlePlayerResult. That method reports player failures and duration mismatches to the error
 * tracker with an error code and passes an Exception to the callback. Otherwise it sets the volume
 * and passes on a new session that wraps the player, the scenario, resize and skip-button
 * managers, and the action factory.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.tracking.macro.PlayerState;
import com.smaato.sdk.video.vast.vastplayer.RepeatableActionFactory;
import com.smaato.sdk.video.vast.vastplayer.SkipButtonVisibilityManager;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerPreparer;
import com.smaato.sdk.video.vast.vastplayer.VideoTimings;
import com.smaato.sdk.video.vast.vastplayer.VideoViewResizeManager;
import com.smaato.sdk.video.vast.vastplayer.exception.MalformedVideoPlayerException;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;

public class VastVideoPlayerCreator {

    @NonNull
    public final VideoPlayerPreparer preparer;
    @NonNull
    public final RepeatableActionFactory factory;
    /**
     * When true, the prepared player's volume is set to 0, otherwise to 1, before the session is
     * handed out.
     */
    public final boolean muted;

    public VastVideoPlayerCreator(
            @NonNull VideoPlayerPreparer preparer,
            @NonNull RepeatableActionFactory factory,
            boolean muted) {
        this.preparer = Objects.requireNonNull(preparer);
        this.factory = Objects.requireNonNull(factory);
        this.muted = muted;
    }

    public void prepareVideoPlayer(
            @NonNull Logger logger,
            @NonNull VastMediaFileScenario scenario,
            @NonNull VastErrorTracker vastErrorTracker,
            @NonNull NonNullConsumer<Either<VastPlayerSession, Exception>> videoPlayerCb,
            @NonNull VideoTimings videoTimings,
            VideoAdViewFactory.VideoPlayerListener videoPlayerListener) {
        Objects.requireNonNull(logger);
        Objects.requireNonNull(videoPlayerCb);

        preparer.prepareNewVideoPlayer(logger, scenario.mediaFile, playerResult ->
                handlePlayerResult(scenario, playerResult, vastErrorTracker, videoPlayerCb, videoTimings), videoPlayerListener);
    }

    public final void handlePlayerResult(
            @NonNull VastMediaFileScenario scenario,
            @NonNull Either<VideoPlayer, Exception> playerResult,
            @NonNull VastErrorTracker vastErrorTracker,
            @NonNull NonNullConsumer<Either<VastPlayerSession, Exception>> videoPlayerCb,
            @NonNull VideoTimings videoTimings) {
        MediaFile mediaFile = scenario.mediaFile;
        Exception error;
        // A non-null right side is the failure. Rethrowing it lets the catch clauses pick the
        // code: 405 for unsupported or malformed players and 400 for any other exception. The
        // original exception is then sent to the callback.
        if ((error = playerResult.right()) != null) {
            try {
                throw error;
            } catch (UnsupportedVideoPlayerException | MalformedVideoPlayerException e) {
                vastErrorTracker.track(new PlayerState.Builder().setErrorCode(405).build());
            } catch (Exception e) {
                vastErrorTracker.track(new PlayerState.Builder().setErrorCode(400).build());
            }
            videoPlayerCb.accept(Either.right(error));
            return;
        }

        // With no error, the left side must hold the player; a null here throws instead of
        // reaching the callback.
        VideoPlayer nonNullVideoPlayer = Objects.requireNonNull(playerResult.left());
        // Player and scenario durations may differ by at most 3000: 32000 against 30000 passes,
        // while 33500 against 30000 gives 3500, which is tracked as code 202 and rejected.
        long durationDiff = Math.abs(nonNullVideoPlayer.getDuration() - scenario.duration);
        if (durationDiff > 3000L) {
            vastErrorTracker.track(new PlayerState.Builder().setErrorCode(202).build());
            videoPlayerCb.accept(Either.right(new Exception("Video player expecting different duration")));
            return;
        }

        VideoViewResizeManager videoViewResizeManager = VideoViewResizeManager.create(mediaFile);
        SkipButtonVisibilityManager skipButtonVisibilityManager = SkipButtonVisibilityManager.create(videoTimings);

        nonNullVideoPlayer.setVolume(muted ? 0f : 1f);
        videoPlayerCb.accept(Either.left(new VastPlayerSession(
                nonNullVideoPlayer,
                scenario,
                videoViewResizeManager,
                skipButtonVisibilityManager,
                factory)));
    }
}
