/*
 * Turns counts into short display strings, using k/m units when AppBuildConfig.I18N is set and
 * 万/千万 otherwise. getDisplayCount uses fixed thresholds and Locale.US formatting.
 * getDisplayCountDetail uses a single unit, drops a trailing ".0" and formats with the default
 * locale.
 */
package com.ss.android.ugc.live.tools.hashtag.util;

import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;

public class CountFormatter {

    public static String getDisplayCount(long count) {
        if(AppBuildConfig.I18N){
            return formatEnglishCount(count);
        }else {
            return formatChineseCount(count);
        }
    }

    public static String getDisplayCountDetail(long count) {
        if(AppBuildConfig.I18N){
            return formatKDetail(count);
        }else {
            return formatWanDetail(count);
        }
    }

    private static String formatWanDetail(long count){
        String countStr;
        if (count > 10000) {
            // The comparison is strict, so exactly 10000 stays "10000". For 20000, "2.0" loses its
            // last two chars and becomes "2万". For 12345, "1.2" becomes "1.2万".
            String d = String.format("%.1f", 1.0 * count / 10000);
            //当小数位为0的时候，去掉不显示
            if ('0' == d.charAt(d.length() - 1)) {
                d = d.substring(0, d.length() - 2) + "万";
            } else {
                d += "万";
            }
            countStr = d;
        } else {
            countStr = String.valueOf(count);
        }
        return countStr;
    }

    private static String formatKDetail(long count){
        String countStr;
        if (count > 1000) {
            // For example, 1500 gives "1.5k", 2000 gives "2k", and exactly 1000 stays "1000"
            // because the test is strict.
            String d = String.format("%.1f", 1.0 * count / 1000);
            //当小数位为0的时候，去掉不显示
            if ('0' == d.charAt(d.length() - 1)) {
                d = d.substring(0, d.length() - 2) + "k";
            } else {
                d += "k";
            }
            countStr = d;
        } else {
            countStr = String.valueOf(count);
        }
        return countStr;
    }

    // 9876 = 9876
    // 10000 = 1.0万
    // 12345 = 1.2万
    // 99999 = 10.0万
    // 123456 = 12万
    // 9999999 = 1000万
    // 10000000 = 1千万
    private static String formatChineseCount(long count) {
        // Negative counts also take this branch and are printed unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000) {
            return StringFormatter.format("%.1f", count * 1.0 / 10000) + "万";
        } else if (count < 10000000) {
            return StringFormatter.format("%.0f", count * 1.0 / 10000) + "万";
        } else {
            return StringFormatter.format("%.0f", count * 1.0 / 10000000) + "千万";
        }
    }

    // 987 = 987
    // 989 = 989
    // 1000 = 1.0k
    // 1234 = 1.2k
    // 9999 = 10.0k
    // 12345 = 12.3k
    // 999999 = 1000k
    // 1000000 = 1.0m
    private static String formatEnglishCount(long count) {
        // Negative counts also take this branch and are printed unchanged.
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 100000) {
            return StringFormatter.format("%.1f", count * 1.0 / 1000) + "k";
        } else if (count < 1000000) {
            // This range drops the decimal, so 123456 gives "123k".
            return StringFormatter.format("%.0f", count * 1.0 / 1000)  + "k";
        } else {
            // Millions keep one decimal, so 2500000 gives "2.5m".
            return StringFormatter.format("%.1f", count * 1.0 / 1000000) + "m";
        }
    }
}
