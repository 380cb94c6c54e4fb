/*
 * Declares the app's local preference entries as constants of one interface. Nearly every entry
 * pairs a storage key string with a default value. Some add a leading string before the key,
 * shared by related items such as the ones under "FEED_VIDEO_OPTIONS". Generic and array values
 * also pass a Gson Type, so the stored form can be turned back into the full type. One entry,
 * LONG_PRESS_DOWNLOAD_GUIDE_SHOW_TIMES, takes SettingsHelper.isZero as an extra argument, and
 * VV_ON_GPRS uses the separate CounterPreference class instead of PreferenceItem.
 */
package com.ss.android.ugc.live.setting2;

import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.core.cache.KeyValueCache;
import com.ss.android.ugc.core.config.CounterPreference;
import com.ss.android.ugc.core.config.PreferenceItem;
import com.ss.android.ugc.core.config.ValidatedPreference;
import com.ss.android.ugc.live.livewallpaper.model.PaperData;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.KSongSearchWords;

/**
 * Interface fields are implicitly public, static and final, so each item below is built once, when
 * the interface is initialized, and that same instance is shared by every class that refers to it.
 * Constant names and key strings often differ, so match stored data by the key string, not by the
 * constant name.
 */
public interface PreferenceKeys {

    /**
     * The L suffix matters: the diamond infers PreferenceItem<Long> from the declared type, so the
     * default must box to Long, and a plain 0 would box to Integer and fail to compile.
     */
    PreferenceItem<Long> APP_ACTIVE_TIME = new PreferenceItem<>("app_active_time", 0L);
    /**
     * The key uses dots rather than underscores, and unlike most Boolean flags here the default is
     * true.
     */
    PreferenceItem<Boolean> APP_NOTIFICATION_ENABLE = new PreferenceItem<>("settings.notify.enable", true);
    /**
     * Integer item whose default is 0.
     */
    PreferenceItem<Integer> HAS_DELETE_LEGEND_RESOURCE_VERSION_CODE = new PreferenceItem<>("has_delete_legend_resource_version_code", 0);
    /**
     * Takes an extra leading string, "my_collection", before the key. The anonymous TypeToken
     * subclass keeps the full KeyValueCache<Long, Long> type at runtime, which a plain class
     * literal would lose to erasure. The raw new KeyValueCache() is the default instance.
     */
    PreferenceItem<KeyValueCache<Long, Long>> LAST_CLICK_HASH_CIRCLE_TIME = new PreferenceItem<>("my_collection", "last_click_hash_circle_time", new TypeToken<KeyValueCache<Long, Long>>() {
    }.getType(), new KeyValueCache());
    PreferenceItem<Boolean> HASHTAG_CREATE_DOT = new PreferenceItem<>("hashtag_create_dog", true);
    /**
     * The key string, "show_cell_data_privacy", does not follow the constant name, so look this
     * entry up by that key.
     */
    PreferenceItem<Boolean> VIGO_SHOW_SELL_DATA_PRIVICY = new PreferenceItem<>("show_cell_data_privacy", false);//边流边播下用流量提示
    /**
     * The default is -1L, not the 0L that most Long items here use, and the key is
     * "follow_default_first_time".
     */
    PreferenceItem<Long> FOLLOW_DETAIL_FIRST_TIME = new PreferenceItem<>("follow_default_first_time", -1L);
    PreferenceItem<Boolean> FOLLOW_DETAIL_AUTHOR_GUIDE_HAS_SHOWN = new PreferenceItem<>("follow_detail_author_guide_has_shown", false);
    /**
     * 上一次安装的版本号
     */
    PreferenceItem<Integer> APP_LAST_VERSION_CODE = new PreferenceItem<>("app.version.code.last", 0);
    //是否需要第三方绑定手机
    PreferenceItem<Boolean> IS_NEED_BIND_TO_PHONE = new PreferenceItem<>("isNeedRp_bindPhone_third", true);
    //区分火山和火山lite
    PreferenceItem<Boolean> IS_HOTSOON_LITE = new PreferenceItem<>("live_app_default","huoshan_lite", false);
    //显示debug日志
    PreferenceItem<Boolean> SHOW_DEBUG_INFO = new PreferenceItem<>("show_debug_info", false);
    //闪传判断打开用户通讯录权限后，第一次进入界面返回时候，触发开关逻辑
    PreferenceItem<Boolean> IS_FIRST_CHECK_CONTACTS_PERMISSION = new PreferenceItem<>("key_first_check_read_contacts_permission", false);
    //标记闪传升级上报状态，如果为false才需要上报，上传成功后需要置位true
    PreferenceItem<Boolean> FLASH_UPGRADE_LOG_IS_SEND = new PreferenceItem<>("live_app_default", "flash.app.upgrade.log.is_send", false);
    /**
     * String item whose default is an empty string, like the other text entries in this interface.
     */
    PreferenceItem<String> ID_FOLLOWER_NUM = new PreferenceItem<>("my_id_follower_num", "");                      //我的ID和关注人数
    /**
     * Long counterpart of the String entries around it, defaulting to 0L.
     */
    PreferenceItem<Long> MY_FIRE_MONEY_NUM = new PreferenceItem<>("my_fire_money_num", 0L);
    PreferenceItem<String> MINE_TODAY_FLAME = new PreferenceItem<>("mine_today_flame", "");        //个人中心今日热力值（PMS）
    /**
     * The key is lowered at class initialization, so "LAST_DIS_SUBTAB_INDEX" becomes
     * "last_dis_subtab_index". The same pattern is used by several entries below.
     */
    PreferenceItem<Long> LAST_DIS_SUBTAB_INDEX = new PreferenceItem<>("LAST_DIS_SUBTAB_INDEX".toLowerCase(), 0L);
    /**
     * Its key reads "red_dot_click_times" although the constant says SHOW_TIMES. Integer default
     * 0.
     */
    PreferenceItem<Integer> RED_DOT_SHOW_TIMES = new PreferenceItem<>("red_dot_click_times", 0);
    //长按下载功能引导toast的展示次数
    ValidatedPreference<Integer> LONG_PRESS_DOWNLOAD_GUIDE_SHOW_TIMES = new ValidatedPreference<>("long_press_download_guide_show_times", 0, SettingsHelper::isZero);
    //是否从下载失败操作指引跳转到长按下载功能引导
    PreferenceItem<Boolean> USER_LONG_PRESS_TO_SAVE_VIDEO = new PreferenceItem<>("user_long_press_to_save_video", false);

