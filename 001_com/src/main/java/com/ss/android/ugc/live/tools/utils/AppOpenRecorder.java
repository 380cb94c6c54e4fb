/*
 * Keeps a rolling set of the calendar days on which the app came to the foreground, stored in
 * shared preferences. monitorForeground subscribes to the activity monitor's app-state stream, and
 * each state value of 3 triggers recordAppOpenDate. That method reloads the stored set, drops days
 * at least PRAISE_DIALOG_PERIOD_DAYS old, adds today and writes the set back. Dates are kept as
 * yyyyMMdd strings through one shared formatter, which daysBetween also uses to parse them.
 */
package com.ss.android.ugc.live.tools.utils;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.live.setting.LiveSettingKeys;

import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class AppOpenRecorder {
    /**
     * Used for both formatting and parsing, so the strings that are stored and the strings that
     * are parsed always follow the same yyyyMMdd pattern.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd");

    public static String getDateString() {
        return DATE_FORMAT.format(new Date());
    }

    private static void recordAppOpenDate() {
        int maxDays = LiveSettingKeys.PRAISE_DIALOG_PERIOD_DAYS.getValue();
        // A zero or negative period turns recording off, and the stored set is left untouched.
        if (maxDays <= 0) {
            return;
        }
        SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(GlobalContext.getContext(), "sp_live_setting");
        Set<String> dateRecord = sharedPrefHelper.getStringSet("open_app_date_record", new LinkedHashSet<>());
        // The set returned by getStringSet must not be modified in place, so it is copied into a
        // new LinkedHashSet that keeps insertion order before entries are removed or added.
        Set<String> set = new LinkedHashSet<>(dateRecord);
        String currentDate = getDateString();
        for (Iterator<String> iterator = set.iterator(); iterator.hasNext(); ) {
            String date = iterator.next();
            // With maxDays 7, a day stored exactly 7 days ago gives 7 and is removed, while one
            // stored 6 days ago stays. A string that fails to parse yields Long.MIN_VALUE, so it
            // is always kept.
            if (daysBetween(currentDate, date) >= maxDays) {
                iterator.remove();
            }
        }
        // Adding today does nothing if today is already present, so repeated foreground events on
        // one day leave a single entry.
        set.add(currentDate);
        sharedPrefHelper.putEnd("open_app_date_record", set);
        ALog.d("ActiveRecordUtils", "record: " + set.toString());
    }

    public static void monitorForeground(ActivityMonitor monitor) {
        monitor.appState().filter(state -> {
                if (state == 3) {
                    return true;
                }
                return false;
            }
        ).subscribe((Consumer<Integer>) state -> recordAppOpenDate());
    }

    /**
     * 计算两个日期之间相差的天数（第一个日期减去第二个日期）
     *
     * @param smdate 第一个日期
     * @param bdate 第二个日期
     * @return 相差天数，解析失败时为 Long.MIN_VALUE
     */
    private static long daysBetween(String smdate, String bdate) {
        long between_days = Long.MIN_VALUE;
        try {
            Date smData = DATE_FORMAT.parse(smdate);
            Date bData = DATE_FORMAT.parse(bdate);
            long time1 = smData.getTime() - bData.getTime();
            // Integer division by the milliseconds in a day truncates toward zero, so partial days
            // are dropped.
            between_days = time1 / (1000 * 3600 * 24);

        } catch (ParseException parseException) {

        }

        return between_days;
    }

}
