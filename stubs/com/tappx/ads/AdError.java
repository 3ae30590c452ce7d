// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError("no fill");

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
