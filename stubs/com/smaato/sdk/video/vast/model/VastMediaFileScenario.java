// Stand-in for the Smaato SDK's VAST media file scenario: the file to play and the duration the ad gives (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.model;

public final class VastMediaFileScenario {
    public final MediaFile mediaFile;
    public final long duration;

    public VastMediaFileScenario(MediaFile mediaFile, long duration) {
        this.mediaFile = mediaFile;
        this.duration = duration;
    }
}
