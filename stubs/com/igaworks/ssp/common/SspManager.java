// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// The SDK's site key, and its API client: an inquiry mail is posted to the SSP's host, mapped by
// the app's server setting (HttpClient: this machine by default); the listener gets the server's
// answer as it came, or its failure.
package com.igaworks.ssp.common;

import android.content.Context;

import com.igaworks.ssp.common.network.ApiResponse;
import com.igaworks.ssp.common.network.EmailSendListener;

import org.json.JSONObject;

import unnamed.AdError;
import unnamed.HttpClient;
import unnamed.ResponseListener;

public class SspManager {
    public static final String INQUIRY_URL = "https://ssp.adpopcorn.example/v1/inquiry";

    private static final SspManager INSTANCE = new SspManager();

    private final ApiClient apiClient = new ApiClient();
    private String siteKey;

    public static SspManager getInstance() {
        return INSTANCE;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public ApiClient getApiClient() {
        return apiClient;
    }

    public static class ApiClient {
        public void sendEmail(Context context, String siteKey, String email, String message, final EmailSendListener listener) {
            HttpClient.newRequest(INQUIRY_URL)
                    .addParam("site_key", siteKey)
                    .addParam("email", email)
                    .addParam("message", message)
                    .setResponseListener(new ResponseListener() {
                        @Override
                        public void onSuccess(JSONObject object) {
                            listener.onResult(ApiResponse.Result.SUCCESS, object.toString(), null, false);
                        }

                        @Override
                        public void onError(AdError error) {
                            listener.onResult(ApiResponse.Result.FAIL, null, String.valueOf(error), false);
                        }
                    })
                    .execute();
        }
    }
}
