// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.content.Context;
import android.view.View;

public interface AdDisplay {
    void setListener(Listener listener);

    boolean tryRender(Context context, AdData data);

    void releasePending();

    void release();

    void onRenderInfo(View view, RenderInfo info);

    interface Listener {
        void onRendered(AdData adData, View view);

        void onImpression(AdData adData);

        void onClick(AdData adData);

        void onClosed(AdData adData);

        void onError(AdError error);
    }
}
