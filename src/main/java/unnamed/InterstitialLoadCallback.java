/*
 * Listens to the mediation adapter created by AdResponseRunnable and turns its events into calls
 * on the dialog's ad listener. onAdLoaded stores the response as the dialog's mediation manager
 * and shows it if the dialog is on screen. onAdData caches vendor data and routes it by adapter
 * name to the bacon request, the web ad path through AdDataRunnable, or direct rendering. The
 * failure, click and close callbacks forward to the listener. The dialog's loaded and finished
 * flags keep success and failure from being reported more than once.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 전면 광고 어댑터 로드 콜백.
 *
 * 어댑터 광고 로드 성공/실패, 광고 데이터 수신, 광고 클릭/닫힘 이벤트를 처리한다.
 */
public class InterstitialLoadCallback implements InterstitialAdListener {

    public final AdResponseRunnable responseRunnable;

    public InterstitialLoadCallback(AdResponseRunnable responseRunnable) {
        this.responseRunnable = responseRunnable;
    }

    @Override
    public void onAdLoaded(AdResponse adResponse) {
        // The cached vendor data is cleared because the adapter delivered its own ad.
        PreferenceStore.putString(InterstitialDialog.contextOf(responseRunnable.listener.dialog),
                "Key.INTERSTITIAL_CACHE_DATA", "");
        // The manager is stored before the show call below reads it back from the dialog.
        InterstitialDialog.setMediationManager(responseRunnable.listener.dialog, adResponse);
        if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null
                && !InterstitialDialog.isLoaded(responseRunnable.listener.dialog)) {
            InterstitialDialog.setLoaded(responseRunnable.listener.dialog, true);
            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onLoadedAdInfo(true, "");
        }
        // When the dialog is on screen, the adapter's ad is shown and DismissDialogRunnable closes
        // the dialog 200 ms later if it is still showing.
        if (responseRunnable.listener.dialog.isShowing()) {
            InterstitialDialog.getMediationManager(responseRunnable.listener.dialog).show();
            new Handler().postDelayed(new DismissDialogRunnable(this), 200L);
        }
        if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null) {
            // onOpened is sent whenever a listener exists, even when the dialog was not showing
            // and nothing was shown here.
            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onOpened();
        }
    }

    @Override
    public void onAdData(String str, AdResponse adResponse) {
        // A missing listener is only logged; the data is still cached and routed below.
        if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) == null) {
            AdLog.debug("Interstitial mInterstitialAdCallback null");
        }
        // Empty data, or data containing that userid marker, goes to the no-fill branch at the
        // end.
        if (!TextUtils.isEmpty(str) && !str.contains("userid=sampleuser01")) {
            try {
                PreferenceStore.putString(InterstitialDialog.contextOf(responseRunnable.listener.dialog),
                        "Key.INTERSTITIAL_CACHE_DATA", str);
                PreferenceStore.putLong(InterstitialDialog.contextOf(responseRunnable.listener.dialog),
                        "Key.INTERSTITIAL_CACHE_DATA_TIME", System.currentTimeMillis());
                AdLog.debug("Interstitial getVendorAdData adapter : " + adResponse.getAdapterName());

                // Adapter names are compared in lower case, so AppBacon and APPBACON both take
                // this branch.
                if (adResponse.getAdapterName().toLowerCase().equals("appbacon")) {
                    InterstitialDialog.setBaconUnitIdFromInner(responseRunnable.listener.dialog, adResponse.getUnitId());
                    // Success is reported right after the bacon request is started, without
                    // waiting for its result, and the early return skips clearing the mediation
                    // manager.
                    InterstitialDialog.requestBaconAdFromInner(responseRunnable.listener.dialog, str);
                    if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null
                            && !InterstitialDialog.isLoaded(responseRunnable.listener.dialog)) {
                        InterstitialDialog.setLoaded(responseRunnable.listener.dialog, true);
                        InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onLoadedAdInfo(true, "");
                    }
                    return;
                }

                if (adResponse.getAdapterName().toLowerCase().equals("mbadapter") || adResponse.getAdapterName().toLowerCase().equals("mbmixadapter")) {
                    // Both web adapters are shown 10 ms later by AdDataRunnable, with the
                    // response's unit id passed as the web URL.
                    new Handler().postDelayed(new AdDataRunnable(this, adResponse,
                            adResponse.getUnitId()), 10L);
                } else {
                    JSONObject jSONObject = new JSONObject(str);
                    // Other vendor data must be JSON with a client array whose first entry's
                    // length is not 0; a missing length also reads as 0 through optInt, while a
                    // missing or empty client array throws into the catch below.
                    if (jSONObject.getJSONArray("client").getJSONObject(0).optInt("length") == 0) {
                        AdLog.debug("Interstitial getVendorAdData nofill");
                        PreferenceStore.putString(InterstitialDialog.contextOf(responseRunnable.listener.dialog),
                                "Key.INTERSTITIAL_CACHE_DATA", "");
                        // The cache is cleared and no fill is reported once; the return also skips
                        // clearing the mediation manager.
                        if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null
                                && !InterstitialDialog.isFinished(responseRunnable.listener.dialog)) {
                            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onLoadedAdInfo(false, "No fill");
                            InterstitialDialog.setFinishedFromInner(responseRunnable.listener.dialog, true);
                            return;
                        }
                        return;
                    }
                    AdLog.debug("Interstitial getVendorAdData onLoadedAdInfo");
                    if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null
                            && !InterstitialDialog.isLoaded(responseRunnable.listener.dialog)) {
                        InterstitialDialog.setLoaded(responseRunnable.listener.dialog, true);
                        InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onLoadedAdInfo(true, "");
                    }
                    // The data is rendered only while the dialog is showing; otherwise it just
                    // stays in the cache written above.
                    if (responseRunnable.listener.dialog.isShowing()) {
                        InterstitialDialog.renderAdFromInner(responseRunnable.listener.dialog, jSONObject, false);
                    }
                }
            } catch (Exception e) {
                // Parse or routing errors are only printed, so no failure is reported to the
                // listener, and the manager is still cleared next.
                e.printStackTrace();
            }
            // Reached after the web-adapter and rendering paths and after any exception, leaving
            // the dialog without a mediation manager.
            InterstitialDialog.setMediationManager(responseRunnable.listener.dialog, null);
        } else if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null
                && !InterstitialDialog.isFinished(responseRunnable.listener.dialog)) {
            InterstitialDialog.setFinishedFromInner(responseRunnable.listener.dialog, true);
            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onLoadedAdInfo(false, "No fill");
        }
    }

    @Override
    public void onAdFailedToLoad(String str) {
        if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null
                && !InterstitialDialog.isFinished(responseRunnable.listener.dialog)) {
            InterstitialDialog.setFinishedFromInner(responseRunnable.listener.dialog, true);
            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onLoadedAdInfo(false, "No fill");
        }
    }

    /**
     * A cancelled adapter ad is reported only as closed, without the CLOSE click event that
     * onAdClosed sends.
     */
    @Override
    public void onAdCancel() {
        if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null) {
            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onClosed();
        }
    }

    /**
     * App-finish and impression events are ignored.
     */
    @Override
    public void onAppFinish() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdClicked() {
        if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null) {
            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onClickEvent(AdTypes.AdEvent.ADCLICK);
        }
    }

    @Override
    public void onAdClosed() {
        if (InterstitialDialog.getAdListener(responseRunnable.listener.dialog) != null) {
            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onClickEvent(AdTypes.AdEvent.CLOSE);
            InterstitialDialog.getAdListener(responseRunnable.listener.dialog).onClosed();
        }
    }
}
