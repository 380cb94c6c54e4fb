/*
 * Reads the mobile network operator code (MCC followed by MNC) from TelephonyManager. It returns
 * an empty string when the context is null or the lookup throws.
 */
package com.ss.android.ugc.live.manager.network;

import android.content.Context;
import android.telephony.TelephonyManager;

public class NetworkUtils2 {
    public static String getMccMnc(Context context) {
        String mccMnc = "";
        if (context == null) {
            return mccMnc;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Any Throwable from the lookup is swallowed, so callers receive the empty default
            // instead of an exception.
            mccMnc = telephonyManager.getNetworkOperator();
        } catch (Throwable th) {
        }
        return mccMnc;
    }
}