    /**
     * 短信分享文案地址
     */
    PreferenceItem<String> SMS_INVITE_TEXT = new PreferenceItem<>("sms_invite_text", "");
    /**
     * facebook分享文案地址
     */
    PreferenceItem<String> FACEBOOK_INVITE_TEXT = new PreferenceItem<>("facebook_invite_text", "");

    //录音详情页点击跳转到唱歌页面
    PreferenceItem<Integer> USER_CLICK_DETAIL_KSONG = new PreferenceItem<>("user_click_detail_ksong", 0);

    //上次显示作品更新信息的时间 --> 控制Hashtag详情页信息弹窗
    PreferenceItem<KeyValueCache<Long, Long>> LAST_SHOW_MOMENT_UPDATE_INFO_TIME = new PreferenceItem<>("LAST_SHOW_MOMENT_UPDATE_INFO_TIME", new TypeToken<KeyValueCache<Long, Long>>() {
    }.getType(), new KeyValueCache());
    //作品更新连续点击爱心则会隐藏的记录 --> 控制直播间/秀场信息弹窗
    PreferenceItem<KeyValueCache<Long, Long>> MOMENT_UPDATE_INFO_NOT_SHOW_TIME = new PreferenceItem<>("MOMENT_UPDATE_INFO_NOT_SHOW_TIME", new TypeToken<KeyValueCache<Long, Long>>() {
    }.getType(), new KeyValueCache());
    //作品更新信息连续不点击的记录 --> 控制直播间/秀场信息弹窗
    PreferenceItem<KeyValueCache<Long, Integer>> MOMENT_UPDATE_INFO_NOT_CLICK_TIMES = new PreferenceItem<>("MOMENT_UPDATE_INFO_NOT_CLICK_TIMES", new TypeToken<KeyValueCache<Long, Integer>>() {
    }.getType(), new KeyValueCache());

