// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.content.Context;
import android.view.View;

public interface AdRenderer {
    void render(Context context, RenderCallback callback, AdData adData);

    void release();

    void applyRenderInfo(View view, RenderInfo info);

    AdData getAdData();

    interface RendererFilter {
        boolean accepts(AdData adData);

        AdRenderer createRenderer();
    }

    interface RenderCallback {
        void onLoaded(View view);

        void onImpression();

        void onClick();

        void onClosed();

        void onError(AdError error);

        void onDestroyed();
    }
}
