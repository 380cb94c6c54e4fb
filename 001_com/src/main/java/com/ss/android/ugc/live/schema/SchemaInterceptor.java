/*
 * Decides whether a schema URI is intercepted; every call returns false, whatever the arguments.
 */
package com.ss.android.ugc.live.schema;

import android.content.Context;
import android.net.Uri;

public class SchemaInterceptor {
    public static boolean isIntercepted(Context context, Uri uri, boolean callFromSDK, boolean canShowGuide) {
        return false;
    }
}
