package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Play services' fused location client (Play services are not served): the
 * last location is the platform's last known fix (GPS, else network, else passive), or null when
 * there is none or the permission is missing, as the real client may answer.
 */
public class FusedLocationProviderClient {
    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @SuppressWarnings("MissingPermission")
    public Task<Location> getLastLocation() {
        Location location = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager != null) {
                for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                    location = manager.getLastKnownLocation(provider);
                    if (location != null) break;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            location = null;
        }
        return new Task<>(location);
    }
}
