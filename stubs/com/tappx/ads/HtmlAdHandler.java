// Stand-in for part of the tappx SDK (not served by any registry here).
// It asks the unit's ad from the SDK's host, mapped by the app's server setting (HttpClient.resolveUrl:
// this machine by default), on a worker thread. A 200 answer with a body is the ad's markup; anything
// else, or no answer, reports "no fill" to the callback, on the main thread.
package com.tappx.ads;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;


import unnamed.HttpClient;

public class HtmlAdHandler implements AdHandler {
    public static final String AD_URL = "https://ssp.tappx.example/rtb/banner";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdData adData;
    private volatile boolean destroyed;

    public static class Factory implements AdHandler.Factory {
        @Override
        public boolean canHandle(AdData adData) {
            return adData != null && adData.getKey() != null && !adData.getKey().isEmpty();
        }

        @Override
        public AdHandler create() {
            return new HtmlAdHandler();
        }
    }

    @Override
    public void load(Context context, final Callback callback, final AdData adData) {
        this.adData = adData;
        final String url = HttpClient.resolveUrl(Uri.parse(AD_URL).buildUpon()
                .appendQueryParameter("key", adData.getKey()).build().toString());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String body = HttpClient.get(url);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        if (body == null || body.isEmpty()) {
                            callback.onHandlerError(HtmlAdHandler.this, AdError.NO_FILL);
                        } else {
                            adData.setContent(body);
                            callback.onHandlerFinished(HtmlAdHandler.this);
                        }
                    }
                });
            }
        }, "tappx-ad-request").start();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public AdData getAdData() {
        return adData;
    }
}
