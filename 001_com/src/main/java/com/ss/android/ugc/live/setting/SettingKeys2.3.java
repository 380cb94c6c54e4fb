package com.ss.android.ugc.live.setting;

import com.google.gson.JsonObject;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.account.LoginPlatformDisable;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.setting.TTAppSettingKey;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.pendant.PendantBanner;
import com.ss.android.ugc.live.main.diamond.RedPacketEnter;
import com.ss.android.ugc.live.manager.model.UrlConfig;
import com.ss.android.ugc.live.manager.config.VideoShareConfig;
import com.ss.android.ugc.live.upgrade.UpdateInfo;

/**
 * Setting keys for hashtag, search, download, feed, pendant, ad and bitrate related switches.
 */
public interface SettingKeys2 {

    /**
     * Key default and panel default repeat the same number (75 here, 500 below), so change both
     * together. Most keys in this file follow the same pattern.
     */
    SettingKey<Integer> HASHTAG_INTRODUCTION_MAX_LENGTH = new SettingKey<>("hashtag_introduction_limited_len", 75)
            .panel("圈子简介的最大长度", 75);
    SettingKey<Integer> HASHTAG_APPLY_MANAGER_REASON_MAX_LENGTH = new SettingKey<>("hashtag_apply_manager_reason_limited_len", 500)
            .panel("圈主申请理由描述的最大长度", 500);

    SettingKey<String> HASHTAG_CREATE_H5_URL = new SettingKey<>("hashtag_create_h5_url",
            "https://pages.example/falcon/live_inapp/page/relation_create/index.html")
            .panel("圈子创建H5页面url",
            "https://pages.example/falcon/live_inapp/page/relation_create/index.html");

    SettingKey<String> HASHTAG_MANAGER_APPLY_H5_URL = new SettingKey<>("hashtag_manager_apply_h5_url",
            "https://pages.example/falcon/live_inapp/page/relation_manage_apply/index.html")
            .panel("圈主申请H5页面url",
            "https://pages.example/falcon/live_inapp/page/relation_manage_apply/index.html");

    /**
     * The stored default is an sslocal microapp link whose URL-encoded start_page carries a
     * literal __circle_id__ token. The panel shows a separate https page.
     */
    SettingKey<String> MOMENT_MINI_MANAGER_H5_URL = new SettingKey<>("moment_mini_manager_h5_url",
            "sslocal://microapp?app_id=YOUR_MICROAPP_ID&start_page=pages%2Fcircle%2Fmanage_assistant%3Fcircle_id%3D__circle_id__")
            .panel("小圈主管理页面url",
            "https://pages.example/falcon/live_inapp/page/assistant_manager/index.html");

    SettingKey<Integer> VIDEO_PLAY_FINISH_ICON_SHARE_STYLE =
            new SettingKey<>("video_play_finish_icon_share_style", 0)
            .panel("播放结束icon分享闪烁开关", 0, "0:不展示", "1:展示");
    SettingKey<Integer> SHOW_PROGRESS_BAR =
            new SettingKey<>("show_progress_bar", 0)
            .panel("是否展示进度条", 0, "0:不展示", "1:展示");

    SettingKey<Integer> VIDEO_PLAY_FINISH_ICON_SHARE_COUNT =
            new SettingKey<>("video_play_finish_icon_share_count", 0)
            .panel("播放结束几次出icon分享", 3);

    SettingKey<VideoShareConfig> USER_PRIVACY = new SettingKey<>("user_privacy",
            VideoShareConfig.class);

    SettingKey<Integer> VIGO_SHARE_ICON_TYPE = new SettingKey<>("vigo_share_icon_type", 0)
            .panel("vigo详情页分享交互方式", 0, "0:线上", "1:替换图标&点击后直接跳转whatsapp分享", "2:只是换图标，分享流程与之前一致");

    /**
     * Only the type is given, so no default object is supplied here. This is the one key in the
     * file built as TTAppSettingKey, and its panel default is null.
     */
    SettingKey<JsonObject> DOWNLOAD_SDK_CONFIG = new TTAppSettingKey<>("download_sdk_config", JsonObject.class)
            .panel("下载SDK设置", null);

    SettingKey<Integer> DOWNLOAD_HTTP_PROVIDER =
            new SettingKey<>("download_http_provider", 0)
            .panel("下载库网络提供方式", 0, "0: OkHttp3", "1: Retrofit");

    SettingKey<Integer> ITEM_MUSIC_STYLE =
            new SettingKey<>("item_music_style", 0)
            .panel("音轨剥离详情页展示AB需求", 0
            , "0:线上"
            , "1:原生"
            , "2:音乐简化方案");

