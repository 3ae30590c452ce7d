// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): one placement's items.
package com.taboola.android.tblnative;

import java.util.ArrayList;

public class TBLPlacement {
    private final ArrayList<TBLRecommendationItem> items = new ArrayList<>();

    public ArrayList<TBLRecommendationItem> getItems() {
        return items;
    }
}
