/*
 * Formats millisecond durations as zero-padded clock strings, and Unix times as dates.
 */
package com.ss.android.ugc.live.tools.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoTimeFormatter {
    private static final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 视频时间格式化，单位Ms
     */
    public static String formatVideoStringDuration(long duration) {
        return formatVideoStringDuration(duration, 60);
    }

    /**
     * 视频时间格式化，单位Ms
     *
     * @param unit 例如unit = 100表示需要精确到1/100秒
     */
    public static String formatVideoStringDuration(long duration, int unit) {

        // unit sets the fraction's scale: 2500 ms with unit 100 gives seconds 2 and fraction
        // 100*500/1000 = 50, printed "02:50". Under an hour only seconds and fraction are printed;
        // 3725250 ms with unit 60 gives "01:02:05:15".
        int s = (int) ((duration / 1000) % 60);
        int min = (int) ((duration / 1000) / 60);
        int h = min / 60;
        min = min % 60;
        int ms = 0;
        ms = (int) (1.0f * unit * (duration % 1000) / 1000);
        if (h == 0) {
            return String.format(Locale.CHINA, "%02d:%02d", s, ms);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d:%02d:%02d", h, min, s, ms);
        }
    }

    public static String getDateToString(long time) {
        // time is in seconds and becomes milliseconds here; the date uses the default time zone.
        Date d = new Date(time * 1000);
        return dateFormatter.format(d);
    }

    /**
     * 只输出两位秒数加冒号，例如“05:”
     *
     * @param duration 视频时长，单位Ms
     */
    public static String formatDuration(long duration) {
        long localDuration = duration / 1000;
        int sec = (int) (localDuration % 60);
        int min = (int) (localDuration / 60);
        int hour = min / 60;
        min = min % 60;

        return String.format(Locale.CHINA, "%02d:", sec);
    }

    /**
     * 视频时间格式化，单位Ms
     */
    public static String formatVideoDuration(int duration) {

        // 125000 ms gives "02:05"; 3725000 ms gives "01:02:05".
        int s = (duration / 1000) % 60;
        int min = (duration / 1000) / 60;
        int h = min / 60;
        min = min % 60;
        if (h == 0) {
            return String.format(Locale.CHINA, "%02d:%02d", min, s);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, min, s);
        }
    }

    /**
     * 将毫秒类型的时间转换为字符串
     */
    public static String getDateToString(long time, String dateFormatString) {
        Date d = new Date(time);
        // time here is already in milliseconds; a bad pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException.
        SimpleDateFormat sf = new SimpleDateFormat(dateFormatString);
        return sf.format(d);
    }

    /**
     * 视频时间格式化，单位Ms
     *
     * @param duration 视频时长
     */
    public static float formatFloatVideoDuration(float duration) {
        try {
            float result = 0;

            // Locale.US fixes '.' as the decimal mark so Float.valueOf can parse the text, and the
            // "0.0" pattern has no grouping, so 12345678 gives 12345.7. Rounding is
            // DecimalFormat's default half-even, so 1250 gives 1.2.
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
            df.applyPattern("0.0");
            result = Float.valueOf(df.format((float) duration / 1000));
            return result;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
