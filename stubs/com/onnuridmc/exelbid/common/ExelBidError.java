// Stand-in for the ExelBid SDK's error codes (see ExelBidNative).
package com.onnuridmc.exelbid.common;

public enum ExelBidError {
    NO_FILL("No ads found.");

    private final String message;

    ExelBidError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
