// Stand-in for part of the AdPopcorn SSP SDK (not served by any registry here).
// Keeps the activity and settings that the host hands it.
package com.igaworks.ssp;

import android.app.Activity;

public class AdPopcornSSP {
    private static Activity activity;
    private static double latitude;
    private static double longitude;
    private static boolean gdprConsent;

    public static void init(Activity activity) {
        AdPopcornSSP.activity = activity;
    }

    public static void destroy() {
        activity = null;
    }

    public static void setLocation(double latitude, double longitude) {
        AdPopcornSSP.latitude = latitude;
        AdPopcornSSP.longitude = longitude;
    }

    public static void gdprConsentAvailable(boolean hasConsent) {
        gdprConsent = hasConsent;
    }
}
