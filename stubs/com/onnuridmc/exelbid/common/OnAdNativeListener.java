// Stand-in for the ExelBid SDK's native ad listener (see ExelBidNative).
package com.onnuridmc.exelbid.common;

public interface OnAdNativeListener {
    void onFailed(ExelBidError error, int statusCode);

    void onClick();

    void onLoaded();

    void onShow();
}
