// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import java.io.Serializable;

public class VastTracker implements Serializable {
    private final String url;
    private boolean tracked;

    public VastTracker(String url) {
        this.url = url;
    }

    public boolean isTracked() {
        return tracked;
    }

    public void setTracked() {
        tracked = true;
    }
}
