// Stand-in for the Smaato SDK's skip button visibility (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

public final class SkipButtonVisibilityManager {
    public final VideoTimings videoTimings;

    private SkipButtonVisibilityManager(VideoTimings videoTimings) {
        this.videoTimings = videoTimings;
    }

    public static SkipButtonVisibilityManager create(VideoTimings videoTimings) {
        return new SkipButtonVisibilityManager(videoTimings);
    }
}
