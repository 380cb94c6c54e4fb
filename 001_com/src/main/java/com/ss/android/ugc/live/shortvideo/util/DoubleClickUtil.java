/*
 * Static forwarders to core DoubleClickUtils; each overload passes its key, and its duration when
 * given, and returns the result unchanged.
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.ss.android.ugc.core.utils.DoubleClickUtils;

public final class DoubleClickUtil {

    private DoubleClickUtil() {
    }

    public static boolean isDoubleClick(int key) {
        return DoubleClickUtils.isDoubleClick(key);
    }

    public static boolean isDoubleClick(int key, long duration) {
        return DoubleClickUtils.isDoubleClick(key, duration);
    }
}
