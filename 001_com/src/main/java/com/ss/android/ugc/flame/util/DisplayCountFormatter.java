/*
 * Formats a positive count with DisplayCountUtils; a zero or negative count returns emptyText
 * unchanged, even when it is null.
 */
package com.ss.android.ugc.flame.util;

import com.ss.android.ugc.core.utils.DisplayCountUtils;

public class DisplayCountFormatter {
    public static String getDisplayCount(long count, String emptyText) {
        if (count > 0) {
            return DisplayCountUtils.getDisplayCount(count);
        } else {
            return emptyText;
        }
    }
}
