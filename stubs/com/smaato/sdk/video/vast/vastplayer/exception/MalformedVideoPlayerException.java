// Stand-in for the Smaato SDK's video player error (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer.exception;

public class MalformedVideoPlayerException extends Exception {
    public MalformedVideoPlayerException(String message) {
        super(message);
    }
}
