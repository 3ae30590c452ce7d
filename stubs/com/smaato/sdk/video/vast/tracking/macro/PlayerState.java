// Stand-in for the Smaato SDK's VAST player state for error tracking: the error code (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.tracking.macro;

public final class PlayerState {
    public final int errorCode;

    private PlayerState(int errorCode) {
        this.errorCode = errorCode;
    }

    public static final class Builder {
        private int errorCode;

        public Builder setErrorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public PlayerState build() {
            return new PlayerState(errorCode);
        }
    }
}
