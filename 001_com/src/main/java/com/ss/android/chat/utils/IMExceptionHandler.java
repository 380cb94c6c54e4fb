/*
 * Forwards server-side API exceptions to the shared error helper for display and ignores every
 * other exception or throwable.
 */
package com.ss.android.chat.utils;

import android.content.Context;

import com.bytedance.ies.api.exceptions.server.ApiServerException;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;

public class IMExceptionHandler {
    public static void handleIMException(Context context, Exception e) {
        if (e instanceof ApiServerException)
            ApiErrorHelper.handleException(context, e);
    }

    /**
     * Overload for a plain Throwable, used when the static type is not Exception, and it filters
     * the same way.
     */
    public static void handleIMException(Context context, Throwable throwable) {
        if (throwable instanceof ApiServerException)
            ApiErrorHelper.handleException(context, throwable);
    }
}
