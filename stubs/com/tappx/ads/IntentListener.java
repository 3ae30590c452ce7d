// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import android.content.Intent;

public interface IntentListener {
    void startRequest();

    void onInstallIntent(Intent intent);
}