    /**
     * Shares the leading "FEED_VIDEO_OPTIONS" string with FEED_FOLLOW_CLICK and
     * FEED_VIDEO_AUTO_PLAY. The key itself keeps upper case, unlike the lowered keys.
     */
    PreferenceItem<Boolean> FEED_VIDEO_MUTE = new PreferenceItem<>("FEED_VIDEO_OPTIONS", "FEED_VIDEO_MUTE", false);            //短视频是否在feed页面播放静音

    /**
     * Same leading string as FEED_VIDEO_MUTE, with key "feed_follow_card_lick". Default false.
     */
    PreferenceItem<Boolean> FEED_FOLLOW_CLICK = new PreferenceItem<>("FEED_VIDEO_OPTIONS", "feed_follow_card_lick", false);

    /**
     * Third item under "FEED_VIDEO_OPTIONS". Default false.
     */
    PreferenceItem<Boolean> FEED_VIDEO_AUTO_PLAY = new PreferenceItem<>("FEED_VIDEO_OPTIONS", "FEED_VIDEO_AUTO_PLAY", false);         //短视频在feed页面是否已开启WiFi自动播放
    //下次允许显示升级的查询时间
    PreferenceItem<Long> NEXT_ALLOW_SHOW_UPGRADE_TIME = new PreferenceItem<>("next_show_upgrade_time", 0L);
    //记录是否进入过发现Tab
    PreferenceItem<Boolean> HAS_IN_DIS_TAB_NEW = new PreferenceItem<>("HAS_IN_DIS_TAB_NEW", false);
    //记录发现Tab是否曾经显示过红点,仅在发现红点逻辑第一次出现(升级后首次更新)时启用
    PreferenceItem<Boolean> DIS_TAB_RED_DOT_SHOWED = new PreferenceItem<>("DIS_TAB_RED_DOT_SHOW".toLowerCase(), false);
    //记录瞬间tab是否曾经显示过红点,仅在发现红点逻辑第一次出现(升级后首次更新)时启用
    PreferenceItem<Boolean> LOCATION_TAB_RED_DOT_SHOWED = new PreferenceItem<>("LOCATION_TAB_RED_DOT_SHOW".toLowerCase(), false);
    //通过老虎钳事件上报接口上报事件时需要用到的域名
    PreferenceItem<String> EVENT_SENDER_HOST = new PreferenceItem<>("event_sender_host", "");
    //滑块最近一次移动的位置是否不是当前所在channel的位置
    PreferenceItem<Boolean> SLIDE_POSITION_OTHER = new PreferenceItem<>("SLIDE_POSITION_OTHER".toLowerCase(), false);
    //发现滑动Tab区域显示引导动画
    PreferenceItem<Boolean> SLIDE_ANIMATE_IS_SHOW = new PreferenceItem<>("SLIDE_ANIMATE_IS_SHOW".toLowerCase(), false);
    /**
     * The key is used exactly as written, in upper case, with no toLowerCase call, so it differs
     * from lowered keys like "slide_animate_is_show".
     */
    PreferenceItem<Boolean> AB_TEST_IN_DEBUG_MODE = new PreferenceItem<>("AB_TEST_IN_DEBUG_MODE", false);
    //默认false
    PreferenceItem<Boolean> DIS_SLIDE_ANIMATE_SHOWED = new PreferenceItem<>("DIS_SLIDE_ANIMATE_SHOWED", false);
    //发现页一次会话周期里顶部无WIFI只播一次提示上一次展示时间
    PreferenceItem<Long> LAST_FREE_FLOW_TOP_TOAST_SHOW_TIME = new PreferenceItem<>("last_free_flow_top_toast_show_time", 0L);

    /**
     * CounterPreference is not generic. It is built from the key and a starting count of 0, split
     * over two lines, with its trailing comment after the closing parenthesis.
     */
    CounterPreference VV_ON_GPRS = new CounterPreference("number_of_video_has_watch_by_gprs",
        0);//历史累积的GPRS下观看视频数

