package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.setting.MinorControlSettingInfo;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.ad.track.MmaSdkConfig;
import com.ss.android.ugc.live.detail.model.PlayerBufferStats;
import com.ss.android.ugc.live.feed.symphony.ImageFillConfig;
import com.ss.android.ugc.live.feed.symphony.PreloadConfig;
import com.ss.android.ugc.live.minor.MinorDialog;
import com.ss.android.ugc.live.push.PushStatementInfo;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;

/**
 * Setting keys for comments, feed and ads, minor-mode prompts, push guidance, and updates.
 */
public interface SettingKeys2 {
    /**
     * By default the convert component needs at least 3 comments to show.
     */
    SettingKey<Integer> COMMENT_MIN_COUNT_SHOW_CONVERT = new SettingKey("comment_min_count_show_convert",
        3).panel("显示评论区转化组件最少评论数", 3);

    SettingKey<Boolean> EXTRACT_COMMENT_DELETE_BUTTON = new SettingKey("extract_comment_delete_button",
        false).panel("评论删除按钮外露", false);

    SettingKey<String> GAME_DOWNLOAD_DEFAULT_ICON = new SettingKey("game_download_default_icon",
        "").panel("游戏联运下载默认 icon", "");

    SettingKey<Boolean> USE_NEW_URI_STRATEGY = new SettingKey("use_new_uri_strategy", true);

    /**
     * The Java literal is two characters, a backslash then a pipe, so the pipe is escaped the way
     * a regular expression needs it. The panel text says several characters are separated by
     * commas.
     */
    SettingKey<String> URL_ESCAPE_CHARACTER = new SettingKey("url_escape_character",
            "\\|").panel("URL 需要转义字符(比如\"|\", 用 \",\" 分隔)", "\\|");

    //评论输入框是否支持发图
    SettingKey<Integer> CAN_SEND_PIC_COMMENT = new SettingKey("allow_img_comment", 0).panel("是否能发图片评论", 0);

    //评论输入框是否支持发gif
    SettingKey<Integer> CAN_SEND_GIF_COMMENT = new SettingKey("allow_gif_comment", 0).panel("是否能发gif评论", 0);

    // 发现页小红点开关
    SettingKey<Boolean> DIS_RED_DOT_SHOW_SWITCH = new SettingKey("channel_show_red_dot_new_user",
        ChannelUtils.isOpen()).panel("发现页小红点开关", ChannelUtils.isOpen());

    SettingKey<Integer> HOT_COMMENT_ENABLE = new SettingKey("hot_comment_enable", 0).panel("热门评论开关", 1);

    SettingKey<Boolean> FORBID_COLLECT_INSTALL_LIST = new SettingKey("forbid_collect_install_list",
        true).panel("在安装 gms 的手机上禁止收集上报用户安装列表", true);

    /**
     * 0 checks through the Google API, 1 checks whether the package is installed.
     */
    SettingKey<Integer> GMS_STATUS_MODE = new SettingKey("gms_status_mode", 1)
            .panel("gms 安装状态监测方式: 0: Google api 方式, 1: pkg 安装方式", 1);

    /**
     * 上下滑引导两次出现次数间隔天数
     */
    SettingKey<Integer> VIDEO_SCROLL_GUIDE_INTERVAL_LIMIT_DAY = new SettingKey(
        "video_scroll_guide_interval_limit_day", 7).panel("两次上下滑引导出现次数间隔天数", 7);

    SettingKey<Boolean> FEED_WITH_AD_USER_AGENT = new SettingKey("feed_with_ad_user_agent", true)
            .panel("feed 请求添加 ad_user_agent 参数", true);

    SettingKey<Boolean> FEED_UA_ENCODE = new SettingKey("feed_ua_encode", false).panel("feed ad_user_agent 是否需要 encode", false);

    SettingKey<Boolean> FEED_DISLIKE_WITHOUT_FILTER = new SettingKey("i18n_feed_dislike_without_filter", true)
            .panel("i18n 广告没有 filter words 时是否显示 dislike button", true);

    SettingKey<PlayerBufferStats> I18N_LOW_NET_DOWNLOAD_PARA= new SettingKey("i18n_lownetword_download", new PlayerBufferStats(3,2000L))
            .panel("针对国际化地低网速情况下，下载低清晰度资源的参数控制", new PlayerBufferStats(3, 2000L));

    /**
     * Built from the class rather than a default instance, and the panel default is null.
     */
    SettingKey<MmaSdkConfig> MMA_CONFIG = new SettingKey("mma_sdk", MmaSdkConfig.class)
            .panel("MMA 配置信息", null);

    /**
     * AppConfig2.IS_I18N is likewise fixed once, when this interface is initialized.
     */
    SettingKey<Boolean> ENABLE_VIGO_SDK_LOCAL_ID = new SettingKey("enable_vigo_sdk_local_id", AppConfig2.IS_I18N)
            .panel("vigo sdk 广告支持独立 id", AppConfig2.IS_I18N);

