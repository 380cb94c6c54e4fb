/*
 * Checks URL schemes against a fixed set of allowed values that the static block fills once at
 * class load. isCurrentSchemeAllowed lower-cases its input before looking it up in that set.
 * isSSScheme compares exactly, with no case change, against two of the same values.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class WhiteHostUtils {
    private static final Set<String> whiteHosts = new HashSet<String>();

    /**
     * whiteHosts 代表了允许的scheme
     */
    static {
        whiteHosts.add("snssdk1112");
        whiteHosts.add("snssdk1350");
        whiteHosts.add("snssdk143");
        whiteHosts.add("snssdk1128");
        whiteHosts.add("snssdk32");
        whiteHosts.add("snssdk53");
        whiteHosts.add("snssdk1165");
        whiteHosts.add("sslocal");
        whiteHosts.add("bytedance");
    }

    /**
     * Null or empty input gives false. Otherwise the input is lower-cased first, so "SSLocal"
     * matches "sslocal" and is allowed.
     */
    public static boolean isCurrentSchemeAllowed(String scheme) {
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        boolean allowScheme;
        scheme = scheme.toLowerCase();
        allowScheme = whiteHosts.contains(scheme);
        return allowScheme;
    }


    public @interface IAdForbiddenJumpType {
    }

    /**
     * This check is case-sensitive and accepts only "sslocal" or "snssdk1112" exactly, so
     * "SSLOCAL" gives false here even though isCurrentSchemeAllowed accepts it.
     */
    public static boolean isSSScheme(String scheme) {
        boolean ssScheme = false;
        if (!TextUtils.isEmpty(scheme)) {
            if (!ssScheme && TextUtils.equals("sslocal", scheme)) {
                ssScheme = true;
            }

            if (!ssScheme && TextUtils.equals("snssdk1112", scheme)) {
                ssScheme = true;
            }
        }

        return ssScheme;
    }
}
