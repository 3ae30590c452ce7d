// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class NetworkError extends Exception {
    public enum Reason {
        PARSE_ERROR
    }

    public final Reason reason;

    public NetworkError(Reason reason) {
        super(reason.name());
        this.reason = reason;
    }
}
