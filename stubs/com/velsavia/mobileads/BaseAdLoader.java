// Stand-in for the velsavia UCX SDK's ad loader (the SDK is not served by any registry here).
// loadAd sends the ad request for the unit to the SDK's native host, mapped by the app's server
// setting (HttpClient.resolveUrl: this machine by default), on a worker thread. A 200 answer with a
// body goes to handleServerExtras as the custom event data; anything else, or no answer, is
// reported as NO_FILL through handleLoadError, on the main thread.
package com.velsavia.mobileads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velsavia.ucx.UcxErrorCode;

import java.util.HashMap;
import java.util.Map;

import unnamed.DataKey;
import unnamed.HostConfig;
import unnamed.HttpClient;

public class BaseAdLoader {
    public final Context context;
    public RequestParams requestParams = new RequestParams();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private String supplyChain;
    private String usPrivacy;
    private String gdpr;

    public BaseAdLoader(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setSupplyChainString(String supplyChain) {
        this.supplyChain = supplyChain;
    }

    public void setUSPrivacy(String usPrivacy) {
        this.usPrivacy = usPrivacy;
    }

    public void setGDPR(int consent, String consentString, int subject) {
        this.gdpr = consent + "," + consentString + "," + subject;
    }

    public void loadAd() {
        Uri.Builder uri = Uri.parse("https://" + HostConfig.nativeHost + "/m/ad").buildUpon()
                .appendQueryParameter("id", adUnitId == null ? "" : adUnitId)
                .appendQueryParameter("dt", String.valueOf(requestParams.deliveryType))
                .appendQueryParameter("at", String.valueOf(requestParams.adType));
        if (supplyChain != null) uri.appendQueryParameter("schain", supplyChain);
        if (usPrivacy != null) uri.appendQueryParameter("us_privacy", usPrivacy);
        if (gdpr != null) uri.appendQueryParameter("gdpr", gdpr);
        final String url = HttpClient.resolveUrl(uri.build().toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body = HttpClient.get(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (body == null || body.isEmpty()) {
                            handleLoadError(UcxErrorCode.NO_FILL);
                        } else {
                            Map<String, String> extras = new HashMap<>();
                            extras.put(DataKey.CUSTOM_EVENT_DATA.getKey(), body);
                            handleServerExtras(extras);
                        }
                    }
                });
            }
        }, "ucx-ad-request").start();
    }

    public void handleServerExtras(Map<String, String> serverExtras) {
    }

    public void handleLoadError(UcxErrorCode errorCode) {
        reportFailure(errorCode);
    }

    public void reportFailure(UcxErrorCode errorCode) {
    }

    public static class RequestParams {
        int startDelay;
        int linearity;
        int deliveryType;
        int adType;

        public void setStartDelay(int startDelay) {
            this.startDelay = startDelay;
        }

        public void setLinearity(int linearity) {
            this.linearity = linearity;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }
    }
}
