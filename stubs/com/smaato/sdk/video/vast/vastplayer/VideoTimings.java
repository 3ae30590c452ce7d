// Stand-in for the Smaato SDK's video timings: when the skip button may show (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

public final class VideoTimings {
    public final long skipOffsetMillis;

    public VideoTimings(long skipOffsetMillis) {
        this.skipOffsetMillis = skipOffsetMillis;
    }
}