    /**
     * The default LoginPlatformDisable is built once, when the interface is initialized.
     */
    SettingKey<LoginPlatformDisable> BIND_PLATFORM_DISABLE =
            new SettingKey<>("disable_bind_type_to_alert", new LoginPlatformDisable());
    SettingKey<String> AB_VERSION =
            new SettingKey<>("ab_version", "");

    /**
     * 0 is the old navigation bar style, and 1 is the new one and the default.
     */
    SettingKey<Integer> FOLLOW_PREVIEW_STYLE =
            new SettingKey<>("follow_preview_style", 1)
            .panel("关注页面导航栏: 0为老样式，1为新样式", 1);

    SettingKey<Boolean> ENABLE_BACK_REFRESH =
            new SettingKey<>("enable_back_refresh", false);

    /**
     * Listed values run 0 to 3. 0 enables nothing and 3 enables everything, while 1 and 2 carry
     * the same label.
     */
    SettingKey<Integer> ANTISPAM_SDK_ENABLE =
            new SettingKey<>("antispam_sdk_enable", 0)
            .panel("antispam 控制", 0
            , "0: 都不开启"
            , "1: 分别开启"
            , "2: 分别开启"
            , "3: 全部开启");

    SettingKey<Integer> REPORT_DETAIL_SIZE_MB =
            new SettingKey<>("report_storage_detail_size_mb", 250);

    /**
     * Key strings are the setting names as written, misspellings included. Rename the constant,
     * never the string. Every search tab key here defaults to 0.
     */
    SettingKey<Integer> SEARCHRESULT_GENERAL_TAB_SHOW =
            new SettingKey<>("search_gereral_tab", 0)
            .panel("判断搜索结果页综合tab是否展现", 0);

    SettingKey<Integer> SEARCHRESULT_USER_TAB_SHOW =
            new SettingKey<>("search_user_tab", 0)
            .panel("判断搜索结果页用户tab是否展现", 0);

    SettingKey<Integer> SEARCHERESULT_MOMENT_SHOW =
            new SettingKey<>("search_circle_tab", 0)
            .panel("判断搜索结果页圈子tab是否展现", 0);

    SettingKey<Integer> SEARCHERESULT_HASHTAB_SHOW =
            new SettingKey<>("search_hashtag_tab", 0)
            .panel("判断搜索结果页hash tab是否展现", 0);

    SettingKey<Integer> SEARCHRESULT_ITEM_SHOW =
            new SettingKey<>("search_item_tab", 0)
            .panel("判断搜索结果页视频tab是否展现", 0);

    SettingKey<Integer> SEARCHRESULT_SONG_SHOW =
            new SettingKey<>("search_song_tab", 0)
            .panel("判断搜索结果页song tab是否展现", 0);

    SettingKey<Integer> ENABLE_CACHED_FEED = new SettingKey<>("enable_cached_feed", 0)
            .panel("是否缓存feed结果并在冷启动时再次展示,0不启用,1启用", 0);

    /**
     * Chosen once at class initialization: i18n builds get an empty hint, other builds the Chinese
     * prompt. Key and panel use the same expression, so they always agree.
     */
    SettingKey<String> SEARCHRESULT_SEARCH_HINT = new SettingKey<>("search_default_title",
            AppConfig2.IS_I18N ? "" : "请输入搜索内容")
            .panel("搜索框提示文案", AppConfig2.IS_I18N ? "" : "请输入搜索内容");

    SettingKey<Integer> VIDEO_SPEED_QUEUE_SIZE = new SettingKey<>("video_speed_queue_size", 30);

    SettingKey<Integer> POP_UP_HOLD_TIME = new SettingKey<>("activity_holding_duration", 600);

    SettingKey<Integer> EMOJI_MONITOR_WAY = new SettingKey<>("emoji_monitor_keyboard", 0)
            .panel("emoji键盘高度计算方式", 0);

    SettingKey<String> SEARCH_SUG_SENSITIVE_WORD_TIP = new SettingKey<>("search_sug_empty_tip", "搜索词有问题？换个词试试～")
            .panel("sug敏感词结果页文案", "搜索词有问题？换个词试试～");

    SettingKey<Boolean> SHOW_CONTACT_ENTRANCE = new SettingKey<>("show_contact_entrance", false)
            .panel("显示联系人入口", false);

