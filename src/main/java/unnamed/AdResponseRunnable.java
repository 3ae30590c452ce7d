/*
 * Runs on the main thread with the server's ad JSON and decides how the dialog gets its ad. With
 * useMediation and mediation enabled, it builds an InterstitialAd adapter and loads it with an
 * InterstitialLoadCallback that points back to this runnable. With mediation off, an empty JSON
 * reports no fill, and any other JSON is cached with a timestamp and reported as loaded. Without
 * useMediation, the JSON is rendered directly and the cache entry is cleared.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 광고 서버 응답 후 처리 Runnable.
 *
 * useMediation 여부로 어댑터(mediation) vs 직접 렌더링으로 분기.
 */
public class AdResponseRunnable implements Runnable {

    public final AdResponseListener listener;
    public final JSONObject adJson;

    public AdResponseRunnable(AdResponseListener listener, JSONObject adJson) {
        this.listener = listener;
        this.adJson = adJson;
    }

    @Override
    public void run() {
        if (listener.useMediation) {
            // The adapter is stored on the dialog first because the next statement reads it back
            // through getAdapter to start the load.
            if (AdSettings.mediationEnabled) {
                InterstitialDialog.setAdapter(listener.dialog,
                        new InterstitialAd(InterstitialDialog.contextOf(listener.dialog),
                                adJson, InterstitialDialog.getPopupType(listener.dialog)));
                InterstitialDialog.getAdapter(listener.dialog).loadAd(
                        new InterstitialLoadCallback(this));
            } else if (adJson.length() == 0) {
                // JSONObject.length() counts keys, so an object with no keys at all is treated as
                // no fill.
                AdLog.debug("Interstitial getVendorAdData1 nofill");
                if (InterstitialDialog.getAdListener(listener.dialog) != null
                        && !InterstitialDialog.isFinished(listener.dialog)) {
                    InterstitialDialog.setFinishedFromInner(listener.dialog, true);
                    InterstitialDialog.getAdListener(listener.dialog).onLoadedAdInfo(false, "No fill");
                }
            } else {
                PreferenceStore.putString(InterstitialDialog.contextOf(listener.dialog),
                        "Key.INTERSTITIAL_CACHE_DATA", adJson.toString());
                PreferenceStore.putLong(InterstitialDialog.contextOf(listener.dialog),
                        "Key.INTERSTITIAL_CACHE_DATA_TIME", System.currentTimeMillis());
                InterstitialDialog.setMediationManager(listener.dialog, null);
                AdLog.debug("Interstitial getVendorAdData1 onLoadedAdInfo");
                if (InterstitialDialog.getAdListener(listener.dialog) != null
                        && !InterstitialDialog.isLoaded(listener.dialog)) {
                    // The loaded flag keeps success from being reported twice for one dialog.
                    InterstitialDialog.setLoaded(listener.dialog, true);
                    InterstitialDialog.getAdListener(listener.dialog).onLoadedAdInfo(true, "");
                }
            }
        } else {
            InterstitialDialog.renderAdFromInner(listener.dialog, adJson, false);
            PreferenceStore.putString(InterstitialDialog.contextOf(listener.dialog),
                    "Key.INTERSTITIAL_CACHE_DATA", "");
        }
    }
}
