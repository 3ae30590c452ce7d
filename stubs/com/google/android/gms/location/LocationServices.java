package com.google.android.gms.location;

import android.content.Context;

/** Stand-in for Google Play services' location API (Play services are not served). */
public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