    SettingKey<Integer> MINOR_ALERT_GUIDE_DAYS = new SettingKey("minor_alert_guide_days", 5).panel("N天后弹出儿童/青少年模式引导弹窗", 3);

    /**
     * 40 × 60 = 2400 seconds, i.e. 40 minutes of use before the time lock.
     */
    SettingKey<Integer> MINOR_CONTROL_TIME_LOCK_LIMIT = new SettingKey("minor_control_time_lock_limit", 40 * 60).panel("儿童/青少年模式开启后 时间锁长度，单位秒", 40 * 60);

    /**
     * Also 2400 seconds, counted over one day of use.
     */
    SettingKey<Integer> MINOR_UNLOGIN_GUIDE_DAILY_LIMIT = new SettingKey("minor_unlogin_guide_daily_limit", 40 * 60).panel("未登录引导 当天使用时长，单位秒", 40 * 60);

    /**
     * 10 × 60 = 600 seconds, counted within a single session.
     */
    SettingKey<Integer> MINOR_UNLOGIN_GUIDE_FOREGROUND_LIMIT = new SettingKey("minor_unlogin_guide_foreground_limit", 10 * 60).panel("未登录引导 当次使用时长，单位秒", 10 * 60);

    SettingKey<Integer> MINOR_UNLOGIN_GUIDE_DISABLE = new SettingKey("minor_unlogin_guide_disable", 1).panel("未登录弹窗是否禁用，1禁用，0正常", 0);

    SettingKey<Integer> MINOR_CONTROL_DISABLE = new SettingKey("minor_control_disable", 1).panel("儿童/青少年模式展示控制 1禁用，0正常", 0);

    SettingKey<MinorControlSettingInfo> MINOR_UNLOGIN_CONTROL = new SettingKey("minor_control_setting", new MinorControlSettingInfo()).panel("儿童/青少年模式控制字段", new MinorControlSettingInfo());

    SettingKey<PushStatementInfo> NOTICE_FLOAT_BAR_TEXT = new SettingKey("notification_floating_window_push_text", new PushStatementInfo("当你有新消息时，要通知你吗？", "好的")).panel("消息列表push权限悬浮窗文案", new PushStatementInfo("当你有新消息时，要通知你吗？", "好的"));

    SettingKey<PushStatementInfo> FOLLOW_PUSH_GUIDE_TEXT = new SettingKey("follow_popup_push_text",
            new PushStatementInfo("当TA们有新作品时，要通知你吗？",
                    "好，通知我")).panel("关注push权限弹窗文案", new PushStatementInfo("当TA们有新作品时，要通知你吗？",
            "好，通知我"));

    SettingKey<PushStatementInfo> COMMENT_PUSH_GUIDE_TEXT = new SettingKey("comment_popup_push_text",
            new PushStatementInfo("当有人回复你时，要通知你吗？",
                    "好，通知我")).panel("评论push权限弹窗文案", new PushStatementInfo("当有人回复你时，要通知你吗？",
            "好，通知我"));

    SettingKey<Boolean> ENABLE_INAPP_UPDATE = new SettingKey<>("enable_inapp_update", false);

    /**
     * 第一次拒绝应用内更新弹窗后间隔时间
     */
    SettingKey<Integer> UPDATE_FIRST_REJECT_INTERVAL = new SettingKey<>("update_first_reject_interval", 2);

    /**
     * 第二次拒绝应用内更新弹窗后间隔时间
     */
    SettingKey<Integer> UPDATE_SECOND_REJECT_INTERVAL = new SettingKey<>("update_second_reject_interval", 7);

    /**
     * A percentage of the ad that must be visible before it plays, 50 by default.
     */
    SettingKey<Integer> FEED_LANDSCAPE_PERCENT_PLAY = new SettingKey("feed_landscape_percent_play", 50).panel("feed 大视窗广告播放露出比例最小值", 50);

    /**
     * 0 drops the ad. 1 swaps it with the next item, or with the previous one when it is last. 2
     * swaps it with the previous item, or with the next one when it is first.
     */
    SettingKey<Integer> FEED_LANDSCAPE_ADJUSTMENT = new SettingKey("feed_landscape_adjustment", 0).panel("不满足大视窗广告显示条件时处理方式: 0: 丢弃; 1: 与后面 item 交换位置，如果为最后一个，则与前面交换; 2: 默认与前面 item 交换位置,如果为第一个，则与后面交换", 0);

    SettingKey<Boolean> FEED_AD_ENABLE_BACKGROUND = new SettingKey("feed_ad_enable_background", true).panel("feed 广告是否支持色块补全", true);

    SettingKey<Boolean> FEED_LANDSCAPE_PLAY_WIFI_ONLY = new SettingKey("feed_landscape_play_wifi_only", false).panel("只有 WIFI 情况下自动播放", false);

    /**
     * Interface fields are static and final, so ChannelUtils.isOpen() is read once, when this
     * interface is first initialized, for both the key and the panel default.
     */
    SettingKey<Boolean> DETAIL_PREPARE_MUTE = new SettingKey("detail_prepare_mute", ChannelUtils.isOpen()).panel("详情页预加载静音", ChannelUtils.isOpen());

