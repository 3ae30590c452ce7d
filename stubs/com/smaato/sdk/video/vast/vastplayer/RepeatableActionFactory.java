// Stand-in for the Smaato SDK's repeatable action factory (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.vastplayer;

public class RepeatableActionFactory {}
