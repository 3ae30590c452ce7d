// Stand-in for part of the tappx SDK (not served by any registry here).
// Shows nothing: the stand-in SDK has no loading screen.
package com.tappx.ads;

import android.content.Context;

public class LoadingIndicator {
    public LoadingIndicator(Context context) {
    }

    public void show() {
    }

    public void hide() {
    }
}
