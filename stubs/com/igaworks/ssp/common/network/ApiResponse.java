// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
package com.igaworks.ssp.common.network;

public class ApiResponse {
    public enum Result {
        SUCCESS,
        FAIL
    }
}
