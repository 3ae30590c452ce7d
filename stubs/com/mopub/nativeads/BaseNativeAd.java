// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.nativeads;

import android.view.View;

public abstract class BaseNativeAd {
    private NativeEventListener nativeEventListener;

    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();

    public void setNativeEventListener(NativeEventListener listener) {
        this.nativeEventListener = listener;
    }

    protected final void notifyAdImpressed() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdImpressed();
        }
    }

    protected final void notifyAdClicked() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdClicked();
        }
    }
}
