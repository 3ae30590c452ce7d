// Stand-in for the velsavia UCX SDK's interstitial (the SDK is not served by any registry here).
// It keeps the listener and values handed to it; it shows nothing.
package com.velsavia.mobileads;

import android.content.Context;

import com.velsavia.ucx.CustomEventInterstitialListener;

import unnamed.InterstitialConfig;

public class u {
    public final Context context;
    public final InterstitialConfig config;
    public CustomEventInterstitialListener listener;
    public boolean flag;
    public String value;
    public String extraValue;

    public u(Context context, InterstitialConfig config) {
        this.context = context;
        this.config = config;
    }

    public void l(CustomEventInterstitialListener listener, boolean flag, String value, String extraValue) {
        this.listener = listener;
        this.flag = flag;
        this.value = value;
        this.extraValue = extraValue;
    }
}
