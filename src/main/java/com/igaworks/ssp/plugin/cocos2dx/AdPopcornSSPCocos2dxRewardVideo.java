/*
 * Bridges one reward video ad between Cocos2d-x native code and the AdPopcorn SSP SDK.
 * createInstance replaces any earlier instance, using the activity from AdPopcornSSPCocos2dx.init.
 * setInterstitialEventCallbackListener registers the reward video listener, which forwards events
 * to seven native callbacks. loadAd and showAd post to the UI thread and check for the ad there.
 */
package com.igaworks.ssp.plugin.cocos2dx;

import com.igaworks.ssp.SSPErrorCode;
import com.igaworks.ssp.part.video.AdPopcornSSPRewardVideoAd;
import com.igaworks.ssp.part.video.listener.IRewardVideoAdEventCallbackListener;

public class AdPopcornSSPCocos2dxRewardVideo {

    private static AdPopcornSSPRewardVideoAd rewardVideoAd = null;

    /**
     * Each call creates a new ad, so the placement and listener have to be applied again
     * afterwards.
     */
    public static void createInstance() {
        rewardVideoAd = new AdPopcornSSPRewardVideoAd(AdPopcornSSPCocos2dx.currentActivity);
    }

    public static void setPlacementId(String placementId) {
        if(rewardVideoAd != null)
            rewardVideoAd.setPlacementId(placementId);
    }

    /**
     * Attaches the listener to the current ad only and does nothing before createInstance. Play
     * completion passes rewardAmount and the success flag through unchanged.
     */
    public static void setInterstitialEventCallbackListener() {
        if (rewardVideoAd != null)
            rewardVideoAd.setRewardVideoAdEventCallbackListener(new IRewardVideoAdEventCallbackListener() {
                @Override
                public void OnRewardVideoAdOpened() {
                    AdPopcornSSPCocos2dxRewardVideo.OnRewardVideoAdOpened();
                }

                @Override
                public void OnRewardVideoAdLoaded() {
                    AdPopcornSSPCocos2dxRewardVideo.OnRewardVideoAdLoaded();
                }

                @Override
                public void OnRewardVideoAdLoadFailed(SSPErrorCode arg0) {
                    AdPopcornSSPCocos2dxRewardVideo.OnRewardVideoAdLoadFailed(arg0.getErrorCode(), arg0.getErrorMessage());
                }

                @Override
                public void OnRewardVideoAdClosed() {
                    AdPopcornSSPCocos2dxRewardVideo.OnRewardVideoAdClosed();
                }

                @Override
                public void OnRewardVideoAdClicked() {
                    AdPopcornSSPCocos2dxRewardVideo.OnRewardVideoAdClicked();
                }

                @Override
                public void OnRewardVideoAdOpenFalied() {
                    AdPopcornSSPCocos2dxRewardVideo.OnRewardVideoAdOpenFalied();
                }

                @Override
                public void OnRewardVideoPlayCompleted(int rewardAmount, boolean success) {
                    AdPopcornSSPCocos2dxRewardVideo.OnRewardVideoPlayCompleted(rewardAmount, success);
                }
            });
    }

    /**
     * The try covers only the posting of the runnable, for example when currentActivity is still
     * null; anything the SDK's loadAd throws later on the UI thread is outside this catch.
     */
    public static synchronized void loadAd() {
        try {
            AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    if(getRewardVideoAd() != null) {
                        getRewardVideoAd().loadAd();
                    }
                }

                public Runnable start() {
                    return this;
                }
            }).start());
        }
        catch(Exception e) { }
    }

    /**
     * Makes no ready check here: showAd is called whenever the ad exists, and any outcome comes
     * back through the listener.
     */
    public static synchronized void showAd() {
        try {
            AdPopcornSSPCocos2dx.currentActivity.runOnUiThread((new Runnable() {
                @Override
                public void run() {
                    if (getRewardVideoAd() != null) {
                        getRewardVideoAd().showAd();
                    }
                }

                public Runnable start() {
                    return this;
                }
            }).start());
        }
        catch(Exception e) { }
    }

    public static AdPopcornSSPRewardVideoAd getRewardVideoAd() {
        return rewardVideoAd;
    }


    /**
     * Native-side handlers called by the listener that setInterstitialEventCallbackListener
     * installs.
     */
    public static native void OnRewardVideoAdOpened();
    public static native void OnRewardVideoAdLoaded();
    public static native void OnRewardVideoAdLoadFailed(int errorCode, String errorMessage);
    public static native void OnRewardVideoAdClosed();
    public static native void OnRewardVideoAdClicked();
    public static native void OnRewardVideoAdOpenFalied();
    public static native void OnRewardVideoPlayCompleted(int rewardAmount, boolean success);
}
