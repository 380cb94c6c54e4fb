/*
 * Returns a recent last known location from the first enabled provider that has one within the age
 * limit, or null. The single helper is created lazily under a class-wide lock.
 */
package com.ss.android.ugc.live.detail.poi.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationHelper {
    private static LocationHelper instance;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }

        return instance;
    }

    public Location getLocation(Context context) {
        // A null context, a missing LocationManager, no qualifying fix or any exception all give
        // null.
        if (context == null) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            // Passing true limits the list to enabled providers, and they are checked in the order
            // the system returns them.
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                // first enabled provider whose last fix exists and is not older than the limit
                if (location != null && System.currentTimeMillis() - location.getTime() <= 18000000000L) {
                    return location;
                }
            }
        } catch (Exception e) {
        }

        return null;
    }
}
