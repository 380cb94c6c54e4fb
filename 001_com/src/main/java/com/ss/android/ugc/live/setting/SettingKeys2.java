package com.ss.android.ugc.live.setting;
import com.ss.android.ugc.core.model.setting.OtherPlatform;
import com.ss.android.ugc.core.model.setting.PreloadConfig;
import com.ss.android.ugc.core.setting.DataPreloadConfig;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.notice.model.OpenTipsInfo;

// Setting keys for feature switches, preload tuning and display options.
public interface SettingKeys2 {

    /**
     * The f suffix is required: with a diamond and a Float target, a plain 0.4 would be a double
     * and would not compile.
     */
    SettingKey<Float> GIF_SET_PTS = new SettingKey<>("gif_set_pts", 0.4f);

    SettingKey<Integer> GIF_FPS = new SettingKey<>("gif_fps", 8);

    SettingKey<Integer> GIF_WIDTH = new SettingKey<>("gif_width", 180);

    SettingKey<Boolean> FIX_PROFILE_COVER_SIZE = new SettingKey<>("fix_profile_cover_size", true);

    /**
     * A fresh PreloadConfig is given to panel, unlike NOTICE_FLOAT_BAR and the platform keys,
     * which pass null.
     */
    SettingKey<PreloadConfig> PRELOAD_CONFIG = new InvariantSettingKey<>("preload_config", PreloadConfig.class)
            .panel("预加载配置", new PreloadConfig());

    SettingKey<Boolean> ENABLE_FAKE_DIG_BEFORE_SUCCESS = new SettingKey<>("enable_fake_dig_before_success", false);
    /**
     * The constructor default is false but panel is given true. Both values sit in this
     * declaration, so check both when changing either.
     */
    SettingKey<Boolean> ENABLE_DETAIL_OTHER_OPTIMIZE = new InvariantSettingKey<Boolean>("enable_detail_other_optimize", false)
            .panel("详情页优化：各个小优化点", true);

    /**
     * The constant name and the key string differ. The string passed to the constructor is the key
     * name, and it ends in "inflate".
     */
    SettingKey<Boolean> ENABLE_DETAIL_VIEW_ASYNC_INFLATER =
            new InvariantSettingKey<Boolean>("enable_detail_view_async_inflate", false).panel("详情页优化：View前置异步加载", true);

    SettingKey<Boolean> ONE_KEY = new SettingKey<Boolean>("use_tt_one_key", false).panel("是否采用头条的一键登录", false);

    SettingKey<Boolean> SWIPE_REFRESH_BEFORE_ANIMATION =
            new SettingKey<Boolean>("swipe_refresh_before_animation", false).panel(
                    "下拉刷新时，是否在抬手时触发刷新", true);

    SettingKey<Boolean> UNFOLLOW_USE_DISLIKE =
            new InvariantSettingKey<Boolean>("unfollow_use_dislike", true).panel("true:X, false:...", true);

    /**
     * The constructor default is false and panel is given true, the same split as
     * ENABLE_DETAIL_OTHER_OPTIMIZE.
     */
    SettingKey<Boolean> FEED_VIDEO_PRELOAD_OPTIMIZE =
            new SettingKey<Boolean>("feed_video_preload_optimize", false).panel("Feed预加载优化", true);

    SettingKey<String> DEBUG_FRONRIER_URL = new SettingKey<String>("android_debug_frontier_url", "")
        .panel("调试使用的长连接地址", "");

    SettingKey<Boolean> UPDATE_FEED_ITEM_UNTIL_FINISH = new SettingKey<Boolean>("update_feed_item_until_finish", true);

    SettingKey<Boolean> VIDEO_CACHE_TTNET_ENABLE = new SettingKey<Boolean>("android_video_cache_ttnet_enable", false)
            .panel("VideoCache是否使用TTNet", false);

    SettingKey<Integer> SHOT_GUIDE_SHOW = new SettingKey<Integer>("shot_guide_show", 0).panel("FG是否显示拍摄引导", 0);

    /**
     * Built from a class with no default instance, and panel receives null.
     */
    SettingKey<OpenTipsInfo> NOTICE_FLOAT_BAR = new SettingKey<>("notice_float_bar", OpenTipsInfo.class)
            .panel("消息push权限弹窗提醒", null);

    SettingKey<Boolean> DIS_SLIDE_ANI_KEY =
            new SettingKey<Boolean>("dis_slide_animation_show", false).panel("发现页左滑动画是否可以展现", false);

    SettingKey<Boolean> REPLACE_FB_BY_GOOGLE =
            new SettingKey<Boolean>("replace_fb_by_google", false).panel("未安装fb时，若fb在第一位，则使用google替代fb", false);

