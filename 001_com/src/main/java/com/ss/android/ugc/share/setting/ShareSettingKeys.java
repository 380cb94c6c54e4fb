/*
 * Remote setting keys for the system share platform list, platform ordering and the share mode,
 * URL and text used by the WHATSAPP_ keys.
 */
package com.ss.android.ugc.share.setting;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.share.model.SharePlatformConfig;

public interface ShareSettingKeys {
    /**
     * Parsed as an array of SharePlatformConfig, with null as the panel default.
     */
    SettingKey<SharePlatformConfig[]> SYSTEM_SHAREPLATFORM_LIST = new SettingKey<SharePlatformConfig[]>("i18n_system_share_list", SharePlatformConfig[].class)
            .panel("服务端下发的系统分享平台列表", null);

    SettingKey<Integer> IS_YOUTUBE_SHARE_AVAILABLE = new SettingKey<Integer>("youtube_token", 0);

    /**
     * Integer mode, default 0; the panel lists 0 as text plus link, 1 as text, link and video, and
     * 2 as video only.
     */
    SettingKey<Integer> WHATSAPP_SHARR_TYPE = new SettingKey<>("whatsapp_share_type", 0)
            .panel("whatsapp分享方式控制", 0, "0: 文案+链接",
                    "1: 文案+链接+视频分享",
                    "2:只有视频");

    SettingKey<String> WHATSAPP_SHARE_URL = new SettingKey<>("whatsapp_share_url", "")
            .panel("fg whatsapp分享url", "");

    SettingKey<String> WHATSAPP_SHARE_TEXT = new SettingKey<>("text_share_description_suffix", "")
            .panel("whatsapp分享文案", "");

    /**
     * Defaults to a zero-length array rather than null, so callers can loop over it without a null
     * check.
     */
    SettingKey<String[]> SHARE_PLATFORM_ORDER = new SettingKey<>("i18n_share_order", new String[0]);
}
