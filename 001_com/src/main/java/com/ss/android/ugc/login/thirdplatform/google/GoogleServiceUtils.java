/*
 * Wraps GoogleApiAvailability to test whether Play Services is usable for a context and to
 * describe why it is not.
 */
package com.ss.android.ugc.login.thirdplatform.google;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleServiceUtils {
    public static int getGoogleServiceCode(Context context){
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
    }

    public static boolean googleServiceEable(Context context){
        // Only code 0 counts as available, the same test that GoogleAuth.checkPlayServices uses.
        return getGoogleServiceCode(context)==0;
    }

    public static String getErrorString(Context context){
        // Queries availability again instead of reusing getGoogleServiceCode, then prefixes the
        // library's error text with "Google Service ".
        return "Google Service " + GoogleApiAvailability.getInstance().getErrorString(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context));
    }
}
