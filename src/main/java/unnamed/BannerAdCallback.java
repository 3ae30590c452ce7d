/*
 * Handles the result of an HTTP request for banner ad data for one placement. The fields keep the
 * request settings so that the response and failure paths can reuse them. A successful response
 * with a body is read as a JSON string, closed, and passed with those settings to
 * MobonAdManager.handleResponse. A network failure falls back to mediation info stored for the
 * placement, if there is any. Otherwise the failure is reported to the callback on the main
 * thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.httpmodule.Call;
import com.httpmodule.Callback;
import com.httpmodule.MobonResponse;

import java.io.IOException;

public final class BannerAdCallback implements Callback {

    /**
     * These are set once in the constructor; MediationInfoRunnable receives this whole object, so
     * it can read them too.
     */
    public final Context context;
    public final String placementId;
    public final boolean cacheEnabled;
    public final AdCallback callback;
    public final boolean preload;
    public final int adCount;

    public BannerAdCallback(Context context, String placementId, boolean cacheEnabled, int adCount, boolean preload, AdCallback adCallback) {
        this.context = context;
        this.placementId = placementId;
        this.cacheEnabled = cacheEnabled;
        this.adCount = adCount;
        this.preload = preload;
        this.callback = adCallback;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // Network 장애일때
        AdLog.logTagged("API_MOBILE_BANNER ERROR", "error => " + e.toString());
        // The key is the fixed prefix plus placementId, so each placement has its own stored list;
        // a null or empty value goes to the error branch.
        final String mediationList = PreferenceStore.getString(context, "Key.MEDIATION_INFO_ARRAY" + placementId);
        if (!TextUtils.isEmpty(mediationList)) {
            // fall back to the stored mediation info
            new Handler(Looper.getMainLooper()).post(new MediationInfoRunnable(this, mediationList));
        } else {
            // The callback is posted to the main looper, so it runs on the UI thread whatever
            // thread reported the failure.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // With a null callback the failure is dropped silently.
                    if (callback != null) {
                        callback.onResult(false, null, e.toString());
                    }
                }
            });
        }

    }

    @Override
    public void onResponse(Call call, final MobonResponse response) {
        if (response != null && response.isSuccessful() && response.body() != null) {
            // The body is read before close is called.
            final String json = response.body().string();
            AdLog.log("getMobonAdData data : " + json);
            response.close();

            // This runs on the thread that delivered the response, not on the main looper.
            MobonAdManager.handleResponse(context, json, placementId, cacheEnabled, adCount, preload, callback);
        } else {
            // response data 없을때
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        // An unsuccessful status, a null response and a missing body all get this
                        // same fixed message.
                        callback.onResult(false, null,"NoConnectNetwork");
                    }
                }
            });
        }
    }

}
