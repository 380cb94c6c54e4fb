// Stand-in for the live-stream SDK's right-to-left layout helper.
package com.bytedance.android.live.uikit.util;

import android.content.Context;
import android.view.View;

public final class RTLUtil {
    private RTLUtil() {
    }

    public static boolean isAppRTL(Context context) {
        return context != null && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