    SettingKey<Boolean> DETAIL_SLIDE_NEW_TYPE =
            new SettingKey<Boolean>("detail_slide_new_type", false).panel("详情页是否启用新版滑动", false);

    SettingKey<Boolean> ENABLE_NEW_SYNC_RROCESS =
            new SettingKey<Boolean>("enable_new_sync_process", false).panel("是否显示抖音同步", false);

    SettingKey<Boolean> ENABLE_SYNC_TOUTIAO =
            new SettingKey<Boolean>("enable_sync_toutiao", true).panel("是否显示头条同步", true);

    SettingKey<Boolean> FRIEND_ACTION_HIT_AB =
            new SettingKey<Boolean>("friend_action_hit_ab", false).panel("是否中了好友动态的AB", false);

    /**
     * Like NOTICE_FLOAT_BAR, this and TOUTIAO_PLATFORM supply no default object.
     */
    SettingKey<OtherPlatform> AWEME_PLATFORM =
            new SettingKey<>("aweme_platform", OtherPlatform.class).panel("抖音信息", null);
    SettingKey<OtherPlatform> TOUTIAO_PLATFORM =
            new SettingKey<>("toutiao_platform", OtherPlatform.class).panel("头条信息", null);
    SettingKey<Boolean> ENABLE_JSB_NEW_PERMISSSION =
            new SettingKey<Boolean>("enable_jsb_new_permission", false);
    /**
     * The key string is "enable_feiliao_im", not a form of the constant name, so search by the
     * string when tracing this setting.
     */
    SettingKey<Boolean> ENABLE_FUSION_ENTRY =
            new SettingKey<Boolean>("enable_feiliao_im", false).panel("R im入口是否开放", false);

    SettingKey<Integer> SHOW_FUSION_ENTRY_UNBIND =
            new SettingKey<Integer>("enable_flipchat_when_unbinded", 0).panel("未绑定是否出R im入口", 0);

    SettingKey<Integer> FEED_LOCATION_LAZY_TIME =
            new InvariantSettingKey<Integer>("feed_location_lazy_time", 0).panel("同城Lazy时间", 0);

    SettingKey<Boolean> VIBRATE_WHEN_REFRESH =
            new SettingKey<>("vibrate_when_refresh", false);

    /**
     * The panel labels list 0 to 2, and the default 1 matches the "1: ttengine" label.
     */
    SettingKey<Integer> VIDEO_PLAYER_TYPE = new SettingKey<Integer>("video_player_type", 1)
            .panel("播放器类型", 1, "0: ijk", "1: ttengine", "2: ttplayer");

    SettingKey<Boolean> ENABLE_MEDIA_PROXY = new SettingKey<>("enable_media_proxy", true);

    SettingKey<Integer> PRELOAD_VIDEO_SIZE = new SettingKey<>("preload_video_size", 400);

    SettingKey<Integer> LIVE_ROOM_PROFILE_RANK_STYLE = new SettingKey<>("live_room_profile_rank_style", 1);

    SettingKey<Integer> INTERACT_ADD_TEXT = new SettingKey<>("interact_add_text", 0);

    /**
     * The L suffix is required: with a diamond and a Long target, a plain 0 would box to Integer
     * and not compile. The constant name does not match the key string "feed_unread_threshold".
     */
    SettingKey<Long> UPLOAD_UNREAD_MEDIA = new SettingKey<>("feed_unread_threshold", 0L);

    /**
     * Both numeric arguments are 5, so the two values given here are the same.
     */
    NewUserAwareSettingKey<Integer> FEED_PRELOAD =
            new NewUserAwareSettingKey<>("feed_preload", 5, 5);

    SettingKey<Integer> FEED_DIFF_STREAM_PRELOAD = new SettingKey<>("feed_diff_stream_preload", 2);

    /**
     * The key string is "back_refresh_timeout". Read as milliseconds, 1800000 is 30 minutes.
     */
    SettingKey<Integer> MAIN_REFRESH_TIME_OUT = new SettingKey<>("back_refresh_timeout", 1800000);

    SettingKey<Integer> FEED_LOGIN_REFRESH = new SettingKey<Integer>("enable_feed_draw_login_refresh", 0)
            .panel("登录成功后是否刷新feed", 0);

    SettingKey<Integer> MAIN_REFRESH_GO_DETAIL_TIME_OUT = new SettingKey<Integer>("detail_back_refresh_timeout", 0)
            .panel("详情页返回feed的超时刷新时间", 0);

