// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) DTBAdResponse: a won bid. No bid is ever won here.
package com.amazon.device.ads;

public class DTBAdResponse {
    String bidInfo = "";
    String pricePoint = "";
}
