// Stand-in for the ExelBid SDK's native ad (com.onnuridmc.exelbid, a vendor SDK no registry
// reachable here serves): every load fails with "no fill" through the listener's onFailed, posted
// to the main thread as the SDK answers; nothing is ever shown.
package com.onnuridmc.exelbid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.onnuridmc.exelbid.common.ExelBidError;
import com.onnuridmc.exelbid.common.NativeViewBinder;
import com.onnuridmc.exelbid.common.OnAdNativeListener;

public class ExelBidNative {
    /** The HTTP status an ad server answers with when it has no ad. */
    private static final int STATUS_NO_CONTENT = 204;

    private final Context context;
    private final OnAdNativeListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private NativeViewBinder viewBinder;

    public ExelBidNative(Context context, String adUnitId, OnAdNativeListener listener) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void setNativeViewBinder(NativeViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(ExelBidError.NO_FILL, STATUS_NO_CONTENT);
                }
            }
        });
    }

    /** Shows the loaded ad; with no ad loaded there is nothing to show. */
    public void show() {}

    public void onPause() {}

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
