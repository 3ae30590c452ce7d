// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// Every ad request goes to the SSP's host, mapped by the app's server setting (HttpClient:
// this machine by default). The stand-in serves no ad, so whatever answers, the request ends as
// NO_AD, on the main thread.
package com.igaworks.ssp;

import org.json.JSONObject;

import unnamed.AdError;
import unnamed.HttpClient;
import unnamed.ResponseListener;

public class SspRequest {
    public static final String AD_URL = "https://ssp.adpopcorn.example/v1/ad";

    public interface Callback {
        void onFailed(SSPErrorCode error);
    }

    public static void request(String appKey, String placementId, String type, final Callback callback) {
        HttpClient.newRequest(AD_URL)
                .addParam("app_key", appKey)
                .addParam("placement_id", placementId)
                .addParam("type", type)
                .setResponseListener(new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        callback.onFailed(SSPErrorCode.NO_AD);
                    }

                    @Override
                    public void onError(AdError error) {
                        callback.onFailed(SSPErrorCode.NO_AD);
                    }
                })
                .execute();
    }
}
