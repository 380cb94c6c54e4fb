/*
 * Static helpers that read and write UpdatePrefs to throttle automatic update prompts. Closing the
 * popup bumps a counter and records a time, and a new version resets those records.
 * shouldCheckUpdate applies the limits in order.
 */
package com.ss.android.ugc.live.inappupdate;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class UpdateHelper {
    // 保存上次在 update 弹窗上点击稍后再说的时间
    public static void saveLastClosePopupTime() {
        UpdatePrefs.LAST_CLOSE_POPUP_TIME.setValue(System.currentTimeMillis());
    }

    public static void addClosePopupCount() {
        int count = UpdatePrefs.CLOSE_POPUP_COUNT.getValue();
        UpdatePrefs.CLOSE_POPUP_COUNT.setValue(count + 1);
    }

    /**
     * With the close time at -1, the elapsed days come to roughly the whole epoch span, so the
     * interval rule passes.
     */
    public static void onVersionRefreshed() {
        UpdatePrefs.CLOSE_POPUP_COUNT.setValue(0);
        UpdatePrefs.LAST_CLOSE_POPUP_TIME.setValue(-1L);
        UpdatePrefs.LAST_SHOW_UPDATE_DATE.setValue(-1);
    }

    public static void updateLastShowUpdateDate() {
        UpdatePrefs.LAST_SHOW_UPDATE_DATE.setValue(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    /**
     * Any rule can veto the check; passing all of them records today as shown, so a second call on
     * the same day returns false. Example: with a limit of 1 and one recorded close, the count
     * rule already blocks.
     */
    public static boolean shouldCheckUpdate() {
        long activeTime = UpdatePrefs.APP_ACTIVE_TIME.getValue();
        // 启动app 3天内不提示
        if (activeTime > 0L && System.currentTimeMillis() - activeTime <= TimeUnit.DAYS.toMillis(3)) {
            return false;
        }
        // 关闭弹窗次数达到上限则不再弹出
        if (UpdatePrefs.CLOSE_POPUP_COUNT.getValue() >= UpdateSettings.UPDATE_ALERT_SHOW_INTERVAL_SAME_VERSION.getValue()) {
            return false;
        }
        // 同一天内只提示一次
        if (UpdatePrefs.LAST_SHOW_UPDATE_DATE.getValue() == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            return false;
        }
        // 上次在 update 弹窗上点击稍后再说的时间
        long lastClosePopupTime = UpdatePrefs.LAST_CLOSE_POPUP_TIME.getValue();
        // 默认每 7 天提示用户一次 update
        if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - lastClosePopupTime) < UpdateSettings.UPDATE_ALERT_SHOW_INTERVAL.getValue()) {
            return false;
        }

        updateLastShowUpdateDate();
        return true;
    }
}
