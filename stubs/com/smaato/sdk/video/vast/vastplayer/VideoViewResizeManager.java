// Stand-in for the Smaato SDK's video view sizing for a media file (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

import com.smaato.sdk.video.vast.model.MediaFile;

public final class VideoViewResizeManager {
    public final MediaFile mediaFile;

    private VideoViewResizeManager(MediaFile mediaFile) {
        this.mediaFile = mediaFile;
    }

    public static VideoViewResizeManager create(MediaFile mediaFile) {
        return new VideoViewResizeManager(mediaFile);
    }
}
