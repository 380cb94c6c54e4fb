/*
 * Formats chat timestamps in tiers: clock time for today, a yesterday label, the weekday within
 * the last seven days, and a full date pattern beyond that. getSessionTime shows only the label or
 * weekday past today, while getMessageTime appends the clock time. The formatters are static and
 * built at class load from ResourceUtils' context, so that context must be ready before first use.
 */
package com.ss.android.chat.message.util;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class ChatTimeUtils {
    /**
     * The pattern comes from a string resource and always uses the traditional Chinese locale; the
     * other formats follow getDefaultLocale.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat(ResourceUtils.getContext().getResources().getString(R.string.ixi), Locale.TRADITIONAL_CHINESE);
    private static final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEEE", getDefaultLocale());
    private static final SimpleDateFormat weekdayTime12hFormat  = new SimpleDateFormat("EEEE ah:mm", getDefaultLocale());
    private static final SimpleDateFormat weekdayTime24hFormat  = new SimpleDateFormat("EEEE HH:mm", getDefaultLocale());
    private static final SimpleDateFormat time12hFormat = new SimpleDateFormat("ah:mm", getDefaultLocale());
    private static final SimpleDateFormat time24hFormat = new SimpleDateFormat("HH:mm", getDefaultLocale());
    private static final String yesterdayText = ResourceUtils.getContext().getResources().getString(R.string.ixb);

    private static Locale getDefaultLocale() {
        return AppConfig2.IS_I18N ? Locale.US : Locale.TRADITIONAL_CHINESE;
    }

    public static boolean is24HourFormat() {
        return DateFormat.is24HourFormat(ResourceUtils.getContext());
    }

    /**
     * Compares year and day-of-year with the current time minus one day, so on the first day of a
     * year, yesterday resolves to the last day of the previous year.
     */
    public static boolean isYesterday(long messageTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        int yesterdayYear = calendar.get(Calendar.YEAR);
        int yesterdayDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(messageTime);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        return yesterdayYear == year && yesterdayDay == day;
    }

    //5分钟之内时间不显示
    public static boolean isShowTime(long curr, long pre) {
        // The gap must be strictly more than 300000 ms; exactly five minutes gives false.
        return curr - pre > 5 * 60 * 1000;
    }

    public static String getSessionTime(long time, boolean is24Time) {
        if (DateUtils.isToday(time)) {
            return is24Time ? time24hFormat.format(time) : time12hFormat.format(time);
        } else if(isYesterday(time)) {
            return yesterdayText;
        } else if(System.currentTimeMillis() - time < 7 * 24 * 60 * 60 * 1000) {
            return weekdayFormat.format(time);
        }
        return dateFormat.format(time);
    }

    public static String getMessageTime(long time, boolean is24Time) {
        if (DateUtils.isToday(time)) {
            return is24Time ? time24hFormat.format(time) : time12hFormat.format(time);
        } else if(isYesterday(time)) {
            // The yesterday label is joined to the clock time with no separator.
            return is24Time ? yesterdayText + time24hFormat.format(time) : yesterdayText + time12hFormat.format(time);
        } else if(System.currentTimeMillis() - time < 7 * 24 * 60 * 60 * 1000) {
            return is24Time ? weekdayTime24hFormat.format(time) : weekdayTime12hFormat.format(time);
        }
        return dateFormat.format(time);
    }
}
