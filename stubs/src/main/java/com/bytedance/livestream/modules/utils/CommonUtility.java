// Stand-in for the live-stream engine's device quirk checks (no quirks known).
package com.bytedance.livestream.modules.utils;

import android.content.Context;

public final class CommonUtility {
    private CommonUtility() {
    }

    public static boolean isSpecialFrontCamera() {
        return false;
    }

    public static int getSpecialFrontCameraDegrees() {
        return 0;
    }

    public static boolean shouldForbidFilter(Context context) {
        return false;
    }

    public static boolean shouldHandleSpecialColor(Context context) {
        return false;
    }
}
