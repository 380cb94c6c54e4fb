/*
 * Compares keys after normalising them: an empty key becomes "-1", and a key without an underscore
 * gets "_0" appended. So "123" equals "123_0", and null equals "-1_0".
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

public class SuffixKeyUtils {
    private static String appendDefaultSuffix(String str) {
        if (TextUtils.isEmpty(str)) {
            str = String.valueOf(-1L);
        }
        if (str.contains("_")) {
            return str;
        }
        return TextUtils.concat(new CharSequence[]{str, "_", String.valueOf(0L)}).toString();
    }

    public static boolean equal(String a, String b) {
        return TextUtils.equals(appendDefaultSuffix(a), appendDefaultSuffix(b));
    }
}
