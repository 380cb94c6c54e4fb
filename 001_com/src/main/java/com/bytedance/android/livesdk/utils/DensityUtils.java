/*
 * Same conversion as ContextInflaterUtil.dip2Px, including its half-pixel offset and null
 * handling.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static float dip2Px(Context context, float dp) {
        return ContextInflaterUtil.dip2Px(context, dp);
    }
}
