// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): what a fetch asks for.
package com.taboola.android.tblnative;

public class TBLRequestData {
    private int recCount = 1;
    private boolean available = true;

    public TBLRequestData setRecCount(int recCount) {
        this.recCount = recCount;
        return this;
    }

    public TBLRequestData setAvailable(boolean available) {
        this.available = available;
        return this;
    }
}
