/*
 * Turns a creation timestamp in seconds into a relative age string made of a count, a plural unit
 * and a suffix from resources. convertTimeAtFollow switches to an absolute date pattern once the
 * age reaches 30 days and otherwise defers to convertTime. convertTime picks the largest fitting
 * unit among seconds, minutes, hours, days, weeks and 30-day months. It then joins the parts with
 * or without spaces, depending on the I18N build flag and the device language.
 */
package com.ss.android.ugc.live.feed.util;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RelativeTimeFormatter {
    /**
     * The formatter is built once at class load. The context must be available then, and later
     * locale changes don't alter the pattern.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat(ResourceUtils.getContext()
                .getResources()
                .getString(R.string.ixi), Locale.ENGLISH);

    public static String convertTimeAtFollow(long create_time) {
        // create_time is in seconds; it is scaled to milliseconds to match currentTimeMillis, and
        // the difference is brought back to seconds.
        long relativeTime = (System.currentTimeMillis() - create_time * 1000) / 1000;
        // This threshold is 2,592,000 seconds; at or past it, an absolute date replaces the
        // relative text.
        if (relativeTime >= 30 * 24 * 60 * 60) {
            return dateFormat.format(Long.valueOf(create_time * 1000));
        } else {
            return convertTime(create_time);
        }
    }

    public static String convertTime(long create_time) {
        StringBuilder time = new StringBuilder();
        String language;
        long timeUnit;
        String units;
        long currentTime = System.currentTimeMillis();
        currentTime = currentTime / 1000;
        long relativeTime = currentTime - create_time;
        String endTime = ResourceUtils.getString(R.string.ku4);
        // Future timestamps and an age of exactly zero give an empty string.
        if (relativeTime <= 0) {
            return "";
        } else {
            // The buckets are half-open. An age of 59 falls to the final else and counts as
            // seconds, 3599 gives 59 minutes, and 3600 gives 1 hour.
            if (relativeTime >= 60 && relativeTime < 60 * 60) {
                timeUnit = relativeTime / 60;
                units = ResourceUtils.getQuantityString(R.plurals.ih1, (int) timeUnit);
            } else if (relativeTime >= 60 * 60 && relativeTime < 60 * 60 * 24) {
                timeUnit = relativeTime / (60 * 60);
                units = ResourceUtils.getQuantityString(R.plurals.ih0, (int) timeUnit);
            } else if (relativeTime >= 60 * 60 * 24 && relativeTime < 60 * 60 * 24 * 7) {
                timeUnit = relativeTime / (60 * 60 * 24);
                units = ResourceUtils.getQuantityString(R.plurals.igz, (int) timeUnit);
            } else if (relativeTime >= 60 * 60 * 24 * 7 && relativeTime < 60 * 60 * 24 * 30) {
                timeUnit = relativeTime / (60 * 60 * 24 * 7);
                units = ResourceUtils.getQuantityString(R.plurals.ih4, (int) timeUnit);
            } else if (relativeTime >= 60 * 60 * 24 * 30) {
                timeUnit = relativeTime / (60 * 60 * 24 * 30);
                units = ResourceUtils.getQuantityString(R.plurals.ih2, (int) timeUnit);
            } else {
                timeUnit = relativeTime;
                units = ResourceUtils.getQuantityString(R.plurals.ih3, (int) timeUnit);
            }
            // Only the language code is compared, such as zh for a Chinese locale.
            language = ResourceUtils.getContext().getResources().getConfiguration().locale.getLanguage();
            if (AppConfig2.IS_I18N) {
                // Chinese, Japanese and Korean join count, unit and suffix with no spaces, like
                // non-I18N builds do.
                if (TextUtils.equals(language, "zh") || TextUtils.equals(language, "ja") || TextUtils.equals(language, "ko")) {
                    return time.append(timeUnit).append(units).append(endTime).toString();
                } else if (timeUnit > 1 && TextUtils.equals(language, "en")) {
                    return time.append(timeUnit).append(" ").append(units).append(" ").append(endTime).toString();
                } else {
                    return time.append(timeUnit).append(" ").append(units).append(" ").append(endTime).toString();
                }
            } else {
                // Non-I18N builds use the unspaced form for every language.
                return time.append(timeUnit).append(units).append(endTime).toString();
            }
        }
    }

}
