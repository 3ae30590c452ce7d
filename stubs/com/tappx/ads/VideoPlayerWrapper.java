// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class VideoPlayerWrapper implements VideoPlayer2 {
    public final VideoDataSource source;

    public VideoPlayerWrapper(VideoDataSource source) {
        this.source = source;
    }
}
