// Stand-in for part of the tappx SDK (not served by any registry here).
// Base of the SDK's loading and display steps: a failed step reports "no fill" to onFailure, a
// reset renderer reports it to onRenderError.
package com.tappx.ads;

import android.view.View;

public abstract class BaseAdDisplay {
    protected void notifyLoaded() {
    }

    protected void notifyFailed() {
        onFailure(AdError.NO_FILL);
    }

    protected void prepareRender() {
    }

    protected void reset() {
        onRenderError(AdError.NO_FILL);
    }

    public void onFailure(AdError error) {
    }

    public void onRenderError(AdError error) {
    }

    public void onBindView(View view, RenderInfo renderInfo) {
    }
}
