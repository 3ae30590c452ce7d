// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) MRAIDPolicy.
package com.amazon.device.ads;

public enum MRAIDPolicy { CUSTOM }
