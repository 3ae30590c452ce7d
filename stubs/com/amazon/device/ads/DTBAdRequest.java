// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) DTBAdRequest: every bid request fails with "no fill" through the
// callback's onFailure, posted to the main thread as the SDK answers.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<DTBAdSize> sizes = new ArrayList<>();
    private boolean autoRefresh;

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    public void setAutoRefresh() {
        autoRefresh = true;
    }

    public void loadAd(final DTBAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No ad for the requested sizes"));
            }
        });
    }

    public void stop() {
        autoRefresh = false;
        handler.removeCallbacksAndMessages(null);
    }
}
