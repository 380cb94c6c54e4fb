/*
 * Collects ad-related settings as interface constants, each a SettingKey built from a string name
 * plus either a default value or, for the two array keys, a class to read into. All but AD_CONFIG
 * are chained to panel(...), which takes a label and a value. Interface fields initialize once,
 * when the interface is first used, so defaults computed from AppConfig2.IS_I18N or from a string
 * resource are fixed at that moment. DM_NAV_CELL_ID is the one key here that works out its value
 * on every read.
 */
package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ad.SSAdGesture;
import com.ss.android.ugc.core.model.ad.SSAdWebViewConfig;
import com.ss.android.ugc.core.model.ad.SSVastGearConfig;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.AdInspireConfig;
import com.ss.android.ugc.live.ad.config.SplashAdConfig;
import com.ss.android.ugc.live.ad.track.TrackConfig;

/**
 * Interface fields are implicitly public, static and final and initialize in textual order, so
 * every constant is shared by any class that references AdSettingKeys.
 */
public interface AdSettingKeys {

    /**
     * 国内广告是否默认使用算色
     */
    static final SettingKey<Boolean> CN_AD_USE_LEARN_COLOR = new SettingKey<Boolean>("cn_ad_use_learn_color", true)
            .panel("国内广告默认使用算色", true);

    /**
     * item 化广告 feed 点击效果是否直接进 draw
     * 0: 走非 item 逻辑，
     * 1: 假账号点击进 draw，
     * 2: 真账号点击进 draw
     * 3: 真/假账号点击进 draw
     */
    static final SettingKey<Integer> FEED_JUMP_STRATEGY  = new SettingKey<>("feed_jump_strategy", 3)
    .panel("item 化广告 feed 点击效果是否直接进 draw, 0: 走非 item 逻辑; 1: 假账号点击进 draw; 2: 真账号点击进 draw; 3: 真/假账号点击进 draw", 3);

    /**
     * 广告 bit rate 列表配置信息
     *
     * @see SSVastGearConfig
     */
    static final SettingKey<SSVastGearConfig[]> VAST_GEAR_CONFIG = new SettingKey<>("vast_gear_config", SSVastGearConfig[].class)
            .panel("广告 bit rate gear 配置信息"  ,  null);

    /**
     * 是否用 replay 替换 play
     */
    static final SettingKey<Boolean> REPLACE_REPLAY_WITH_PLAY = new SettingKey<>("replace_replay_with_play", true)
            .panel("replay 替换为 play", true);

    /**
     * 广告 bitrate 配置项倍数
     */
    static final SettingKey<Integer> VAST_BITRATE_MULTIPLE = new SettingKey<>("vast_bitrate_multiple", 1000)
            .panel("vast bitrate 倍数",  1000);

    /**
     * scrolling 时是否监测播放状态
     */
    static final SettingKey<Boolean> FEED_PLAY_CONTROL_SCROLLING = new SettingKey<>("feed_play_control_scrolling",  false)
            .panel("scrolling 时是否监测播放状态", false);

    /**
     * 发现页使用活动样式的广告
     */
    static final SettingKey<Boolean> DISCOVER_WITH_SIMPLE_AD = new SettingKey<>("discover_with_simple_ad",  true)
            .panel("发现页使用活动样式广告",  true);

    /**
     * 广告举报是否走 api
     */
    static final SettingKey<Boolean> AD_REPORT_WITH_API = new SettingKey<>("ad_report_with_api", !AppConfig2.IS_I18N)
            .panel("广告举报是否请求 api",  !AppConfig2.IS_I18N);

    /**
     * 在广告上报端，log_extra中是否添加vid信息
     */
    static final SettingKey<Boolean> ENABLE_APPEND_VID = new SettingKey<>("enable_append_vid", false)
            .panel("log_extra中添加 vid 信息", false);


    /**
     * 落地页相关设置
     */
    static final SettingKey<SSAdWebViewConfig> AD_WEBVIEW_CONFIG = new SettingKey<>("ad_webview_config", new SSAdWebViewConfig())
            .panel("广告落地页相关配置", new SSAdWebViewConfig());

    /**
     * 广告埋点相关配置信息
     */
    static final SettingKey<TrackConfig> AD_TRACK_CONFIG = new SettingKey<>("hotsoon_ad_track_config", new TrackConfig())
            .panel("广告 track 配置信息", new TrackConfig());

    /**
     * 开屏相关配置信息
     */
    static final SettingKey<SplashAdConfig> SPLASH_CONFIG = new SettingKey<>("hotsoon_splash_config", new SplashAdConfig())
            .panel("开屏相关配置", new SplashAdConfig());

    /**
     * 广告相关配置信息
     */
    static final SettingKey<AdInspireConfig> AD_CONFIG = new SettingKey<>("hotsoon_ad_config", new AdInspireConfig());

    /**
     * Vast 视频广告是否支持 Video Cache
     */
    static final SettingKey<Boolean> ENABLE_VAST_VIDEO_CACHE = new SettingKey<>("enable_vast_video_cache", false)
            .panel("Vast 视频广告支持 Video Cache", false);
    /**
     * 广告下载管理的 cell id，侧导航时为 mineList，否则为 platform_services
     */
    static final SettingKey<String> DM_NAV_CELL_ID = new SettingKey<String>("dm_nav_cell_id", "mineList") {

        // The anonymous subclass overrides getValue, so reads through this key ignore whatever is
        // stored under dm_nav_cell_id and the "mineList" given to the constructor and panel; the
        // result instead follows the object returned by provideINavAb() at read time.
        @Override
        public String getValue() {
            // Resolved through the combination graph on each call rather than cached, so a change
            // of navigation style shows on the next read: side navigation yields "mineList", any
            // other layout "platform_services".
            return GraphProvider.combinationGraph().provideINavAb().isSideNav() ? "mineList" : "platform_services";
        }
    }.panel("侧导航广告下载管理cell id", "mineList");

    /**
     * 广告 手势相关配置信息
     */
    static final SettingKey<SSAdGesture[]> FEED_AD_GESTURE = new SettingKey<>("feed_ad_gesture", SSAdGesture[].class)
            .panel("feed广告手势模板信息", null);

    /**
     * 他人页广告位管理提示文案，支持自定义
     */
    static final SettingKey<String> USER_PROFILE_AD_MANAGER_SHOW_TIPS = new SettingKey<>("user_profile_ad_manager_show_tips", ResourceUtils.getString(R.string.cs7))
        .panel("他人页广告位管理按钮优化", ResourceUtils.getString(R.string.cs7));

    /**
     * 个人页职业认证通过弹窗的url
     */
    static final SettingKey<String> PROFESSIONAL_CERTIFIED_SUCCESS_POPUP = new SettingKey<>("professional_certified_success_popup", "")
            .panel("首次进入个人页职业认证通过弹窗url", "");

    /**
     * Companion to the key above, holding the re-review popup URL with an empty default; its
     * stored name is spelled professional_re_ceritified_popup, and lookups depend on that exact
     * string, not on the constant name.
     */
    static final SettingKey<String> PROFESSIONAL_RE_CERTIFIED_POPUP = new SettingKey<>("professional_re_ceritified_popup", "")
            .panel("首次进入个人页职业认证通过复审弹窗url", "");

    /**
     * The L suffix makes both values Long so the diamond infers SettingKey<Long>; a plain 2000
     * would be an Integer and would not compile against the declared type.
     */
    static final SettingKey<Long> LIGHT_WEB_PRELOAD_TIME = new SettingKey<>("light_web_preload_time", 2000L)
            .panel("轻落地页预加载时延", 2000L);
}
