/*
 * Null-tolerant helpers for hashing several values together and comparing two objects for
 * equality.
 */
package com.ss.android.ugc.live.shortvideo.util;

import java.util.Arrays;

public class ObjectUtil {
    private ObjectUtil() {
    }

    public static int hash(Object... objs) {
        return Arrays.hashCode(objs);
    }

    public static boolean nonNull(Object obj) {
        return obj != null;
    }

    public static boolean equals(Object a, Object b) {
        // Two nulls count as equal, while a null and a non-null never do.
        return a == b || a != null && a.equals(b);
    }
}
