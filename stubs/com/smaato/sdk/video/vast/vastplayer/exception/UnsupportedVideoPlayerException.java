// Stand-in for the Smaato SDK's video player error (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer.exception;

public class UnsupportedVideoPlayerException extends Exception {
    public UnsupportedVideoPlayerException(String message) {
        super(message);
    }
}
