/*
 * String helpers built on TextUtils.isEmpty that accept null input.
 */
package com.ss.android.ugc.live.community.analytics;

import android.text.TextUtils;

public class StringUtils2 {

    public static boolean isNotEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }


    public static String nullOrEmptyReturnEmptyString(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            return string;
        }
    }

    public static boolean equalIgnoreCase(String a, String b) {
        // With a non-null a, a null b gives false. Only when a is null are both sides turned into
        // "" first, so a null a matches a null or empty b.
        if (a != null) {
            return a.equalsIgnoreCase(b);
        }
        if (TextUtils.isEmpty(a)) {
            a = "";
        }
        if (TextUtils.isEmpty(b)) {
            b = "";
        }
        return a.equalsIgnoreCase(b);
    }

}
