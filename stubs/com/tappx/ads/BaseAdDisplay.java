// Stand-in for part of the tappx SDK (not served by any registry here).
// Base of the SDK's loading and display steps: a failed step reports "no fill" to onFailure, a
// reset renderer reports it to onRenderError.
package com.tappx.ads;

import android.view.View;

public abstract class BaseAdDisplay {
    private boolean loaded;

    protected void notifyLoaded() {
        loaded = true;
    }

    protected void notifyFailed() {
        loaded = false;
        onFailure(AdError.NO_FILL);
    }

    protected void prepareRender() {
        loaded = false;
    }

    protected void reset() {
        loaded = false;
        onRenderError(AdError.NO_FILL);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void onFailure(AdError error) {
    }

    public void onRenderError(AdError error) {
    }

    public void onBindView(View view, RenderInfo renderInfo) {
    }
}
