// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) SDKUtilities: reads a bid's price point and bid info.
package com.amazon.device.ads;

public final class SDKUtilities {
    private SDKUtilities() {}

    public static String getPricePoint(DTBAdResponse response) {
        return response.pricePoint;
    }

    public static String getBidInfo(DTBAdResponse response) {
        return response.bidInfo;
    }
}
