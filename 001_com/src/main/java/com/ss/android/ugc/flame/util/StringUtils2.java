/*
 * String helpers built on TextUtils.isEmpty, which treats null and the empty string alike.
 */
package com.ss.android.ugc.flame.util;

import android.text.TextUtils;

public class StringUtils2 {
    private StringUtils2(){}
    public static boolean isNotEmpty(String str){
        return !TextUtils.isEmpty(str);
    }

    public static String nullOrEmptyReturnEmptyString(String str){
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static boolean equalIgnoreCase(final String str1, final String str2) {
        if (str1 != null) {
            // A non-null first string is compared case-insensitively, and a null second string
            // makes the result false.
            return str1.equalsIgnoreCase(str2);
        }
        // A null first string takes this path and matches only a null or empty second string.
        String tmp1 = !TextUtils.isEmpty(str1) ? str1 : "";
        String tmp2 = !TextUtils.isEmpty(str2) ? str2 : "";
        return tmp1.equalsIgnoreCase(tmp2);
    }
}