    /**
     * Upper-case key used as written. Default false.
     */
    PreferenceItem<Boolean> DIS_IS_ENTER_DETAIL = new PreferenceItem<>("DIS_IS_ENTER_DETAIL", false);
    //最近一次显示无Wi-Fi显示免流计费提示的时间
    PreferenceItem<Long> LAST_TIME_SHOW_MOBILE_NETWORK_TIP = new PreferenceItem<>("last_time_show_mobile_network_tip", 0L);
    //本地保存上次选择的渠道
    PreferenceItem<String> UPLOAD_VIDEO_SHARE_PLATFORM = new PreferenceItem<>("UPLOAD_VIDEO_SHARE_PLATFORM"
        .toLowerCase(), "");
    PreferenceItem<Integer> LAST_CHECK_UPDATE_DATE = new PreferenceItem<>("last_check_update_time", -1);
    PreferenceItem<Integer> LAST_CLOSE_POPUP_DATE = new PreferenceItem<>("last_check_update_time", -1);
    //用户选择不再提示who want to watch后，记录此刻的时间戳
    PreferenceItem<Integer> CLOSE_POPUP_TIME = new PreferenceItem<>("close_popup_time", 0);
    //记录上一次关闭GPS的时间
    PreferenceItem<Long> LAST_CLOSE_LOCATION_DATE = new PreferenceItem<>("last_close_location_time", 0L);
    //单独管理FOLLOW_TAB的视频音量开关
    PreferenceItem<Boolean> FOLLOW_VIDEO_MUTE = new PreferenceItem<>("FOLLOW_VIDEO_OPTIONS", "FOLLOW_VIDEO_MUTE", true);
    //记录PLugin中下载的文件的位置
    PreferenceItem<String> LAST_DOWNLOAD_PATH = new PreferenceItem<>("LAST_DOWNLOAD_PATH", "");
    /**
     * Upper-case key matching the constant name. Default false.
     */
    PreferenceItem<Boolean> VIGO_FLASH_SEND_POP_UP_SHOW = new PreferenceItem<>("VIGO_FLASH_SEND_POP_UP_SHOW", false);
    //闪传标识是否是第一次分享
    PreferenceItem<Boolean> FLASH_SHARE_IS_FIRST_TIME = new PreferenceItem<>("FLASH_SHARE_IS_FIRST_TIME", true);
    /**
     * Default false, with key and constant name identical.
     */
    PreferenceItem<Boolean> HAS_SHOW_CAMERA_GUIDE_ANIMATION = new PreferenceItem<>("HAS_SHOW_CAMERA_GUIDE_ANIMATION", false);
    /**
     * The constant name has an extra AT_NEW_NAVIGATION suffix, but the stored key is just
     * "HAS_SHOW_LOGIN_ANIMATION".
     */
    PreferenceItem<Boolean> HAS_SHOW_LOGIN_ANIMATION_AT_NEW_NAVIGATION = new PreferenceItem<>("HAS_SHOW_LOGIN_ANIMATION", false);
    /**
     * Stored under "HAS_SHOW_GUIDE". This is a different key from HAS_SHOW_NEW_NAV_GUIDE on the
     * next line, so the two flags are kept apart even though their names are alike.
     */
    PreferenceItem<Boolean> HAS_SHOW_NEW_NAVIGATION_GUIDE = new PreferenceItem<>("HAS_SHOW_GUIDE", false);
    /**
     * Its own key, "HAS_SHOW_NEW_NAV_GUIDE", is separate from the "HAS_SHOW_GUIDE" entry above.
     */
    PreferenceItem<Boolean> HAS_SHOW_NEW_NAV_GUIDE = new PreferenceItem<>("HAS_SHOW_NEW_NAV_GUIDE", false);
    /**
     * Lower-case key. Default false.
     */
    PreferenceItem<Boolean> HAS_REQUEST_PERMISSION_AT_POI = new PreferenceItem<>("has_request_permission_at_poi", false);
    /**
     * Integer count starting at 0.
     */
    PreferenceItem<Integer> APP_STARTUP_COUNT = new PreferenceItem<>("app_startup_count", 0);
    /**
     * The key says "has_shown_content_language_dialog", while the constant says HAS_SELECTED.
     */
    PreferenceItem<Boolean> HAS_SELECTED_CONTENT_LANGUAGE_DIALOG = new PreferenceItem<>("has_shown_content_language_dialog", false);
    /**
     * Passes String.class in place of a default value, unlike the other String items here, which
     * give an empty string.
     */
    PreferenceItem<String> SELECTED_CONTENT_LANGUAGES = new PreferenceItem<>("selected_content_languages", String.class);
    /**
     * Long default 0L.
     */
    PreferenceItem<Long> LAST_SHOWN_CONTENT_LANGUAGE_DIALOG_TIME = new PreferenceItem<>("last_shown_content_language_dialog_time", 0L);
    /**
     * Integer default -1, where most Integer items here start at 0.
     */
    PreferenceItem<Integer> ACCOUNT_STATUS = new PreferenceItem<>("account_status", -1); //账号状态

