/*
 * Stored preference items behind the update throttle; times are epoch milliseconds, and the show
 * date is a day of year, with -1 meaning none.
 */
package com.ss.android.ugc.live.inappupdate;

import com.ss.android.ugc.core.config.PreferenceItem;

public interface UpdatePrefs {
    // app up 时间
    PreferenceItem<Long> APP_ACTIVE_TIME = new PreferenceItem<>("app_active_time", 0L);
    // 上次检查更新时间, day of year
    PreferenceItem<Integer> LAST_SHOW_UPDATE_DATE = new PreferenceItem<>("last_check_update_time", -1);
    // 上次点击稍后再说的时间
    PreferenceItem<Long> LAST_CLOSE_POPUP_TIME = new PreferenceItem<>("last_close_popup_time", 0L);
    // 点击稍后再说的次数
    PreferenceItem<Integer> CLOSE_POPUP_COUNT = new PreferenceItem<>("close_popup_time", 0);
}