    SettingKey<Integer> FOLLOW_VIDEO_VIEW_STYLE = new SettingKey("follow_video_view_style", 0).panel("vigo 关注页单列样式视频 0是全屏 1是非全屏", 0);

    /**
     * Style 0 reads this as the full-screen aspect ratio. Style 1 reads it as video width over
     * screen width minus both side margins, e.g. 0.75 × (1080 − 2 × 30) = 765 px.
     */
    SettingKey<Float> FOLLOW_VIDEO_SIZE_FACTOR = new SettingKey("follow_video_size_scale_factor", 0.75f).panel("vigo 关注页单列样式  在0样式下是全屏宽高比数值，1样式下是宽与（屏幕宽-两边间距）的比值", 0.75f);

    SettingKey<Boolean> VIGO_FEED_AD_DETAIL = new SettingKey("vigo_feed_ad_detail", false).panel("vigo item化广告点击 feed 封面是否进入详情页", false);

    /**
     * 礼物下载时机 0：app启动时下载 1：进入直播feed时下载 2: 进入直播间时下载
     */
    SettingKey<Integer> LIVE_GIFT_DOWNLOAD_TIME_ABC = new SettingKey<>("live_gift_download_time_abc", 0)
            .panel("礼物下载时机", 0, "0: APP启动时下载", "1: 进入直播feed页时下载", "2: 进入直播间时下载");

    /**
     * Built from the class only, with no default instance and no panel entry.
     */
    SettingKey<ImageFillConfig> SYMPHONY_IMAGE_CONFIG = new SettingKey("symphony_image_config", ImageFillConfig.class);

    SettingKey<String> MINOR_GUIDE_ALERT_TITLE = new SettingKey("minor_guide_alert_title", "为守护未成年人网络健康\n火山推出儿童/青少年模式").panel("儿童/青少年模式弹窗标题文案", "为守护未成年人网络健康\n火山推出儿童/青少年模式");  //儿童/青少年模式弹窗标题文案

    SettingKey<Integer> MINOR_CONTROL_GUIDE_TIMES = new SettingKey("minor_control_guide_times", 3).panel("儿童/青少年模式弹窗次数", 3);  //儿童/青少年模式弹窗次数

    SettingKey<String> MINOR_TIME_LOCK_TEXT = new SettingKey("minor_time_lock_text", "根据儿童/青少年模式规则，今日无法继续使用，或由监护人输入密码后继续使用。请合理安排使用时间").panel("时间锁页面文案", "根据儿童/青少年模式规则，今日无法继续使用，或由监护人输入密码后继续使用。请合理安排使用时间");

    SettingKey<String> MINOR_CURFEW_ALERT_TEXT = new SettingKey("minor_curfew_alert_text", "为了保障充足的休息时间，您在每日晚22时至次日早6时期间无法使用火山，或由监护人输入密码后继续使用。").panel("夜间防沉迷模式弹窗文案", "为了保障充足的休息时间，您在每日晚22时至次日早6时期间无法使用火山，或由监护人输入密码后继续使用。");

    SettingKey<Integer> MINOR_CONTROL_GUIDE_DELAY = new SettingKey("minor_control_guide_delay", 2).panel("青少年弹窗时间延时", 2);  //青少年弹窗时间延时

    SettingKey<Integer> FAKE_DRAW_FINISH_DELAY = new SettingKey("fake_draw_finish_delay", 1000).panel("伪draw流点击dislike退出页面延时", 1000);  //伪draw流点击dislike退出页面延时

    SettingKey<PreloadConfig> SYMPHONY_SDK_CONFIG = new SettingKey("symphony_sdk_config", PreloadConfig.class);

    /**
     * The key string is "gecko_reload_delay", not the constant's name. Lookups go by the string,
     * so changing it changes which setting is read.
     */
    SettingKey<Long> GECKO_PRELOAD_DELAY = new SettingKey<>("gecko_reload_delay", 3000L).panel("gecko预加载发生于feedEnd后多少ms", 3000L);

    /**
     * Each dialog key gets its own MinorDialog, built with 1, 2 or 3. The key and the panel each
     * hold a separate instance.
     */
    SettingKey<MinorDialog> MINOR_GUIDE_ALERT_INFO = new SettingKey("minor_guide_alert", new MinorDialog(1)).panel("儿童/青少年模式引导弹窗相关文案", new MinorDialog(1));

    SettingKey<MinorDialog> MINOR_OPEN_ALERT_INFO = new SettingKey("minor_open_alert", new MinorDialog(2)).panel("儿童/青少年模式继续开启弹窗相关文案", new MinorDialog(2));

    SettingKey<MinorDialog> MINOR_PASSIVE_ALERT_INFO = new SettingKey("minor_control_passive_alert", new MinorDialog(3)).panel("儿童/青少年模式命中模型强制提示弹窗", new MinorDialog(3));


}