    /**
     * 已经进入过健康中心
     */
    PreferenceItem<Boolean> HAS_GO_HEALTH_CENTER = new PreferenceItem<>("has_go_health_center", false);
    /**
     * Long default 0L.
     */
    PreferenceItem<Long> TIME_LAST_ALERT_WINDOW = new PreferenceItem<>("time_last_alert_window", 0L);
    /**
     * Gson needs TypeToken<Long[]> here too. The default new Long[2] is a two-slot array whose
     * slots both start as null, because new Long[] fills each element with null.
     */
    PreferenceItem<Long[]> DOWNLOAD_SHARE_POP_UP_RECORD = new PreferenceItem<>("DOWNLOAD_SHARE_POP_UP_RECORD", new TypeToken<Long[]>() {
    }.getType(), new Long[2]);
    /**
     * 关注tab短视频自动播放开关
     */
    PreferenceItem<Boolean> ENABLE_FOLLOW_VIDEO_AUTO_PLAY = new PreferenceItem<>("ENABLE_FOLLOW_VIDEO_AUTO_PLAY", true);

    /**
     * 飞聊在搜索框显示假红点
     */
    PreferenceItem<Boolean> FIRST_SHOW_FAKE_RED_IN_SEARCH = new PreferenceItem<>("FIRST_SHOW_FAKE_RED_IN_SEARCH", true);

    /**
     * LBS上次展示时间
     */
    PreferenceItem<Long> LBS_LAST_SHOW_TIME = new PreferenceItem<>("LBS_LAST_SHOW_TIME", 0L);

    /**
     * 用户是否曾经见过位置引导悬浮窗
     */
    PreferenceItem<Boolean> HAS_SHOWN_LOCATION = new PreferenceItem<>("HAS_SHOWN_LOCATION", false);

    /**
     * 用户进入发现页面的次数
     */
    PreferenceItem<Integer> ENTER_FEED_TIMES = new PreferenceItem<>("ENTER_FEED_TIMES", 0);

    /**
     * gps弹窗用的，标识今天是gps引导页下用户第一次进入
     */
    PreferenceItem<Boolean> GPS_TODAY_FIRST_SHOW = new PreferenceItem<>("GPS_FIRST_ENTER", true);

    //改版gps弹窗，后台标识是否对此用户弹此次gps
    PreferenceItem<Boolean> GPS_POPUP_ALLOW_SHOW = new PreferenceItem<>("GPS_POPUP_ALLOW_SHOW", false);

    //改版gps悬浮窗，后台标识是否对此用户弹此次gps
    PreferenceItem<Boolean> GPS_FLOATING_ALLOW_SHOW = new PreferenceItem<>("GPS_FLOATING_ALLOW_SHOW", false);

    /**
     * Gps引导上次展示时间
     */
    PreferenceItem<Long> GPS_LAST_SHOW_TIME = new PreferenceItem<>("GPS_LAST_SHOW_TIME", 0L);

    /**
     * gps悬浮窗上次展示时间，控制一个cold周期内不连续弹
     */
    PreferenceItem<Long> GPS_FLOATING_LAST_SHOW_TIME = new PreferenceItem<>("GPS_FLOATING_LAST_SHOW_TIME", 0L);


