// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) DTBAdCallback (see DTBAdRequest).
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);

    void onSuccess(DTBAdResponse dtbAdResponse);
}