    /**
     * 3000 ms, a 3 second delay.
     */
    SettingKey<Integer> QUERY_CONTACT_DELAY_MILLISECOND = new SettingKey<>("query_contact_delay_millisecond", 3000);

    /**
     * 1 is the new page and 2 the old one; 0 is not a listed option.
     */
    SettingKey<Integer> RECORD_PAGE_TYPE = new SettingKey<>("record_page_type", 1)
            .panel("1: 新页面  2： 老页面", 1);

    SettingKey<Integer> PRAISE_DIALOG_PERIOD_DAYS = new SettingKey<>("praise_dialog_period_days", 7)
            .panel("最近几天内用户打开App会展示好评弹窗", 7);

    SettingKey<String> FG_SHOT_GUIDE_LINK = new SettingKey<>("fg_guide_bubble_link", "http://v.shortlink.example/BX36m/");

    SettingKey<Integer> ENABLE_SHORT_WITH_LONG = new SettingKey<>("enable_short_with_long", 1)
            .panel("开启K歌短带长:0:关，1：开", 1);

    SettingKey<Integer> AD_BACK_INSTALL_DIALOG_STYLE =
            new SettingKey<>("ad_back_install_dialog_style", 0)
            .panel("back 安装弹框样式", 0
            , "0: 无应用 icon，\"立即安装\" 按钮黑色字体"
            , "1: 显示应用 icon，\"立即安装\" 按钮蓝色");

    /**
     * The L suffix is required. With an int literal the diamond cannot infer Long for
     * SettingKey<Long>, and the line does not compile. Both defaults are 3.
     */
    SettingKey<Long> VIGO_FOLLOW_ICON_SHOW_INTERVAL =
            new SettingKey<>("vigo_follow_icon_show_interval", 3L)
            .panel("vigo 关注tab,底部展示用户头像的时间间隔", 3L);

    SettingKey<Integer> VIGO_FOLLOW_TAB_STYLE =
            new SettingKey<>("vigo_follow_tab_style", 0)
            .panel("vigo 关注tab 样式", 0);

    SettingKey<Integer> SEARCH_RECOMMEND_TIP_WORD_SHOW = new SettingKey<>("show_search_rec_words", 0)
            .panel("搜索启动页，是否展现推荐词", 0, "1：展示 ", "0：不展示");

    SettingKey<Integer> SEARCH_HISTORY_SHOW = new SettingKey<>("show_search_history_words", 1)
            .panel("搜索历史页，是否展现，1：展现", 1);

    SettingKey<UpdateInfo> UPGRADE_CONFIG
            = new SettingKey<>("upgrade_config", new UpdateInfo());
    SettingKey<String> UPGRADE_DESC
            = new SettingKey<>("upgrade_desc", "");

    SettingKey<Integer> PROFILE_PLAY_COUNT_LIMIT
            = new SettingKey<>("profile_play_count_limit_value", 0)
            .panel("profile页隐藏具体播放数阈值", 0);

    SettingKey<RedPacketEnter> CNY_REDPACKET_ENTER_DATA = new SettingKey<>(
            "diamond_redpacket_enter_config", RedPacketEnter.class)
            .panel("首页右上角红包入口", null);

    SettingKey<Boolean> CNY_BANK_MANAGER = new SettingKey<>("show_cny_bank_entrance", false)
            .panel("钻石银行卡管理入口展现", false);

    SettingKey<UrlConfig> CNY_BANK_CONIFG = new SettingKey<>(
            "bank_card_enter_config", UrlConfig.class)
            .panel("钻石银行卡管理数据", null);

    /**
     * An array class, so one setting can hold several pendant banners. No default array is given.
     */
    SettingKey<PendantBanner[]> PENDANT_CONFIG = new SettingKey<>("pendant_config",
            PendantBanner[].class)
            .panel("Feed 页挂件", null);

    /**
     * The default 1 autoplays GIFs and keeps them playing while collapsed. 0 turns GIF playback
     * off, and 2 stops the animation on collapse.
     */
    SettingKey<Integer> PENDANT_GIF_CONTROL
            = new SettingKey<>("pendant_gif_control", 1)
            .panel("gif 挂件播放方式", 1
            , "0: 不播放 gif; "
            , "1: 自动播放，收起时继续播放; "
            , "2: 自动播放，收起时停止动画");

    SettingKey<Boolean> SHOW_RED_POINT_DIS_TAB = new SettingKey<>(
            "show_red_dot_in_channel", false)
            .panel("发现页tab红点是否展示", false);

    SettingKey<Boolean> SHOW_RED_POINT_CITY_TAB = new SettingKey<>(
            "show_red_dot_in_same_city", false)
            .panel("同城红点是否展示", false);