    /**
     * Upper-case key used as written. Default false.
     */
    PreferenceItem<Boolean> NEED_UPLOAD_ALOG_ON_BOOT = new PreferenceItem<>("NEED_UPLOAD_ALOG_ON_BOOT", false);

    /**
     * 极光任务是否登录弹窗展示了
     */
    PreferenceItem<Boolean> HAS_SHOW_DETAIL_TASK_LOGIN_POPUP = new PreferenceItem<>("aurora_task_login_popup", false);
    /**
     * 极光任务是否上滑弹窗展示了
     */
    PreferenceItem<Boolean> HAS_SHOW_DETAIL_TASK_SLIDE_POPUP = new PreferenceItem<>("aurora_task_slide_popup", false);
    /**
     * 极光任务是否点击弹窗展示了
     */
    PreferenceItem<Boolean> HAS_SHOW_DETAIL_TASK_CLICK_POPUP = new PreferenceItem<>("aurora_task_click_popup", false);
    /**
     * 上次详情页时长任务完成进度
     */
    PreferenceItem<Long> LAST_PLAY_DURATION = new PreferenceItem<>("aurora_last_play_duration", 0L);
    /**
     * 上次获得极光任务的日期是（date）
     */
    PreferenceItem<Integer> LAST_GET_TASK_DAY = new PreferenceItem<>("aurora_last_get_task_day", -1);
    /**
     * 分享图片命令key
     */
    PreferenceItem<String> SP_SHARE_IMG_COMMAND_KEY = new PreferenceItem<>("share_img_command_key", "");

    //flame按钮的气泡显示过
    PreferenceItem<Boolean> FLAME_SEND_BTN_POP_UP_SHOWED = new PreferenceItem<>("FLAME_SEND_BTN_POP_UP_SHOWED", false);

    //绑定手机送钻入口的小红点是否显示过
    PreferenceItem<Boolean> BIND_PHONE_BLOCK_RED_POINT_SHOW = new PreferenceItem<>("bind_phone_block_red_point_show", true);

    //隐私提示对话框是否展示及点击状态
    PreferenceItem<Integer> SHOW_PRIVACY_POLICY_DIALOG_STATUS = new PreferenceItem<>("has_show_privacy_dialog", 0);
    /**
     * KSONG_SINGER_SEARCH_WORDS has the same leading string, "sp_ksong_search_worlds", with a
     * different key. The default is a fresh KSongSearchWords built when the interface is
     * initialized.
     */
    PreferenceItem<KSongSearchWords> KSONG_SEARCH_WORDS = new PreferenceItem<>("sp_ksong_search_worlds", "ksong_search_worlds", new KSongSearchWords());
    /**
     * Same leading string as KSONG_SEARCH_WORDS, told apart only by its key,
     * "ksong_singer_search_worlds".
     */
    PreferenceItem<KSongSearchWords> KSONG_SINGER_SEARCH_WORDS = new PreferenceItem<>("sp_ksong_search_worlds", "ksong_singer_search_worlds", new KSongSearchWords());
    /**
     * The default comes from PaperData's builder with no fields set, built once when the interface
     * is initialized.
     */
    PreferenceItem<PaperData> LIVE_WALL_PAPER_DATA_PROPERTY = new PreferenceItem<>("sp_live_wall_paper_data", "live_wall_paper_list_property", PaperData.newBuilder().build());

    /**
     * String default is an empty string.
     */
    PreferenceItem<String> CIRCLE_JOINED_LIST_ORDER = new PreferenceItem<>("circle_joined_list_order", "");
    /**
     * Like the next two circle flags, it defaults to true rather than the usual false.
     */
    PreferenceItem<Boolean> CIRCLE_INFO_EDIT_DOT = new PreferenceItem<>("circle_info_edit_dot", true);
    /**
     * Default true, like the circle flags beside it.
     */
    PreferenceItem<Boolean> CIRCLE_MEMBER_NICKNAME_DOT = new PreferenceItem<>("circle_member_nickname_dot", true);
    /**
     * Last of the three circle flags that default to true.
     */
    PreferenceItem<Boolean> CIRCLE_ATTRIBUTE_DOT = new PreferenceItem<>("circle_attribute_dot", true);

