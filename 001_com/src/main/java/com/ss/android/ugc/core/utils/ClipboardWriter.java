/*
 * Wraps ClipboardUtils.setPrimaryText, turning its exception into a false result and success into
 * true.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;

public class ClipboardWriter {

    public static boolean write(Context context, String content) {
        // The content doubles as the label.
        return write(context, content, content);
    }

    public static boolean write(Context context, String label, String text) {
        boolean success = false;

        try {
            ClipboardUtils.setPrimaryText(text);
            success = true;
        } catch (Exception ignored) {

        }

        return success;
    }

}
