/*
 * Converts dp to pixels. 3dp at density 1.5 gives 5.0, so an int cast rounds. A null context
 * returns dp unscaled.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;

public final class ContextInflaterUtil {
    private ContextInflaterUtil() {
    }

    public static float dip2Px(Context context, float dp) {
        if (context == null) {
            return dp;
        }
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }
}
