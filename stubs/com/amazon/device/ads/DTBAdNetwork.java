// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) DTBAdNetwork: the mediation the app runs APS under.
package com.amazon.device.ads;

public enum DTBAdNetwork { MAX }