    SettingKey<String> FLAME_INTRO_URL = new SettingKey<>("flame_intro_url",
            "https://www.intro.example/app/in_app/new_about_flame/?hide_more=1")
            .panel("点击他人页火力值跳转的H5地址",
            "https://www.intro.example/app/in_app/new_about_flame/?hide_more=1");

    SettingKey<String> HOTSOON_VERIFY_URL = new SettingKey<>("verify_entrance_url", "")
            .panel("火山认证入口url", "");

    SettingKey<Boolean> USE_DIS_TAB_SUB_NAME = new SettingKey<>("use_sub_tab_name_in_channel", false);

    SettingKey<Integer> FOLLOW_HOT_USER_RECOMMEND_FOLLOW_STATE_COUNT
            = new SettingKey<>("follow_hot_user_recommend_follow_state_count", 2)
            .panel("关注里推人：第几个开始显示关注按钮", 2);

    /**
     * Resolves a string resource while SettingKeys2 is initialized, and the first read of any
     * field here triggers that, so resources must be reachable before this interface is touched.
     * The title default keeps the locale of that moment.
     */
    SettingKey<String> SEARCH_RECOMMEND_WORDS_TITLE = new SettingKey<>(
            "search_rec_words_title", ResourceUtils.getString(R.string.search_recommend_words_title));

    /**
     * The same rule applies to this key string: keep it exactly as written.
     */
    SettingKey<Boolean> SHOW_HASHTAG_ACTIVITY_TEXT = new SettingKey<>("show_hashtag_activit", false);

    SettingKey<Boolean> MONITOR_AD_GAP = new SettingKey<>(
            "monitor_ad_gap", false)
            .panel("monitor ad gap", false);

    SettingKey<Integer> AD_GAP_THRESHOLD = new SettingKey<>(
            "ad_gap_threshold", 5)
            .panel("ad gap threshold", 5);

    SettingKey<Boolean> I18N_SUPPORT_DEEPLINK = new SettingKey<>("i18n_support_deeplink", false)
            .panel("I18N 是否优先打开open_url", false);
    SettingKey<Boolean> I18N_SLIDE_TO_SEARCH = new SettingKey<>(
            "i18n_slide_to_search", false)
            .panel("是否可以通过左滑进入搜索页", false);

    SettingKey<Boolean> NOTIFICATION_SHOW_COMMENT_AND_LIKE = new SettingKey<>(
            "notification_show_comment", false)
            .panel("消息页面评论类型外漏评论、点赞按钮", false);
    SettingKey<Boolean> I18N_ZHIBOZHONG_ANIMATION_TAG = new SettingKey<>("i18n_zhibozhong_animation_tag", true)
            .panel("I18N 是否在feed页面显示直播中动画", true, "true:显示", "false:不显示");

    SettingKey<Boolean> BITRATE_BLOCK_ENABLE = new SettingKey<>("bitrate_block_enable", false)
            .panel("是否采用Block调节档位", false);

    /**
     * The default is Integer.MAX_VALUE, so an int block count can never exceed it. Going by the
     * panel text, the count alone never lowers the bitrate until a smaller value is delivered.
     */
    SettingKey<Integer> BLOCK_CNT = new SettingKey<>("bitrate_block_cnt", Integer.MAX_VALUE)
            .panel("超过改值进行降档", Integer.MAX_VALUE);

    /**
     * 5 * 1000 = 5000 ms, that is 5 seconds before a downgrade, per the panel text.
     */
    SettingKey<Integer> BLOCK_DURATION = new SettingKey<>("bitrate_block_duration", 5 * 1000)
            .panel("超过改值进行降档，单位ms", 5 * 1000);

    SettingKey<Integer> FOLLOW_BUBBLE_SHOW_TIME = new SettingKey<>("follow_bubble_show_time", 3)
            .panel("关注tab上方bubble展示时长，单位ms", 3);

    SettingKey<Boolean> VIDEO_CACHE_PRELOAD_DNS_ENABLE = new SettingKey<>("video_cache_enable_dns",
        true);

    SettingKey<Integer> VIGO_SEARCH_NEW_RESULT = new SettingKey<>("vigo_is_new_search_result", 0)
            .panel("新版搜索结果页vigo", 0);

    SettingKey<Integer> AURORA_TASK_WEBVIEW_DURATION = new SettingKey<>("aurora_task_webview_duration", 5000)
            .panel("详情页活动弹窗展现等待时长", 5000);
}
