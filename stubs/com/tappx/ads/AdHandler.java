// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.content.Context;

public interface AdHandler {
    void load(Context context, Callback callback, AdData adData);

    void destroy();

    AdData getAdData();

    interface Factory {
        boolean canHandle(AdData adData);

        AdHandler create();
    }

    interface Callback {
        void onHandlerFinished(AdHandler handler);

        void onHandlerError(AdHandler handler, AdError error);
    }
}
