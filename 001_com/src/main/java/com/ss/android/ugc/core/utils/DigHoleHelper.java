/*
 * Static shortcut that passes the context to PushRecheckDialogConfig.isDigHoleScreen and returns
 * its answer unchanged.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;

import com.ss.android.ugc.core.screen.PushRecheckDialogConfig;

public class DigHoleHelper {
    public static boolean isDigHole(Context context) {
        return PushRecheckDialogConfig.isDigHoleScreen(context);
    }
}