    /**
     * 发现页，单列模版，关闭直播悬浮窗逻辑控制
     */
    //已经主观关闭直播悬浮窗的次数，单日内只显示一次
    PreferenceItem<Integer> VIDEO_DETAIL_LIVE_PREVIEW_CLOSE_DATA = new PreferenceItem<>("video_detail_live_preview_close_data", 0);
    //是否永久不显示，由AB控制为永久不显示后，内存清除也不弹直播窗
    PreferenceItem<Boolean> VIDEO_DETAIL_LIVE_PREVIEW_ALWAYS_HIDE = new PreferenceItem<>("video_detail_live_preview_always_hide", false);

    //上次冷启动时间
    PreferenceItem<Long> LAST_LAUNCH_TIME = new PreferenceItem<>("last_launch_time", 0L);

    //是否已经显示过聊天引导
    PreferenceItem<Boolean> HAS_SHOW_CHAT_GUIDE = new PreferenceItem<>("has_show_chat_guide", false);

    /**
     * WATCH_VIDEO_TIME_LENGTH_TODAY -> 今天看视频的时长
     * WATCH_VIDEO_TIMES_LAST_DATE -> 上次看到的视频的时间
     */
    PreferenceItem<Long> FLAME_SUPPORT_RANK_VIDEO_WIDIGET_VERSION = new PreferenceItem<>("FLAME_SUPPORT_RANK_VIDEO_WIDIGET_VERSION", -1L);
    /**
     * Long default 0L. Its meaning comes from the block comment above, together with
     * WATCH_VIDEO_TIMES_LAST_DATE.
     */
    PreferenceItem<Long> WATCH_VIDEO_TIME_LENGTH_TODAY = new PreferenceItem<>("watch_video_time_length_today", 0L);
    /**
     * Companion entry to WATCH_VIDEO_TIME_LENGTH_TODAY, also defaulting to 0L.
     */
    PreferenceItem<Long> WATCH_VIDEO_TIMES_LAST_DATE = new PreferenceItem<>("watch_video_times_last_date", 0L);

    /**
     * Upper-case key as written. Default false.
     */
    PreferenceItem<Boolean> FLAME_DETAIL_IS_AUTO_COST_DIAMOND = new PreferenceItem<>("FLAME_DETAIL_IS_AUTO_COST_DIAMOND", false);
    //用户进入关注页之后，当前区域上报时用到的地址历史
    PreferenceItem<String> LOCAL_LOCATION_CITY_HISTORY = new PreferenceItem<>("LOCAL_LOCATION_CITY_HISTORY", "");

    //强制gps更新，外存版账号-是否允许获取user所有隐私信息
    PreferenceItem<Boolean> NEED_ALLOW_PRIVACY_ABSOLUTE = new PreferenceItem<>("need_allow_privacy_absolute", false);
    //强制gps更新，外存版账号-最终决定是否允许请求隐私权限
    PreferenceItem<Integer> ABSOLUTE_PRIVACY_ALLOWED = new PreferenceItem<>("absolute_privacy_allowed", -1);

    //下载皮肤资源的url
    PreferenceItem<String> LAST_DOWNLOAD_SKIN_URL = new PreferenceItem<>("last_download_skin_url", "");
    //记录皮肤压缩资源中的文件夹的修改时间
    PreferenceItem<Long> SKIN_RES_FOLDER_MODIFY_TIME = new PreferenceItem<>("skin_res_folder_modify_time", 0L);
    //隐私-其他人能否看到我的关注列表
    PreferenceItem<Integer> PRIVACY_PROFILE_FOLLOW_REQUEST = new PreferenceItem<>("PRIVACY_PROFILE_FOLLOW_REQUEST", 0);

    //是否已展示了“录音评论”气泡引导
    PreferenceItem<Boolean> HAS_SHOW_AUDIO_COMMENT_GUIDE = new PreferenceItem<>("has_show_audio_comment_guide", false);
    //录音评论气泡引导，展示次数
    PreferenceItem<Integer> SHOW_AUDIO_COMMENT_ANIM_TIME = new PreferenceItem<>("show_audio_comment_anim_time", 0);

