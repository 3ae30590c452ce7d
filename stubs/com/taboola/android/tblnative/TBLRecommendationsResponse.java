// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): the placements a fetch returned, by name.
package com.taboola.android.tblnative;

import java.util.HashMap;
import java.util.Map;

public class TBLRecommendationsResponse {
    private final Map<String, TBLPlacement> placementsMap = new HashMap<>();

    public Map<String, TBLPlacement> getPlacementsMap() {
        return placementsMap;
    }
}
