// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// The adapters' MoPub configuration; it keeps the parameters they cache.
package com.igaworks.ssp.part.partner.mopub;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AdpopcornSSPAdapterConfiguration {
    private final Map<String, String> cachedParameters = new HashMap<>();

    public void setCachedInitializationParameters(Context context, Map<String, String> parameters) {
        if (parameters != null) {
            cachedParameters.putAll(parameters);
        }
    }
}