    //飞聊--是否已展示了飞聊引导
    PreferenceItem<Boolean> HAS_SHOW_PERSONAL_MESSAGE_GUIDE = new PreferenceItem<>("has_show_personal_message_guide", false);

    //lbs第一次弹窗时间，lbs一天仅第一次弹框时打点
    PreferenceItem<Long> LAST_LBS_DIALOG_SHOW_TIME = new PreferenceItem<>("last_gps_dialog_show_time", 0L);

    //该值用以标识 flash_receive_success事件
    PreferenceItem<Integer> IS_FIRST_FLASH_RECEIVE_SUCCESS = new PreferenceItem<>("is_first_flash_receive_success", 1);
    /**
     * Like IS_FIRST_FLASH_RECEIVE_SUCCESS above, it starts at 1 rather than 0.
     */
    PreferenceItem<Integer> IS_FIRST_GIVE_FLASH_SUCCESS = new PreferenceItem<>("is_first_give_flash_success", 1);

    /**
     * Also defaults to 1, matching the other two IS_FIRST flash items.
     */
    PreferenceItem<Integer> IS_FIRST_GIVE_FLASH_FAIL = new PreferenceItem<>("is_first_give_flash_fail", 1);

    //视频分享icon在多次出现不点击情况下在消失
    PreferenceItem<Integer> VIDEO_SHARE_ICON_NO_CLICK_CONSECUTIVE_TIME = new PreferenceItem<>("video_share_icon_no_click_consecutive_time", 0);
    //视频分享icon --- 当日已经显示次数
    PreferenceItem<Integer> VIDEO_SHARE_ICON_SHOW_TIME_TODAY = new PreferenceItem<>("video_share_icon_show_time_today", 0);
    //视频分享icon --- 上次最近展示日期
    PreferenceItem<Long> VIDEO_SHARE_ICON_SHOW_LAST_DATE = new PreferenceItem<>("video_share_icon_show_last_date", 0L);

    /**
     * 城市版是否播放过闪传
     */
    PreferenceItem<Boolean> VIGO_CITY_FLASH_SEND_GUIDE_SHOWN = new PreferenceItem<>("VIGO_CITY_FLASH_SEND_GUIDE_SHOWN", false);

    //安全模式本地开关
    PreferenceItem<Boolean> SAFE_MODE_LOCAL_SWTICH = new PreferenceItem<>("safe_mode_local_switch", false);

    //上传素材授权弹窗展示次数
    PreferenceItem<Integer> MATERIAL_AUTH_DIALOG_SHOW_TIMES = new PreferenceItem<>("material_auth_dialog_show_times", 0);

    //上传素材授权弹窗上次展示时间
    PreferenceItem<Long> MATERIAL_AUTH_DIALOG_LAST_SHOW_TIME = new PreferenceItem<>("material_auth_dialog_last_show_time", 0L);

    //已经展示过更多操作长按引导
    PreferenceItem<Boolean> HAS_SHOW_MORE_ACTION_GUIDE = new PreferenceItem<>("has_show_more_action_guide", false);

    //one/draw当前tab时vv值
    PreferenceItem<Integer> DETAIL_ONE_DRAW_TAB_VV = new PreferenceItem<>("DETAIL_ONE_DRAW_TAB_VV", 0);

    //上次手动关闭IPL挂件的时间
    PreferenceItem<Long> VIGO_LAST_CLOSE_IPL_PANDANT_TIME = new PreferenceItem<>("VIGO_LAST_CLOSE_IPL_PANDANT_TIME", 0L);

    //判定是否为新用户， 用于单双列
    PreferenceItem<Boolean> IS_NEW_USER_FOR_SINGLE_DRAW = new PreferenceItem<>("is_new_user_for_draw", false);

    /**
     * Its key, "is_new_user_for_guide", is separate from IS_NEW_USER_FOR_SINGLE_DRAW's
     * "is_new_user_for_draw", so the two flags are stored independently.
     */
    PreferenceItem<Boolean> IS_NEW_USER_FOR_GUIDE = new PreferenceItem<>("is_new_user_for_guide", false);
}
