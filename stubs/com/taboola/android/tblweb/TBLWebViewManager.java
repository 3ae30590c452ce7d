// Stand-in for the Taboola SDK's web view manager (served only from Taboola's own repository, not
// reachable here): it hands a web widget's parameters to the monitor, which is never connected
// here, so they are only logged.
package com.taboola.android.tblweb;

import android.util.Log;

import java.util.HashMap;

public class TBLWebViewManager {
    public void prepareAndSendParamsToMonitor(String webViewUrl, HashMap<String, String> params) {
        Log.d("TBLWebViewManager", webViewUrl + " " + params);
    }
}
