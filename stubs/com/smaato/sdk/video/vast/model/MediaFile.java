// Stand-in for the Smaato SDK's VAST media file (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.model;

public final class MediaFile {
    public final String url;
    public final int width;
    public final int height;

    public MediaFile(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