    SettingKey<Integer> DETAIL_REFRESH_TIME_OUT = new SettingKey<Integer>("detail_refresh_time_out", 0)
            .panel("draw_refresh的超时刷新时间", 0);

    SettingKey<Integer> DETAIL_CACHE_MAX_COUNT = new SettingKey<Integer>("detail_refresh_max_reuse_count", 2)
            .panel("详情页缓存最大数量", 2);

    /**
     * The panel labels list only 0 and 1.
     */
    SettingKey<Integer> FEED_CACHE_DELETE = new SettingKey<Integer>("detail_back_delete_unread_loadmore", 0)
            .panel("详情页返回feed超时是触发刷新还是loadmore", 0, "0:刷新", "1:loadmore");

    SettingKey<Integer> DETAIL_FRONT_ID_MAX_LENGTH = new SettingKey<Integer>("draw_front_ids_max_length", 12)
            .panel("draw流回传front_id最大长度", 12);

    SettingKey<Boolean> CITY_DIFF_STREAM_ENABLE = new SettingKey<>("city_enable_diff_stream", false);

    SettingKey<Integer> CITY_MAX_CACHE_COUNT = new SettingKey<>("city_detail_refresh_max_reuse_count", 2);

    /**
     * Read as milliseconds, 120000 is 2 minutes. This is much larger than the 0 default of
     * DETAIL_REFRESH_TIME_OUT.
     */
    SettingKey<Integer> CITY_REFRESH_TIME_OUT = new SettingKey<>("city_detail_refresh_time_out", 120000);

    SettingKey<Integer> FOLLOW_BUBBLE_ABTEST = new SettingKey<Integer>("follow_bubble_abtest", 0)
            .panel("关注红点AB", 0, "0:气泡关", "1:气泡开");

    SettingKey<Boolean> IS_BLOCK_WEIBO =
            new SettingKey<>("block_weibo", false);

    SettingKey<Boolean> WEB_SOCKET_ON_PUSH =
            new InvariantSettingKey<Boolean>("web_socket_on_push", true).panel("长连接是否在Push进程",true);

    SettingKey<Boolean> REPLACE_DETAIL_BACKGROUND =
            new InvariantSettingKey<>("replace_detail_background", false);

    SettingKey<Boolean> PUSH_VIDEO_AUDIO_IN =
            new SettingKey<Boolean>("push_video_audio_in", false).panel("push视频声音渐入", false);

    SettingKey<Boolean> IS_SHOW_SECURITY_CENTER =
            new SettingKey<>("is_show_security_center", true);
    /**
     * The labelled choices run from 0 to 3, and 0 is the default.
     */
    SettingKey<Integer> FOLLOW_GUIDE_TYPE = new SettingKey<Integer>("follow_guide_type" , 0)
            .panel("展示关注引导的时机", 0, "0:不展示", "1:超过VV数量", "2:激活时间超过3分55秒", "3:视频播放超过17秒");

    SettingKey<Integer> VIDEO_FOLLOW_GUIDE = new SettingKey<Integer>("video_follow_guide" , 0)
            .panel("关注扫光动画的出现时机", 0, "0:不出现", "1:双击点赞", "2:播放完成");

    SettingKey<String> SECURITY_TIPSSHARE_POP_STYLE_CONTENT = new SettingKey<>("security_tips_content", "");

    SettingKey<Boolean> DETAIL_VIDEO_TAP_TO_PAUSE =
            new SettingKey<Boolean>("video_detail_tap_to_pause", false).panel("是否运行单击暂停", false, "true:单击暂停", "false:单击不暂停");

    /**
     * The panel label reuses the wording of DETAIL_VIDEO_TAP_TO_PAUSE, but this key holds an
     * Integer with default 0.
     */
    SettingKey<Integer> DETAIL_DIG_INTERVAL =
            new SettingKey<Integer>("detail_dig_interval", 0).panel("是否运行单击暂停， 值大于0则支持单击暂停", 0);

    /**
     * An invariant key, like ENABLE_DETAIL_OTHER_OPTIMIZE and WEB_SOCKET_ON_PUSH, unlike the other
     * share-pop keys.
     */
    SettingKey<Integer> SHARE_POP_STYLE = new InvariantSettingKey<Integer>("video_play_finish_share_style", 0)
            .panel("分享强引导样式", 0, "0:老样式", "1:新样式");

    SettingKey<Integer> PROFILE_AT_MOST = new SettingKey<Integer>("most_at_friends_count", 3)
            .panel("profile最多支持@多少人", 3);

    SettingKey<Boolean> DISABLE_USER_INFO =
            new SettingKey<Boolean>("disable_user_info_api", false).panel("去除对/user/info/接口的依赖", false, "true:去除", "false:不去除");

