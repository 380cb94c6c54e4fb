package com.ss.android.ugc.live.tools.provider;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Pair;

import java.util.List;

public class LocationHelper {

    /**
     * return the longitude/latitude stored in a pair.
     * If no enabled provider has a last known location the result is null
     * @param context the system Context
     * @return the first field is longitude and the second field is latitude
     */
    public static Pair<Double, Double> getLocation( Context context) {
        return findLastKnownLocation(context);
    }

    /**
     * Takes the first enabled provider, in getProviders order, that has a cached fix. No new fix
     * is requested, so the result may be old.
     */
    private static Pair<Double, Double> findLastKnownLocation(Context context) {
        Pair<Double, Double> gps = null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                // Longitude goes first and latitude second, the order getLocation documents.
                gps = new Pair<>(location.getLongitude(), location.getLatitude());
                break;
            }
        }
        return gps;
    }
}
