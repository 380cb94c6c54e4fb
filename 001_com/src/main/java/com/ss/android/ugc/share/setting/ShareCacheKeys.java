/*
 * Preference keys for persisted share state, each paired with the default returned when nothing
 * has been stored.
 */
package com.ss.android.ugc.share.setting;

import com.ss.android.ugc.core.config.PreferenceItem;

public interface ShareCacheKeys {
    PreferenceItem<Integer> SHARE_VIDEO_USER_CHOOSED_TYPE = new PreferenceItem<Integer>("SHARE_VIDEO_USER_CHOOSED_TYPE",-1);

    /**
     * Stored under LAST_SHARE_PLATFORM_V2, so values saved under any other key name are not read
     * through this item.
     */
    PreferenceItem<String> LAST_SHARE_PLATFORM = new PreferenceItem<>("LAST_SHARE_PLATFORM_V2", "whatsapp");

    PreferenceItem<Integer> SHARE_GUIDE_DIALOG_SHOW_TIMES = new PreferenceItem<>("SHARE_GUIDE_DIALOG_SHOW_TIMES", 0);

    PreferenceItem<String> LAST_DOWNLOAD_PATH = new PreferenceItem<>("LAST_DOWNLOAD_PATH", "");
}
