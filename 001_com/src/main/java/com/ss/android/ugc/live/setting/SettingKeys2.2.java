package com.ss.android.ugc.live.setting;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.live.account.bind.config.BindConfig;
import com.ss.android.ugc.live.account.bind.config.BindTips;
import com.ss.android.ugc.live.feed.diffstream.model.config.DiffStreamSetting;
import com.ss.android.ugc.live.follow.model.FollowUserVideoItemStyle;
import com.ss.android.ugc.live.manager.config.ManagerConfig;
import com.ss.android.ugc.live.profile.myprofile.model.MineGuideConfig;

/**
 * Every field here is implicitly public static final. Keys are built once, on first access to the
 * interface, and each string is the server-side setting name.
 */
public interface SettingKeys2 {

    SettingKey<Boolean> ENABLE_FEED_TAB_OPT = new SettingKey<Boolean>("enable_feed_tab_opt_830", true);

    SettingKey<Boolean> FEED_VIDEO_WITH_FOLLOW_CARD = new SettingKey("feed_video_follow_cell_use_with_card", false).panel("视频cell是否展示关注信息", false, "true:显示", "false:不显示");

    SettingKey<Boolean> FEED_VIDEO_DYNAMIC_COVER = new SettingKey("feed_video_follow_cell_use_dynamic_cover", false).panel("视频cell带关注信息的是否显示动态封面", false, "true:显示", "false:不显示");

    SettingKey<Integer> FOLLOW_RECOMMEND = new SettingKey("follow_boot_style", 1).panel("关注空页面推荐是否出视频", 1, "1:出视频", "2:不出视频");

    SettingKey<Integer> CITY_FEED_LIVE_CELL_BEHAVIOR = new SettingKey("city_feed_live_cell_behavior", 0).panel("同城feed直播cell表现", 0, "0: 线上样式", "1: 人脸作为封面(暂不支持, 预留字段)", "2: cell完全可见时播放流");

    SettingKey<Boolean> FOLLOW_FEED_LIVE_CELL_BEHAVIOR = new SettingKey("follow_room_play_streaming", false).panel("关注feed直播cell预览窗口开关", true, "true:显示", "false:不显示");

    SettingKey<Boolean> FOLLOW_ROOM_INSERT = new SettingKey("follow_room_insert", false).panel("关注feed页有无加入直播", true, "true:有", "false:没有");

    /**
     * Keep this override: when side navigation is on, the value is always 0 and the server value
     * is ignored. The check runs again on every getValue call; nothing is cached.
     */
    SettingKey<Integer> NEW_FOLLOW_TYPE = new InvariantSettingKey<Integer>("follow_feed_group_by_user", 0) {

        @Override
        public Integer getValue() {
            // The navigation check comes first, so only a non-side-nav layout ever reaches the
            // stored value.
            if (GraphProvider.combinationGraph().provideINavAb().isSideNav()) {
                return 0;
            }
            return super.getValue();
        }
    }.panel("新follow样式", 0);

    SettingKey<Boolean> ENABLE_DELETE_LEGEND_RESOURCE = new InvariantSettingKey<Boolean>("enable_legend_resource_delete", false).panel("是否删除奇计划遗留资源", false);

    SettingKey<Boolean> NEW_FOLLOW_SHOW_HISTORY_ITEMS = new InvariantSettingKey<Boolean>("follow_feed_show_history_items", false).panel("新follow样式-显示历史合集", false);

    SettingKey<Boolean> NEW_FOLLOW_SLIDE_TO_PROFILE = new InvariantSettingKey<Boolean>("follow_feed_slide_to_profile", false).panel("新follow样式-不可滑动进入profile", false);

    SettingKey<Boolean> NEW_FOLLOW_SLIDE_BY_ITEM = new InvariantSettingKey<Boolean>("enable_follow_video_scroll_alignment", false).panel("新follow样式-是否按item滑动", false);

    /**
     * Per the panel label, this is a fraction of the item width: 0.1 means a tenth of the item
     * must be dragged left before the slide is taken.
     */
    SettingKey<Float> NEW_FOLLOW_SLIDE_LEFT_RADIO = new InvariantSettingKey<Float>("follow_feed_slide_left_radio", 0.1f).panel("新follow样式-往左滑动占Item比例可进行滑动", 0.1f);

    /**
     * This is the rightward counterpart: 0.2 means a fifth of the item must be dragged right.
     */
    SettingKey<Float> NEW_FOLLOW_SLIDE_RIGHT_RADIO = new InvariantSettingKey<Float>("follow_feed_slide_right_radio", 0.2f).panel("新follow样式-往右滑动占Item比例可进行滑动", 0.2f);

