// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.mobileads;

import java.util.HashMap;
import java.util.Map;

public class AdData {
    private final Map<String, String> extras;

    public AdData(Map<String, String> extras) {
        this.extras = extras == null ? new HashMap<String, String>() : extras;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
