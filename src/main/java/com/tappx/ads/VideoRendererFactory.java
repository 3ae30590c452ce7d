/*
 * Builds web renderers and video players that read through the CacheManager for the application
 * context, and maps URLs to their cached form. Creating a factory clears that cache.
 */
package com.tappx.ads;

import android.content.Context;
import android.widget.VideoView;

import java.util.ArrayList;

import com.tappx.ads.VideoPlayerWrapper;
import com.tappx.ads.WebRenderer;

public class VideoRendererFactory {
    private final Context appContext;

    public VideoRendererFactory(Context context) {
        // Only the application context is stored, so the factory does not keep a passed Activity
        // context alive; the cache is cleared once per factory instance.
        this.appContext = context.getApplicationContext();
        clearCache();
    }

    public void clearCache() {
        CacheManager.getInstance(appContext).clear();
    }

    public Renderer createRenderer(TappxWebView webView) {
        return new WebRenderer(webView, new WebCacheSource(
                CacheManager.getInstance(appContext),
             webView
        ));
    }

    public VideoPlayer2 createVideoController(VideoView videoView, ArrayList<VideoSource> videoSources) {
        // With no sources, a NoOpVideoPlayer is returned instead of a data source over an empty
        // list.
        if (!videoSources.isEmpty()) {
            return new VideoPlayerWrapper(new VideoDataSource(
                    CacheManager.getInstance(appContext),
                    videoView,
                    videoSources));
        } else {
            return new NoOpVideoPlayer();
        }
    }

    public String resolveCachedUrl(String url) {
        return CacheManager.getInstance(appContext).getCachedUrl(url);
    }
}