    SettingKey<Boolean> ENABLE_USER_UPDATE_AUTO = new SettingKey<Boolean>("enable_user_update_auto", true);

    SettingKey<Boolean> ENABLE_USER_UPDATE_MANUAL = new SettingKey<Boolean>("enable_user_update_manual", true);

    /**
     * Per the panel label, this is the fling velocity change that turns a slide of one item into a
     * slide of two.
     */
    SettingKey<Integer> NEW_FOLLOW_SLIDE_VELOCITY = new InvariantSettingKey<Integer>("follow_feed_slide_velocity", 4000).panel("新follow样式-滑动冲量大小（滑动一个 -> 滑动两个）的冲量变化值：", 4000);

    SettingKey<Integer> FEED_VIDEO_MIN_DIGG = new SettingKey<Integer>("video_feed_cell_not_show_icon_threshold", 0);

    /**
     * This key is built from a class, not a default instance, as are BIND_MOBILE_GUIDE,
     * BIND_MOBILE_TIPS, FREE_FLOW and GUIDE_SETTING_LIST.
     */
    SettingKey<DiffStreamSetting> DRAW_REFRESH_CONFIG = new SettingKey<DiffStreamSetting>("feed_draw_config", DiffStreamSetting.class);

    SettingKey<Boolean> FEED_ENABLE_SCROLL_TOP = new SettingKey<Boolean>("enable_feed_comsumed_video_as_sticky_post", false).panel("视频feed消费体验", false, "true: 消费过的视频，返回置顶", "false: 线上逻辑");

    SettingKey<Boolean> FOLLOW_TAB_NUMBER = new SettingKey<Boolean>("follow_tab_number", true).panel("关注tab是否显示数字", true, "false:不显示数字", "true:显示数字");

    SettingKey<Integer> FOLLOW_RED_POINT_PRIORITY = new SettingKey<Integer>("feed_follow_red_point_priority", 1).panel("关注红点优先级", 1, "1:直播优先级更高", "2:视频优先级更高");

    SettingKey<String> SYNC_TO_OTHER_PLATFORM_CONTENT = new SettingKey<>("sync_to_other_platform_content", "");

    SettingKey<Boolean> UP_DOWN_GUIDE_STYLE = new SettingKey<Boolean>("up_down_guide_style", true).panel("上下滑引导展示时机", true);

    SettingKey<Boolean> ENABLE_DRAW_LOADING_FOOTER = new SettingKey<Boolean>("enable_draw_loading_footer", true).panel("feed流加载到最后一项时是否显示loading", true);

    SettingKey<Integer> ENABLE_PREVIEW_ROOM_IN_MOBILE_NETWORK = new SettingKey<Integer>("enable_preview_room_in_mobile_network", 0).panel("非Wi-Fi下是否开启预览小窗", 1, "0:不开启", "1:开启");

    /**
     * This value is in days and is a float, so fractional days can be configured.
     */
    SettingKey<Float> DEFAULT_DURATION_SHOW_PREVIEW_TIP = new SettingKey<Float>("default_duration_show_preview_tip", 7.0f).panel("移动网络播流提示间隔时长(单位：天)", 7.0f);

    SettingKey<Boolean> ENABLE_FIRE_CACHE_COMMIT = new SettingKey<>("enable_fire_cache_commit", false);

    SettingKey<String[]> SHARE_LIST = new SettingKey<String[]>("share_app_list", new String[]{"weixin", "weixin_timeline","qq", "weibo", "qzone", "meipai"});

    /**
     * This uses the same key string "share_app_list" as SHARE_LIST, so both constants read one
     * server value. Renaming either string would split them.
     */
    SettingKey<String[]> FOLLOW_UPLOAD_SHARE_LIST = new SettingKey<String[]>("share_app_list", new String[]{"weixin", "weixin_timeline", "qq", "weibo", "qzone", "meipai"});

    SettingKey<Integer> ANDROID_TTPLAYER_TYPE = new SettingKey<Integer>("android_ttplayer_type", 0).panel("TTPlayer type", 0, "0: 自研播放器进程内", "1: 自研播放器进程外", "2: 系统播放器");

    /**
     * The buffer size here is in seconds (default 2). TTPLAYER_BUFFER_DATA_OF_MILLISECONDS below
     * is in milliseconds (default 1000 = 1 s), so do not mix the two.
     */
    SettingKey<Integer> TTPLAYER_BUFFER_DATA_OF_SECONDS = new SettingKey<Integer>("video_player_buffer_data_seconds", 2).panel("自研播放器参数", 2);
    /**
     * This shares its panel label with the next key, so the two can only be told apart in the
     * panel by key name.
     */
    SettingKey<Integer> TTPLAYER_BUFFER_TIMEOUT = new SettingKey<Integer>("video_player_buffer_timeout", 0).panel("自研播放器参数", 0);
    SettingKey<Integer> TTPLAYER_NETWORK_TIMEOUT = new SettingKey<Integer>("video_player_network_timeout", 0).panel("自研播放器参数", 0);

