// Stand-in for the velsavia UCX SDK's interstitial listener type (the SDK is not served by any
// registry here); the bundled code only hands it on.
package com.velsavia.ucx;

public interface CustomEventInterstitialListener {
}
