/*
 * Persisted prompt state: the not-show-again choice set by the dialog's checkbox, and the last
 * show time, where 0 means not yet recorded.
 */
package com.ss.android.ugc.live.main.clearcache;

import com.ss.android.ugc.core.config.PreferenceItem;

public interface ClearCachePrefs {
    /**
     * 用户是否选择不再提示
     */
    PreferenceItem<Boolean> NOT_SHOW_AGAIN = new PreferenceItem<>("not_show_again", false);

    /**
     * 最后一次显示清理缓存弹框的时间
     */
    PreferenceItem<Long> LAST_SHOW_TIME = new PreferenceItem<>("LAST_SHOW_TIME", 0L);
}
