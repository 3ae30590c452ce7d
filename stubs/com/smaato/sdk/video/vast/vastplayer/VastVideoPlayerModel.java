// Stand-in for the Smaato SDK's VAST player model (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

public class VastVideoPlayerModel {}
