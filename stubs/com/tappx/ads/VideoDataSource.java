// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.widget.VideoView;

import java.util.ArrayList;

public class VideoDataSource {
    public final CacheManager cacheManager;
    public final VideoView videoView;
    public final ArrayList<VideoSource> sources;

    public VideoDataSource(CacheManager cacheManager, VideoView videoView, ArrayList<VideoSource> sources) {
        this.cacheManager = cacheManager;
        this.videoView = videoView;
        this.sources = sources;
    }
}
