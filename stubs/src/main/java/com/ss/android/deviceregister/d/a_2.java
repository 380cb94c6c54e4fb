// Stand-in for the device-register SDK's cdid holder (not served by any registry); no cdid is ever issued.
package com.ss.android.deviceregister.d;

import android.content.Context;

public class a_2 {
    public static String get(Context context) {
        return "";
    }
}
