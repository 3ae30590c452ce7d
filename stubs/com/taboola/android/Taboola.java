// Stand-in for the Taboola Android SDK (com.taboola:android-sdk 3.x/4.x, served only from Taboola's
// own repository, not reachable here): init completes at once; a native page is built for the
// placement's requests (see TBLNativeUnit). Its internal implementation hands out the full-screen
// display settings (unnamed.FsdController), which keep their defaults.
package com.taboola.android;

import com.taboola.android.tblnative.TBLNativePage;

import unnamed.FsdController;

public final class Taboola {
    private static TBLPublisherInfo publisherInfo;
    private static final TaboolaImpl impl = new TaboolaImpl();

    /** The SDK's internal implementation. */
    public static final class TaboolaImpl {
        private final FsdController fsdManager = new FsdController();

        public FsdController getFsdManager() {
            return fsdManager;
        }
    }

    private Taboola() {}

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    public static TaboolaImpl getTaboolaImpl() {
        return impl;
    }

    public static TBLNativePage getNativePage(String pageType, String pageUrl) {
        return new TBLNativePage(pageType, pageUrl);
    }
}
