// Stand-in for the Smaato SDK's flow error sink: errors that no subscriber can take are logged (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

import android.util.Log;

public final class FlowPlugins {
    private FlowPlugins() {
    }

    public static void onError(Throwable t) {
        Log.e("FlowPlugins", "undeliverable error", t);
    }
}
