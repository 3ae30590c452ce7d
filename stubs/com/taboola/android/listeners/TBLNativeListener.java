// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): the listener that hears clicks on native items. Returning
// true lets the SDK open the clicked item.
package com.taboola.android.listeners;

public class TBLNativeListener {
    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic, String customData) {
        return true;
    }
}
