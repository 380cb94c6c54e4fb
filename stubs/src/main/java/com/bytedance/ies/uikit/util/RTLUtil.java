// Stand-in for the uikit library's right-to-left helper (not served by any registry).
package com.bytedance.ies.uikit.util;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

public final class RTLUtil {
    private RTLUtil() {
    }

    public static boolean isAppRTL(Context context) {
        if (context == null) {
            return false;
        }
        Configuration configuration = context.getResources().getConfiguration();
        return configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
