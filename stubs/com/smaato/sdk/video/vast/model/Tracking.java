// Stand-in for the Smaato SDK's VAST tracking event: its URL and, for progress events, its offset (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.model;

public final class Tracking {
    public final String url;
    public final String offset;

    public Tracking(String url, String offset) {
        this.url = url;
        this.offset = offset;
    }
}
