// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): a page of native placements.
package com.taboola.android.tblnative;

import com.taboola.android.TBLPublisherInfo;
import com.taboola.android.listeners.TBLNativeListener;

public class TBLNativePage {
    private final String pageType;
    private final String pageUrl;

    public TBLNativePage(String pageType, String pageUrl) {
        this.pageType = pageType;
        this.pageUrl = pageUrl;
    }

    public TBLNativeUnit build(String placement, TBLPublisherInfo publisherInfo, TBLRequestData requestData, TBLNativeListener listener) {
        return new TBLNativeUnit(placement, requestData, listener);
    }
}
