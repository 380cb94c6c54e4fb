package com.bytedance.android.livesdk.utils;

import android.content.Context;

/**
 * Shows the server's prompt for a failed live request, or a generic error text.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void handleException(Context context, Throwable throwable) {
        com.bytedance.android.live.core.network.util.ExceptionUtils.handleException(context, throwable);
    }
}
