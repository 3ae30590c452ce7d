// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) DTBAdView: the banner that renders a won bid. Rendering fails
// through the listener's onAdFailed, posted to the main thread as the SDK answers.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class DTBAdView extends FrameLayout {
    private final DTBAdBannerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DTBAdView(Context context, DTBAdBannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void fetchAd(String bidInfo) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailed(DTBAdView.this);
            }
        });
    }
}
