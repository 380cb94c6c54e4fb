/*
 * Formats counts for display, using a caller-chosen fallback for zero or negative counts and
 * optionally appending a label.
 */
package com.ss.android.ugc.live.community.analytics;

import android.text.TextUtils;

import com.ss.android.ugc.core.utils.DisplayCountUtils;

public class CountFormatter {

    public static String getDisplayCount(long count, String emptyCount) {
        return count > 0 ? DisplayCountUtils.getDisplayCount(count) : emptyCount;
    }

    public static String getDisplayCountWithSuffix(int count, String label, String defaultLabel) {
        // A null or empty label falls back to defaultLabel. Example: count 0 with label "x" gives
        // "0x".
        if (TextUtils.isEmpty(label)) {
            return getDisplayCount(count, "0") + defaultLabel;
        }
        return getDisplayCount(count, "0") + label;
    }
}