    SettingKey<Boolean> DISABLE_USER_INFO_SESSION_EXPIRE =
            new SettingKey<Boolean>("disable_user_info_session_expire", false).panel("去除对/user/info/接口下线的依赖", false, "true:去除", "false:不去除");

    SettingKey<Integer> SHARE_POP_CONSECUTIVE_TIMES =
            new SettingKey<>("video_play_finish_not_share_consecutive_times", 0);

    SettingKey<Integer> SHARE_POP_NOT_SHOW_DAYS =
            new SettingKey<>("video_play_finish_share_not_show_days", 0);

    SettingKey<Integer> SHARE_POP_FREQUENCE =
            new SettingKey<Integer>("video_play_finish_share_frequence", 0).panel("强引导一天展示的次数", 0);

    SettingKey<Integer> SHARE_POP_THRESHOLD =
            new SettingKey<Integer>("video_play_finish_share_threshold", 0).panel("同一视频播放几次后出分享强引导", 0);

    SettingKey<DataPreloadConfig> DATA_PRELOAD_CONFIG = new SettingKey<DataPreloadConfig>("data_preload_config", DataPreloadConfig.class).panel("数据预加载配置", new DataPreloadConfig());

    SettingKey<Integer> DETAIL_SLIDE_PRIORITY = new SettingKey<Integer>("video_play_guide_priority", 0)
            .panel("详情页引导时机", 0, "0:线上", "1:双击点赞提前");

    SettingKey<Boolean> ENABLE_BURY =
            new SettingKey<Boolean>("enable_bury", true).panel("是否允许显示踩", true);

    SettingKey<Boolean> VIGO_ENABLE_SHARE_FRIENDS = new SettingKey<>("vigo_enable_share_friends", false)
            .panel("是否允许向vigo好友分享视频", false, "true:允许", "false:不允许");

    /**
     * The 0L literal is needed for the same reason as in UPLOAD_UNREAD_MEDIA.
     */
    SettingKey<Long> FOLLOW_GUIDE_VALUE = new SettingKey<>("follow_guide_value", 0L);

    SettingKey<Integer> AUTO_GO_DETAIL =
            new SettingKey<Integer>("launch_auto_go_detail", 0).panel("启动是否直接进入详情页", 0);

    SettingKey<Integer> CLOSE_BR_GO_DETAIL = new SettingKey<>("close_br_launch_go_detail_android", 0).panel("关闭巴西启动进入详情页的实验", 0, "0:不关闭", "1:关闭");

    SettingKey<Boolean> PREFETCH_COMMENT_TEST =
            new SettingKey<>("local_test_prefetch_comment", false).panel("本地测试开关,打开预取评论", false, "false:关闭", "true:打开");

    SettingKey<Boolean> PREFETCH_PROFILE_TEST =
            new SettingKey<>("local_test_prefetch_profile", false).panel("本地测试开关,打开预取profile", false, "false:关闭", "true:打开");

    /**
     * The labels list only 1 and 2, and the default is 2. No label is given for 0.
     */
    SettingKey<Integer> DETAIL_FAKE_DIGG_GUEST =
            new SettingKey<>("enable_fake_like_action", 2).panel("详情页未登录放开点赞", 2, "1:未登录放开点赞", "2:未登录不放开点赞");

    SettingKey<Boolean> ICHAT_SHARE_BAR =
            new SettingKey<Boolean>("ichat_share_bar", false).panel("详情页是否带私信", false, "true:带私信", "false:不带私信");

    SettingKey<String> R_DOWNLOAD_URL =
            new SettingKey<String>("r_download_url", "").panel("r下载链接", "");

    /**
     * The labels list 1 and 2 with default 1, so 0 has no label.
     */
    SettingKey<Integer> VIDEO_PLAY_FINISH_SHARE_INTERACT_STYLE =
            new SettingKey<Integer>("video_play_finish_share_interact_style", 1).panel("强引导 交互样式", 1, "1:点击周边不消失，无倒计时", "2:点击周边消失，有倒计时");

    /**
     * The labels cover 0 to 6, and the default 1 matches the second label.
     */
    SettingKey<Integer> FEED_DEFAULT_POSITION_TYPE =
            new SettingKey<Integer>("feed_default_position_type", 1).panel("首次进入app定位的tab.", 1, "0:视频,同城定位上一次", "1:视频, 同城，关注定位上一次", "2:强制定位到 首页-视频",
                    "3:所有tab", "4:强制定位到 首页-直播", "5:视频和关注记录上一次", "6:默认进入关注");
}