    /**
     * 1_000 ms is one second of buffered data.
     */
    SettingKey<Integer> TTPLAYER_BUFFER_DATA_OF_MILLISECONDS = new SettingKey<>("video_player_buffer_data_milliseconds", 1_000).panel("VIGO自研播放器参数", 1_000);
    SettingKey<Boolean> ENABLE_SWIP_BEFORE_PRELOAD = new SettingKey<Boolean>("enable_swip_before_preload", false).panel("ENABLE_SWIP_BEFORE_PRELOAD", false);

    SettingKey<Integer> USER_GUIDE_CARD_ID = new SettingKey<Integer>("user_guide_card_id", 0);


    /**
     * This is the same key object as ActivityDisableUtils.ENABLE_SLIDE_FINISH, so both names share
     * a single setting.
     */
    SettingKey<Boolean> ENABLE_SLIDE_FINISH = ActivityDisableUtils.ENABLE_SLIDE_FINISH;

    SettingKey<Integer> SHOW_RECOMMEND_FOR_FOLLOWERS = new SettingKey<Integer>("show_recommend_for_followers", 0);
    SettingKey<Integer> CLOSE_QUICK_SEARCH = new SettingKey<Integer>("close_quick_search", 0).panel("是否关闭即搜即得", 0);
    SettingKey<Integer> OPEN_SEARCH_SUG = new SettingKey<Integer>("search_sug_ab", 0).panel("是否开启sug", 0);

    SettingKey<String> GUIDE_LIVE_TITLE = new SettingKey<String>("guide_live_title", "");

    /**
     * The default domain is picked from AppConfig2.IS_I18N once, when this interface is first
     * initialized. Later changes to that flag do not affect it.
     */
    SettingKey<String> I_18_N_API_DOMAIN = new SettingKey<String>("i18n_api_domain", AppConfig2.IS_I18N ? "https://api.intl-app.example" : "https://api.app.example");

    SettingKey<Integer> SEARCH_DEFAULT_PAGE = new SettingKey<Integer>("search_default_page", 0).panel("默认搜索页", 0, "0: 旧版搜索页", "1: 新版搜索页");

    SettingKey<Integer> ENABLE_PROFILE_RECOMMEND_USER = new SettingKey<Integer>("enable_profile_recommend_user", 0).panel("是否开启他人页用户推荐功能", 0);

    SettingKey<Boolean> ENABLE_LIVE_REMIND = new SettingKey<Boolean>("enable_new_profile_live_remind", false).panel("新profile开启提醒开播", false, "false: 关闭", "true: 打开");

    SettingKey<String> DISABLE_EDIT_PROFILE_TOAST = new SettingKey<String>("disable_edit_profile_toast", "");

    SettingKey<Integer> TTPLAYER_PRELOADER_TYPE = new SettingKey<Integer>("video_preloader", 0).panel("自研播放器预加载组件类型", 0);

    /**
     * The default config object is created once, when the interface is initialized.
     */
    SettingKey<MineGuideConfig> GUIDE_SETTINGS = new SettingKey<MineGuideConfig>("guide_setting", new MineGuideConfig());

    SettingKey<Integer> ENABLE_MUSIC_ITEM = new SettingKey<Integer>("enable_music_item", 1).panel("个人页是否显示KSONG", 1);

