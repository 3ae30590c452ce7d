// Stand-in for the Smaato SDK's video player preparer: no video player can be made here, so each preparation fails (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.video.ad.VideoAdViewFactory;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.vastplayer.exception.UnsupportedVideoPlayerException;

public class VideoPlayerPreparer {
    public void prepareNewVideoPlayer(Logger logger, MediaFile mediaFile,
                                      NonNullConsumer<Either<VideoPlayer, Exception>> result,
                                      VideoAdViewFactory.VideoPlayerListener listener) {
        result.accept(Either.right(new UnsupportedVideoPlayerException("no video player")));
    }
}
