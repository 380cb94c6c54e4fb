/*
 * Compares two cache keys after normalizing each, so an empty key equals "-1_0" and "abc" equals
 * "abc_0".
 */
package com.bytedance.android.live.core.utils;

import android.text.TextUtils;

public class CacheKeyUtils {
    // Empty keys become "-1"; keys without an underscore get "_0" appended.
    private static String normalizeKey(String str) {
        if (TextUtils.isEmpty(str)) {
            str = String.valueOf(-1);
        }
        // A key with an underscore anywhere, such as "a_b", is returned unchanged.
        return !str.contains("_") ? TextUtils.concat(new CharSequence[]{str, "_", String.valueOf(0)}).toString() : str;
    }

    public static boolean equal(String str, String str2) {
        if (TextUtils.equals(normalizeKey(str), normalizeKey(str2))) {
            return true;
        }
        return false;
    }
}
