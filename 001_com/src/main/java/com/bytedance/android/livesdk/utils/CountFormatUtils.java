/*
 * Turns raw counts into short display strings. The international build uses "k" and "m" suffixes,
 * the other build uses the Chinese units 万, 千万 and 亿, and the rank list has its own 万-only format.
 * Each method is a chain of range checks from smallest to largest.
 */
package com.bytedance.android.livesdk.utils;

import com.bytedance.android.live.core.utils.FormatUtils;
import com.bytedance.android.livesdkapi.LiveSdkConfig;

import java.text.DecimalFormat;

public class CountFormatUtils {
    public CountFormatUtils() {
    }

    /**
     * Picks the formatter from the global LiveSdkConfig.Env.IS_I18N flag, so the same count
     * renders differently per build.
     */
    public static String getDisplayCount(long count) {
        return LiveSdkConfig.Env.IS_I18N ? formatCountI18n(count) : formatCountZh(count);
    }

    public static String getCountDetailForRankList(long count) {
        // Inside the DecimalFormat pattern 万 is a literal suffix and "#.#" drops a trailing zero:
        // 123456 gives "12.3万" and 120000 gives "12万". From one million up the decimal is dropped.
        return count < 10000L ? String.valueOf(count) : (count < 1000000L ? (new DecimalFormat("#.#" + "万")).format((double)count * 1.0D / 10000.0D) : FormatUtils.format("%.0f", (double)count * 1.0D / 10000.0D) + "万");
    }

    private static String formatCountI18n(long count) {
        // Example: 12345 gives "12.3k", 150000 gives "150k" and 2500000 gives "2.5m".
        return count < 1000L ? String.valueOf(count) : (count < 100000L ? FormatUtils.format("%.1f", (double)count * 1.0D / 1000.0D) + "k" : (count < 1000000L ? FormatUtils.format("%.0f", (double)count * 1.0D / 1000.0D) + "k" : FormatUtils.format("%.1f", (double)count * 1.0D / 1000000.0D) + "m"));
    }

    private static String formatCountZh(long count) {
        // Example: 56789 gives "5.7万", 12345678 gives "1.2千万" and 1500000000 gives "15亿". Below
        // 10000 the plain number is returned.
        return count < 10000L ? String.valueOf(count) : (count < 100000L ? FormatUtils.format("%.1f", (double)count * 1.0D / 10000.0D) + "万" : (count < 1000000L ? FormatUtils.format("%.0f", (double)count * 1.0D / 10000.0D) + "万" : (count < 10000000L ? FormatUtils.format("%.0f", (double)count * 1.0D / 10000.0D) + "万" : (count < 100000000L ? FormatUtils.format("%.1f", (double)count * 1.0D / 10000000.0D) + "千万" : (count < 1000000000L ? FormatUtils.format("%.1f", (double)count * 1.0D / 1.0E8D) + "亿" : FormatUtils.format("%.0f", (double)count * 1.0D / 1.0E8D) + "亿")))));
    }
}
