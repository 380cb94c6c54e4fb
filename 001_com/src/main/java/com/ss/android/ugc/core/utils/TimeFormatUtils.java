/*
 * Formats and parses times for display. It offers Locale.US String.format wrappers that return an
 * empty string on bad input, countdown and schedule labels built from string resources,
 * clock-style parsing into a duration, video-length and clock strings, calendar-day comparisons
 * and a type-tagged badge value. Day comparisons go through startOfDay, which gives local midnight
 * in the default time zone. The four shared SimpleDateFormat fields use the default locale and
 * time zone.
 */
package com.ss.android.ugc.core.utils;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.ss.android.ugc.boom.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class TimeFormatUtils {

    /**
     * formatScheduledTime uses shortTimeFormat, and formatDuration picks one of the other three by
     * the shape of its input.
     */
    private static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat hourMinuteSecondFormat = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat spacedMillisFormat = new SimpleDateFormat("HH:mm:ss SSS");
    private static SimpleDateFormat millisFormat = new SimpleDateFormat("HH:mm:ss.SSS");

    public static String format(String formatString, Object... args) {
        String tempTimeString = "";
        try {
            // Locale.US keeps digits and separators ASCII whatever the device language; a bad
            // pattern or an argument mismatch yields the empty string.
            tempTimeString = String.format(Locale.US, formatString, args);
        } catch (Exception ignored) {
        }
        return tempTimeString;
    }

    public static String formatCountingDown(String preText, long endTime) {
        if (preText == null) {
            preText = "";
        }
        StringBuilder builder = new StringBuilder(preText);
        // Remaining time is split by integer division: 3,725,000 ms gives 1, 2 and 5, followed by
        // the text of R.string.crt, R.string.cru and R.string.crv respectively.
        long duration = endTime - System.currentTimeMillis();
        long hour = duration / (60 * 60 * 1000);
        boolean hasHour = false;
        if (hour > 0) {
            hasHour = true;
            builder.append(hour).append(ResUtil.getString(R.string.crt));
        }
        duration = duration - (hour * 60 * 60 * 1000);
        long minute = duration / (60 * 1000);
        // Minutes are shown whenever hours are, even at zero, so 3,605,000 ms keeps a 0 minute
        // part, while 65,000 ms starts at the minute.
        if (hasHour || minute > 0) {
            builder.append(minute).append(ResUtil.getString(R.string.cru));
        }
        duration = duration - (minute * 60 * 1000);
        // Seconds are always appended. After endTime the duration is negative, hour and minute
        // come out at 0 or below and are skipped, and the seconds are negative, such as -3 for
        // 3000 ms late.
        long second = duration / 1000;
        builder.append(second).append(ResUtil.getString(R.string.crv));
        return builder.toString();
    }


    public static String formatScheduledTime(long scheduledTime, String[] weekNames) {
        String current = "";
        if (weekNames!=null && weekNames.length > 0) {
            Calendar c = Calendar.getInstance(Locale.getDefault());
            c.setTime(new Date());
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            long startTime = c.getTimeInMillis();
            // Days since today's midnight, truncated toward zero. For example, tomorrow 09:30
            // gives 1 and weekNames[1] + "09:30", while a time less than one day before midnight
            // still gives 0.
            int days = (int) ((scheduledTime - startTime) / DateUtils.DAY_IN_MILLIS);
            if (days < 0) {
                current = "";
            } else if (days < weekNames.length) {
                Calendar c1 = Calendar.getInstance();
                c1.setTimeInMillis(scheduledTime);
                Date date = new Date(c1.getTimeInMillis());
                current = weekNames[days] + shortTimeFormat.format(date);
            } else {
                Calendar c2 = Calendar.getInstance(Locale.getDefault());
                c2.setTimeInMillis(scheduledTime);
                SimpleDateFormat sdf = new SimpleDateFormat(ResUtil.getString(R.string.crx), Locale.getDefault());
                current = sdf.format(new Date(c2.getTimeInMillis()));
            }
        }
        return current;
    }


    public static String format(Locale locale, String formatString, Object... args) {
        String tempTimeString = "";
        try {
            tempTimeString = String.format(locale, formatString, args);
        } catch (Exception ignored) {
        }
        return tempTimeString;
    }

    public static double formatDuration(String expression, long defaultValue, TimeUnit timeUnit) {
        double tempDuration = defaultValue;
        try {
            if (TextUtils.isEmpty(expression)) {
                tempDuration = defaultValue;
            } else {
                Date date;
                // The input's shape picks the parser: a dot means HH:mm:ss.SSS, else a space means
                // HH:mm:ss SSS, else plain HH:mm:ss.
                if (expression.contains(".")) {
                    date = millisFormat.parse(expression);
                } else if (expression.contains(" ")) {
                    date = spacedMillisFormat.parse(expression);
                } else {
                    date = hourMinuteSecondFormat.parse(expression);
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Example: "00:01:30.250" gives 90,250 ms, or 90.25 when timeUnit is SECONDS;
                // every other unit leaves milliseconds.
                tempDuration = 60 * 60 * 1000L * calendar.get(Calendar.HOUR) +
                        60 * 1000L * calendar.get(Calendar.MINUTE) +
                        1000L * calendar.get(Calendar.SECOND) +
                        calendar.get(Calendar.MILLISECOND);
                if (TimeUnit.SECONDS == timeUnit) {
                    tempDuration /= 1000.0;
                }
            }
        } catch (Exception ignored) {
            // On a parse failure, as on empty input, defaultValue is returned as given and is not
            // converted by timeUnit.
            tempDuration = defaultValue;
        }
        return tempDuration;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** A play position or length in milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatVideoDuration(int millis) {
        // Negative input counts as zero; 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05".
        long totalSeconds = Math.max(0, millis) / 1000L;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** A length of time in milliseconds as "HH:mm:ss". */
    public static String timeToString(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000L;
        // Hours are not wrapped at 24, so 90,000,000 ms gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, (totalSeconds % 3600) / 60, totalSeconds % 60);
    }

    /** How long ago the time was, in the phone's language ("5 minutes ago", "Yesterday", a date). */
    public static String getTimeDescription(long timeMillis) {
        return String.valueOf(DateUtils.getRelativeTimeSpanString(timeMillis, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE));
    }

    public static String getTimeDescription(android.content.Context context, long timeMillis) {
        // The context is not used.
        return getTimeDescription(timeMillis);
    }

    /** Calendar days from the first time to the second, both in milliseconds. */
    public static int getIntervalDay(long from, long to) {
        long diff = startOfDay(to) - startOfDay(from);
        // Rounding the difference between midnights keeps the count whole across 23- or 25-hour
        // daylight-saving days. From 23:50 one day to 00:10 the next gives 1, and a to earlier
        // than from gives a negative count.
        return (int) Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** Whole seconds between the two times, whichever comes first. */
    public static long getAbsoluteSecond(long first, long second) {
        // Integer division truncates, so times 1,999 ms apart give 1.
        return Math.abs(first - second) / 1000L;
    }

    public static boolean isSameDay(long first, long second) {
        return startOfDay(first) == startOfDay(second);
    }

    public static boolean isToday(long timeMillis) {
        return isSameDay(timeMillis, System.currentTimeMillis());
    }

    public static String getDateToString(long timeMillis, String pattern) {
        // A new formatter is made for each call, with Locale.US and the default time zone.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    /** The time that the text gives in the pattern, or 0 when it does not parse. */
    public static long getStringToDate(String text, String pattern) {
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(text);
            // A failed parse and the epoch itself both give 0.
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The local date of the time as "yyyy-MM-dd". */
    public static String getFinalTimeDescription(long timeMillis) {
        return getDateToString(timeMillis, "yyyy-MM-dd");
    }

    /** The date of the time as "yyyy-MM-dd" in the time zone that many hours from GMT. */
    public static String calculateDateString(long timeMillis, int timeZoneHours) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // "GMT%+d" always carries a sign, so 8 gives GMT+8 and -5 gives GMT-5.
        format.setTimeZone(java.util.TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", timeZoneHours)));
        return format.format(new Date(timeMillis));
    }

    /**
     * How to badge a past start time: today as a clock (type 0, hour and minute), within the last
     * week as days ago (type 1, days), older as a date (type 2, month index and day of month).
     */
    public static TimeResult.TimeValue getTime(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Future times on later calendar days give a negative count and land in the clock case.
        int days = getIntervalDay(timeMillis, System.currentTimeMillis());
        if (days <= 0) {
            return new TimeResult.TimeValue(0, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        if (days < 7) {
            return new TimeResult.TimeValue(1, days, 0);
        }
        // Calendar.MONTH is 0-based, so January is 0.
        return new TimeResult.TimeValue(2, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static long startOfDay(long timeMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        // Milliseconds are cleared too, so two times on the same local day give exactly equal
        // values.
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static class TimeResult {

        /**
         * Immutable: all three fields are final and are set only in the constructor.
         */
        public static class TimeValue {
            public final int type;
            public final int first;
            public final int second;

            public TimeValue(int type, int first, int second) {
                this.type = type;
                this.first = first;
                this.second = second;
            }
        }
    }
}
