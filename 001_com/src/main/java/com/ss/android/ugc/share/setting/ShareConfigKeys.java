/*
 * Declares remote setting keys for the share feature, each with a default used when no value is
 * configured. panel(...) attaches a descriptive label and the same default, and some keys also
 * list option descriptions.
 */
package com.ss.android.ugc.share.setting;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.share.model.ClipboardRegRule;

import java.util.Arrays;
import java.util.List;

public interface ShareConfigKeys {

    /**
     * Default false; the panel options describe true as disallowing video download and false as
     * allowing it.
     */
    SettingKey<Boolean> DISABLE_DOWNLOAD_VIDEO = new SettingKey<Boolean>("disable_download_video", false)
            .panel("默认允许下载", false,
                    "true: 不允许下载",
                    "false: 允许下载");

    /**
     * Built with the raw SettingKey type and String[].class, with null as the panel default, so a
     * caller must expect null when nothing is configured.
     */
    SettingKey<String[]> SHARE_CHANNEL_LIST = new SettingKey(
            "share_channel_list", String[].class)
            .panel("分享 复制链接、保存 展现控制", null);

    SettingKey<String[]> SHARE_APP_LIST = new SettingKey("share_app_list", String[].class);

    SettingKey<Integer> DOWNLOAD_TIPS_SHOW_TIMES_DAILY = new SettingKey<Integer>("download_tips_show_times_daily", 0).panel("下载分享弹框频控", 0);

    /**
     * Key name after_download_share_tips_freq differs from the field name; key and panel both
     * default to 3.
     */
    SettingKey<Integer> SHARE_DIALOG_GUIDE_SHOW_TIMES = new SettingKey<Integer>("after_download_share_tips_freq",3)
            .panel("4.7需求分享引导弹窗可以展示的次数",3);

    SettingKey<String> ROCKET_DISPLAY_NAME = new SettingKey<>("rocket_display_name", "飞聊")
            .panel("rocket", "飞聊");

    SettingKey<String> ROCKET_DISPLAY_TIMELINE_NAME = new SettingKey<>(
            "rocket_display_timeline_name", "飞聊动态")
            .panel("rocket_timeline", "飞聊动态");

    /**
     * A generic List cannot be given as a Class, so the Gson TypeToken supplies
     * List<ClipboardRegRule> for parsing. The default list comes from
     * ClipboardRegRule.getDefaultClipBoardRegList().
     */
    SettingKey<List<ClipboardRegRule>> CLIPBOARD_REG = new SettingKey<List<ClipboardRegRule>>("clipboard_reg", ClipboardRegRule.getDefaultClipBoardRegList())
            .typeToken(new TypeToken<List<ClipboardRegRule>>() {
            }.getType());

    SettingKey<Boolean> CLIPBOARD_REG_OTHER_THREAD = new SettingKey<>("clipboard_reg_other_thread", true);

    SettingKey<String> SHARE_TO_FLIPCHAT_IM = new SettingKey<String>("share_to_feiliao_IM", "");

    SettingKey<String> SHARE_TO_FLIPCHAT_APP = new SettingKey<String>("share_to_feiliao_app", "");

    SettingKey<Boolean> LIVE_IM_SHARE_SWITCH = new SettingKey<Boolean>("live_im_share_switch",false)
            .panel("直播私信分享好友开关",false);

    SettingKey<Boolean> APK_PACKAGE_SHARE = new SettingKey<>("apk_package_share", true)
            .panel(" apk分享", true);

    /**
     * Arrays.asList() with no arguments yields an empty fixed-size list, so the default cannot be
     * added to in place.
     */
    SettingKey<List<String>> DETAIL_SHARE_ICON_SORT_LIST = new SettingKey<List<String>>("detail_share_icon_sort_list", Arrays.asList())
            .panel("detail详情页分享面板支持setting配置", Arrays.asList());

    SettingKey<Boolean> VIGO_DOWNLOAD_IMAGE_METHOD_NEW = new SettingKey<>("vigo_download_image_method_new",true).panel("vigo走新的下载图片方式",true);
}
