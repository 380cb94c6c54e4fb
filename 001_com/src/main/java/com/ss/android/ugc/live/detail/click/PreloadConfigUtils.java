/*
 * Reads the preload config type from the playback settings and returns -1 when no config is
 * stored.
 */
package com.ss.android.ugc.live.detail.click;

import com.ss.android.ugc.core.model.setting.PreloadConfig;
import com.ss.android.ugc.live.setting.PlaybackSettingKeys;

public class PreloadConfigUtils {
    public static int getPreloadConfigType() {
        PreloadConfig preloadConfig = PlaybackSettingKeys.PRELOAD_CONFIG.getValue();
        if (preloadConfig == null) return -1;
        return preloadConfig.getConfigType();
    }
}
