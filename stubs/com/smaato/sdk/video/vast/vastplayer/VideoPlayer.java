// Stand-in for the Smaato SDK's video player (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

public interface VideoPlayer {
    long getDuration();

    void setVolume(float volume);
}