    SettingKey<Integer> MUSIC_DOWNLOAD_TYPE = new SettingKey<Integer>("music_download_type", 0).panel("是否开启新的音乐下载库", 0, "0:关闭", "1:开启");
    /**
     * This value is in seconds: the default of 15 delays the comment by 15 s.
     */
    SettingKey<Integer> EXPOSE_COMMENT_DELAY_SECOND = new SettingKey<Integer>("expose_comment_delay_second", 15).panel("火评外漏延迟时间,单位:秒", 15);
    SettingKey<Boolean> ENABLE_LONG_PRESS_DOWNLOAD = new SettingKey<Boolean>("enable_long_press_download", false).panel("是否允许长按保存视频", false);
    SettingKey<Boolean> FACEBOOK_FRIEND_AUTH = new SettingKey<Boolean>("facebook_friends_authority", false).panel("facebook 是否打开好友授权", false);
    SettingKey<Boolean> LOGOUT_FORCE_BIND = new SettingKey<Boolean>("guide_user_bind_mobile_when_logout", false).panel("退出登录是否强制引导绑定手机号", false, "true:强制", "false:不强制");
    SettingKey<BindConfig> BIND_MOBILE_GUIDE = new SettingKey<BindConfig>("guide_user_bind_mobile", BindConfig.class);
    SettingKey<BindTips> BIND_MOBILE_TIPS = new SettingKey<BindTips>("bind_mobile_tips", BindTips.class);
    SettingKey<Integer> NEED_REALNAME_VERIFY = new SettingKey<Integer>("need_realname_verify", 0);
    SettingKey<ManagerConfig> FREE_FLOW = new SettingKey<>("free_flow", ManagerConfig.class);
    /**
     * The key default and the panel default are two separate FollowUserVideoItemStyle instances.
     */
    SettingKey<FollowUserVideoItemStyle> USER_FOLLOW_ITEM_SIZE = new InvariantSettingKey("user_follow_item_size", new FollowUserVideoItemStyle()).panel("新版关注页视频Item大小", new FollowUserVideoItemStyle());

    SettingKey<MineGuideConfig[]> GUIDE_SETTING_LIST = new SettingKey<MineGuideConfig[]>("guide_setting_list", MineGuideConfig[].class);

    SettingKey<Integer> VIDEO_PRELOAD_FEED_COVER_VISIBLE_AREA = new SettingKey<Integer>("video_preload_feed_cover_visible_area", 0).panel("Feed流预加载逻辑", 0);
    SettingKey<Integer> VIDEO_PRELOAD_DETAIL_PLAY_PROGRESS = new SettingKey<Integer>("video_preload_detail_play_progress", 0).panel("详情页：当前视频无卡顿加载比例后，预加载其他视频", 0);
    /**
     * This value is in KB, per the panel label. The default of 0 sets no minimum speed.
     */
    SettingKey<Integer> VIDEO_PRELOAD_MIN_SPEED = new SettingKey<Integer>("video_preload_min_speed", 0).panel("最小开启预加载的网速，单位：KB", 0);
    SettingKey<Integer> VIDEO_DURATION = new SettingKey<Integer>("video_duration_upper_limit", 15);
    SettingKey<Boolean> VIDEO_USE_READ_DATA_SPEED = new SettingKey<Boolean>("video_use_read_data_speed", false);

    //-----视频水印和下载按钮--start
    SettingKey<Boolean> DISABLE_VIDEO_WATER_MARK = new SettingKey<Boolean>("disable_video_watermark", false).panel("默认加水印", false, "true: 不加水印", "false: 加水印");
    SettingKey<String> DISABLE_DOWNLOAD_VIDEO_PROMPT = new SettingKey<String>("disable_download_video_text", "");
    SettingKey<Boolean> DISABLE_DOWNLOAD_VIDEO = new SettingKey<Boolean>("disable_download_video", false).panel("默认允许下载", false, "true: 不允许下载", "false: 允许下载");
    /**
     * This value is in milliseconds: 1500 is 1.5 s before the button appears.
     */
    SettingKey<Integer> VIDEO_AD_DOWNLOAD_BUTTON_SHOW_DELAY_MS = new SettingKey<Integer>("video_ad_download_button_show_delay_ms", 1500).panel("广告页下载按钮出现的时间", 1500);
    /*-----视频水印和下载按钮-end*/

    SettingKey<Boolean> COMMENT_CLICK_SHOW_POPUP = new SettingKey<Boolean>("enable_popup_window_when_clicking_comment", false).panel("点击评论触发回复还是出弹窗", false, "false:回复", "true:出弹窗");

    //分享面板icon
    SettingKey<Integer> VIDEO_PLAY_FINISH_ICON_SHOW_TIME_DAILY = new SettingKey<Integer>("video_play_finish_icon_share_show_times_daily", 0).panel("播放结束icon分享每天出现次数", 0);
    /**
     * Per the panel label, after this many consecutive plays without a click, the icon is never
     * shown again.
     */
    SettingKey<Integer> VIDEO_PLAY_FINISH_NOT_CLICK_ICON_SHARE_CONSECUTIVE_TIMES = new SettingKey<Integer>("video_play_finish_not_click_icon_share_consecutive_times", 0).panel("播放结束icon分享连续几次不点击,则永不出现", 0);

    //Hashtag title length
    SettingKey<Integer> HASHTAG_TITLE_MAX_LENGTH = new SettingKey<Integer>("hashtag_title_limited_len", 8).panel("Hashtag Title的最大长度", 8);
}
