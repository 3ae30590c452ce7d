// Stand-in for Amazon Publisher Services' (APS, com.amazon.android:aps-sdk, which no registry reachable
// here serves) AdError: why a bid request failed.
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { NO_FILL }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
