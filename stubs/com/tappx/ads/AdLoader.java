// Stand-in for part of the tappx SDK (not served by any registry here).
// An install-referrer load (load) is a request that this stand-in cannot serve: it fails.
package com.tappx.ads;

import android.content.Context;

public interface AdLoader {
    void setListener(Listener listener);

    boolean start(Context context, AdData adData);

    void cancelCurrent();

    void cancelPending();

    default void load(LoadListener listener) {
        listener.onFailed(new Failure());
    }

    interface Listener {
        void onLoaded(AdData adData, AdHandler handler);

        void onLoadFailed(AdError error);
    }

    interface LoadListener {
        void onLoaded(LoadedAd ad);

        void onFailed(Failure failure);
    }
}
