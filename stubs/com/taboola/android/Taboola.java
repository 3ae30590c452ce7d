// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): init completes at once; a native page is built for the
// placement's requests (see TBLNativeUnit).
package com.taboola.android;

import com.taboola.android.tblnative.TBLNativePage;

public final class Taboola {
    private static TBLPublisherInfo publisherInfo;

    private Taboola() {}

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    public static TBLNativePage getNativePage(String pageType, String pageUrl) {
        return new TBLNativePage(pageType, pageUrl);
    }
}
