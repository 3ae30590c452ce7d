/*
 * Builds a VAST video player presenter in two stages. present asks the player creator to prepare
 * playback of the scenario's media file, and the creator's callback passes the outcome to
 * createPresenter. createPresenter either forwards the failure or assembles the presenter from the
 * session plus icon, companion and state-machine parts. The caller gets the outcome only through
 * the result consumer, as an Either whose left holds the presenter and whose right holds the
 * exception, never as a return value. The four factories are fixed at construction and shared
 * across calls.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.StateMachine;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.tracking.VastErrorTracker;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerModel;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerStateMachineFactory;
import com.smaato.sdk.video.vast.vastplayer.VideoTimings;
import com.smaato.sdk.video.vast.widget.companion.CompanionPresenterFactory;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.icon.IconPresenterFactory;

public class VastPresenterFactory {

    @NonNull
    public final VastVideoPlayerCreator mediaFileLoader;
    @NonNull
    public final CompanionPresenterFactory companionFactory;
    @NonNull
    public final IconPresenterFactory iconFactory;
    @NonNull
    public final VastVideoPlayerStateMachineFactory stateMachineFactory;

    public VastPresenterFactory(@NonNull VastVideoPlayerCreator mediaFileLoader,
                                @NonNull CompanionPresenterFactory companionFactory,
                                @NonNull IconPresenterFactory iconFactory,
                                @NonNull VastVideoPlayerStateMachineFactory stateMachineFactory) {
        this.mediaFileLoader = Objects.requireNonNull(mediaFileLoader);
        this.companionFactory = Objects.requireNonNull(companionFactory);
        this.iconFactory = Objects.requireNonNull(iconFactory);
        this.stateMachineFactory = Objects.requireNonNull(stateMachineFactory);
    }

    /**
     * Checks logger, model and result up front, and reads vastScenario for its media file scenario
     * before loading starts. The timings and the player listener go only to the player creator,
     * not to the presenter built later.
     */
    public void present(@NonNull Logger logger,
                        @NonNull VastScenario vastScenario,
                        @NonNull VastVideoPlayerModel model,
                        @NonNull VastErrorTracker vastErrorTracker,
                        @NonNull NonNullConsumer<Either<VastVideoPlayerPresenter, Exception>> result,
                        @NonNull VideoTimings videoTimings, VideoAdViewFactory.VideoPlayerListener listener) {
        Objects.requireNonNull(logger);
        Objects.requireNonNull(model);
        Objects.requireNonNull(result);

        mediaFileLoader.prepareVideoPlayer(logger,
                vastScenario.vastMediaFileScenario,
                vastErrorTracker,
                eitherMediaFileSession -> onMediaFileLoaded(logger, vastScenario, model, result,
                        eitherMediaFileSession),
                videoTimings,
                listener);

    }

    /**
     * Adapts the creator's callback, binding the values captured in present to a call to
     * createPresenter.
     */
    private void onMediaFileLoaded(Logger logger,
                                   VastScenario vastScenario,
                                   VastVideoPlayerModel model,
                                   NonNullConsumer<Either<VastVideoPlayerPresenter, Exception>> result,
                                   Either<VastPlayerSession, Exception> eitherMediaFileSession) {

            createPresenter(logger, vastScenario, model, eitherMediaFileSession,
                    result);
    }

    public final void createPresenter(@NonNull Logger logger,
                                 @NonNull VastScenario vastScenario,
                                 @NonNull VastVideoPlayerModel model,
                                 @NonNull Either<VastPlayerSession, Exception> eitherMediaFileSession,
                                 @NonNull NonNullConsumer<Either<VastVideoPlayerPresenter, Exception>> result) {
        // A non-null right value means preparation failed. In that case no presenter parts are
        // created, and the consumer receives that exception.
        Exception exception = eitherMediaFileSession.right();
        if (exception != null) {
            result.accept(Either.right(exception));
            return;
        }
        // With no exception, the session must be present, so an Either holding neither value fails
        // here instead of producing a presenter.
        final VastPlayerSession vastPlayerSession = Objects.requireNonNull(eitherMediaFileSession.left());
        // The icon presenter is built from the media file scenario alone, while the companion
        // presenter and the state machine take the whole scenario.
        final VastElementPresenter iconPresenter = iconFactory.create(logger,
                vastScenario.vastMediaFileScenario);
        final VastElementPresenter companionPresenter = companionFactory.create(logger, vastScenario);
        final StateMachine<VastPlayerState, VastPlayerEvent> stateMachine = stateMachineFactory.create(vastScenario);

        result.accept(Either.left(new VastVideoPlayerPresenter(logger,
                model,
                companionPresenter,
                iconPresenter,
                vastPlayerSession,
                stateMachine)));
    }
}
