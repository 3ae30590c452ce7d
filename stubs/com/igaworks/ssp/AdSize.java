// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
package com.igaworks.ssp;

public enum AdSize {
    BANNER_320x50(0),
    BANNER_300x250(1),
    BANNER_320x100(2);

    private final int value;

    AdSize(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
