/*
 * Reports whether Google Play services are usable on this device, exposing the raw status code, a
 * success check, and a readable error message.
 */
package com.ss.android.ugc.share.sharelet.youtube;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleServiceHelper {
    public static int getGoogleServiceCode(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    public static boolean googleServiceEable(Context context) {
        // Status code 0 is ConnectionResult.SUCCESS, so every other code counts as unavailable.
        return getGoogleServiceCode(context) == 0;
    }

    public static String getErrorString(Context context) {
        return "Google Service " + GoogleApiAvailability.getInstance().getErrorString(getGoogleServiceCode(context));
    }
}
