/*
 * Turns counts into short display strings, choosing a domestic or international format by the
 * IS_I18N flag. The detail formats always keep two decimals; the compact formats vary their
 * precision by range and take some unit suffixes from string resources.
 */
package com.ss.android.ugc.core.utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;

public class DisplayCountUtils {

  /**
   *  返回格式化后的数字，国内版与国际版格式不同
   */
  public static String getDisplayCount(long count) {
    if (AppConfig2.IS_I18N) {
      return formatCountShort(count);
    }
    return formatCountChinese(count);
  }

  /**
   *  返回格式化后的数字 10000 -> 1.00万  for 国内版   1000 -> 1.00k for 国际版
   */
  public static String getDisplayCountDetail(long count) {
    if (AppConfig2.IS_I18N) {
      return getEnglishCountDetail(count);
    }
    return formatCountDetailChinese(count);
  }

  /**
   * Example: 123456789 gives 1.23 with the 亿 suffix, 12345 gives 1.23 with 万, and anything below
   * 10000 is printed as is.
   */
  private static String formatCountDetailChinese(long count) {
    if (count >= 100000000) {
      return TimeFormatUtils.format("%.2f", count * 1.0 / 100000000) + "亿";
    }
    if (count >= 10000) {
      return TimeFormatUtils.format("%.2f", count * 1.0 / 10000) + "万";
    }

    return String.valueOf(count);
  }

  /**
   * 英文格式 1000 -> 1.00k
   */

  public static String getEnglishCountDetail(long count) {
    // Example: 2500000 gives 2.50m and 1500 gives 1.50k; 999 stays 999.
    if (count >= 1000000) {
      return TimeFormatUtils.format("%.2f", count * 1.0 / 1000000) + "m";
    }
    if (count >= 1000) {
      return TimeFormatUtils.format("%.2f", count * 1.0 / 1000) + "k";
    }

    return String.valueOf(count);
  }

  /**
   * 中文版下显示格式
   */
  private static String formatCountChinese(long count) {
    // Tiers: 12345 gives 1.2 plus R.string.lxj, 150000 gives 15 plus the same string, 30000000
    // gives 3 plus R.string.d3j, and 200000000 gives 2 plus R.string.d86.
    if (count < 10000L) {
      return String.valueOf(count);
    } else if (count < 100000L) {
      return TimeFormatUtils.format("%.1f", count * 1.0 / 10000) + ResourceUtils.getString(R.string.lxj);
    } else if (count < 10000000L) {
      return TimeFormatUtils.format("%.0f", count * 1.0 / 10000) + ResourceUtils.getString(R.string.lxj);
    } else if (count < 100000000L) {
      return  TimeFormatUtils.format("%.0f", count * 1.0 / 10000000) + ResourceUtils.getString(R.string.d3j);
    } else {
      return TimeFormatUtils.format("%.0f", count * 1.0 / 100000000) + ResourceUtils.getString(R.string.d86);
    }
  }

  /**
   * 国际版下显示格式 1000 -> 1.0k
   */
  private static String formatCountShort(long count) {
    // Example: 12345 gives 12.3k, 250000 gives 250k and 1500000 gives 1.5m; below 1000 the number
    // is printed as is.
    if (count < 1000L) {
      return String.valueOf(count);
    } else if (count < 100000L) {
      return TimeFormatUtils.format("%.1f", count * 1.0 / 1000) + "k";
    } else if (count < 1000000L) {
      return TimeFormatUtils.format("%.0f", count * 1.0 / 1000) + "k";
    } else {
      return TimeFormatUtils.format("%.1f", count * 1.0 / 1000000) + "m";
    }
  }

}
