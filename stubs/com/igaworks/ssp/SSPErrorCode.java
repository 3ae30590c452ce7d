// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
package com.igaworks.ssp;

public class SSPErrorCode {
    public static final SSPErrorCode NO_AD = new SSPErrorCode(5002, "no ad");

    private final int errorCode;
    private final String errorMessage;

    public SSPErrorCode(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
