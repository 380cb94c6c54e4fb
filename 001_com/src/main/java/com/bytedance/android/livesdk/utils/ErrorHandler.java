/*
 * Forwards any failure to the livesdk ExceptionUtils, which decides what the user is shown.
 */
package com.bytedance.android.livesdk.utils;

import android.content.Context;

public final class ErrorHandler {
    private ErrorHandler() {
    }

    public static void handleException(Context context, Throwable throwable) {
        ExceptionUtils.handleException(context, throwable);
    }
}
