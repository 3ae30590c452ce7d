// Stand-in for the Smaato SDK's video ad view factory's player listener (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.ad;

public final class VideoAdViewFactory {
    private VideoAdViewFactory() {
    }

    public interface VideoPlayerListener {
        void onVideoPlayerReady();
    }
}
