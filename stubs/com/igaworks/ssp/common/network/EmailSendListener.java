// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
package com.igaworks.ssp.common.network;

public interface EmailSendListener {
    void onResult(ApiResponse.Result result, String message, String errorMessage, boolean ignored);
}
