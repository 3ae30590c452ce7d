// Stand-in for the Smaato SDK's VAST error tracker: the errors it is told of are logged, as no VAST error URL is called here (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.vast.tracking;

import android.util.Log;

import com.smaato.sdk.video.vast.tracking.macro.PlayerState;

public class VastErrorTracker {
    public void track(PlayerState playerState) {
        Log.w("VastErrorTracker", "VAST error " + playerState.errorCode);
    }
}
