// Stand-in for Meta Audience Network's Ad (com.facebook.android:audience-network-sdk, which no
// registry reachable here serves): the ad a listener is told about.
package com.facebook.ads;

public interface Ad {
}
