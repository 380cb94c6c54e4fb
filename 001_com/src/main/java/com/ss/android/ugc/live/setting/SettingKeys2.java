/*
 * Declares the remote setting keys that other code reads for feature switches, tuning numbers, UI
 * copy and typed configuration objects, as implicitly public static final interface fields. Each
 * key pairs a key string with either a default value or a class or TypeToken naming the value's
 * type. Many keys then chain panel(...) with a label, a second value and option texts, and the
 * field keeps whatever the last call returns. All initializers run together, in textual order, on
 * the first read of any field, so ResourceUtils, ChannelUtils and AppConfig2 are consulted then.
 */
package com.ss.android.ugc.live.setting;
import com.ss.android.ugc.core.model.setting.OtherPlatform;
import com.ss.android.ugc.core.model.setting.PreloadConfig;
import com.ss.android.ugc.core.setting.DataPreloadConfig;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.notice.model.OpenTipsInfo;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.utils.ActivityDisableUtils;
import com.ss.android.ugc.live.account.bind.config.BindConfig;
import com.ss.android.ugc.live.account.bind.config.BindTips;
import com.ss.android.ugc.live.feed.diffstream.model.config.DiffStreamSetting;
import com.ss.android.ugc.live.follow.model.FollowUserVideoItemStyle;
import com.ss.android.ugc.live.manager.config.ManagerConfig;
import com.ss.android.ugc.live.profile.myprofile.model.MineGuideConfig;
import com.google.gson.JsonObject;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.account.LoginPlatformDisable;
import com.ss.android.ugc.core.setting.TTAppSettingKey;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.feed.pendant.PendantBanner;
import com.ss.android.ugc.live.main.diamond.RedPacketEnter;
import com.ss.android.ugc.live.manager.model.UrlConfig;
import com.ss.android.ugc.live.manager.config.VideoShareConfig;
import com.ss.android.ugc.live.upgrade.UpdateInfo;
import com.ss.android.ugc.core.model.setting.MinorControlSettingInfo;
import com.ss.android.ugc.live.ad.track.MmaSdkConfig;
import com.ss.android.ugc.live.detail.model.PlayerBufferStats;
import com.ss.android.ugc.live.feed.symphony.ImageFillConfig;
import com.ss.android.ugc.live.minor.MinorDialog;
import com.ss.android.ugc.live.push.PushStatementInfo;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;
import com.ss.android.ugc.flameapi.pojo.FlamePageInfo;
import com.ss.android.ugc.flameapi.pojo.FlamePageInfo2;
import com.ss.android.ugc.live.deeplink.HuaweiDeepLinkModel;
import com.ss.android.ugc.live.detail.videopermanentwidget.model.VideoPermanentWidgetModel;
import com.ss.android.ugc.live.feed.model.AlertSettings;
import com.ss.android.ugc.live.flash.base.model.FlashInvitationShareInfo;
import com.ss.android.ugc.live.location.LocationSetting;
import com.ss.android.ugc.live.qualitystat.config.QualityStatConfig;
import com.ss.android.ugc.live.setting.model.ContentLanguageDialogConfig;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.ss.android.ugc.core.model.LoginScenesTips;
import com.ss.android.ugc.live.dialog.FrequencySetting;
import com.ss.android.ugc.live.setting.model.UserPrivacyOpt;
import com.ss.android.ugc.live.setting.model.VideoGrandConfig;
import java.util.Arrays;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.live.account.config.DeleteAccountConfig;
import com.ss.android.ugc.live.detail.comment.model.ImageModel2;
import com.ss.android.ugc.live.dialog.postpone.notification.NotificationDialogConfig;
import com.ss.android.ugc.live.main.bubble.MainGuideBubble;
import com.ss.android.ugc.live.profile.edit.model.GuideEditProileModel;
import com.ss.android.ugc.live.profile.myprofile.model.DiversionTipsInfo;
import com.ss.android.ugc.live.safemode.config.SafeModeConfig;
import com.ss.android.ugc.live.ug.model.MaterialAuthServiceModel;
import com.ss.android.ugc.live.vcdgrant.config.VcdBottomBarConfig;
import com.ss.android.ugc.live.vcdgrant.config.VcdContentDialogConfig;
import com.ss.android.ugc.live.vcdgrant.config.VcdGrantFrequency;
import com.ss.android.ugc.live.vcdgrant.config.VcdRelationDialogConfig;
import com.ss.android.ugc.live.vigoupdate.DownloadPersonalDataModel;
import com.ss.android.ugc.live.vigoupdate.VigoUpdateData;

// Setting keys for feature switches, preload tuning and display options.
public interface SettingKeys2 {

    /**
     * Diamond inference takes Float from the field type, so the 0.4f literal is autoboxed to
     * match. There is no panel call, so this key is only the constructed SettingKey. The gif_fps
     * and gif_width keys below follow the same plain pattern with the int defaults 8 and 180.
     */
    SettingKey<Float> GIF_SET_PTS = new SettingKey<>("gif_set_pts", 0.4f);

    SettingKey<Integer> GIF_FPS = new SettingKey<>("gif_fps", 8);

    SettingKey<Integer> GIF_WIDTH = new SettingKey<>("gif_width", 180);

    SettingKey<Boolean> FIX_PROFILE_COVER_SIZE = new SettingKey<>("fix_profile_cover_size", true);

    /**
     * Typed keys like this one pass a Class instead of a default value, naming the type a served
     * value is read into. The object handed to panel is its own new PreloadConfig and is not
     * shared with any other key. InvariantSettingKey is a SettingKey subtype, which is what lets
     * the result be stored in a SettingKey field.
     */
    SettingKey<PreloadConfig> PRELOAD_CONFIG = new InvariantSettingKey<>("preload_config", PreloadConfig.class)
            .panel("预加载配置", new PreloadConfig());

    SettingKey<Boolean> ENABLE_FAKE_DIG_BEFORE_SUCCESS = new SettingKey<>("enable_fake_dig_before_success", false);
    /**
     * The explicit <Boolean> on the constructor lets panel's arguments type-check against Boolean.
     * The constructor default is false while panel receives true. These are two independent
     * literals, so editing one leaves the other unchanged.
     */
    SettingKey<Boolean> ENABLE_DETAIL_OTHER_OPTIMIZE = new InvariantSettingKey<Boolean>("enable_detail_other_optimize", false)
            .panel("详情页优化：各个小优化点", true);

    /**
     * Same split as the key above: false goes to the constructor and true to panel. The key string
     * ends in async_inflate while the field name ends in INFLATER.
     */
    SettingKey<Boolean> ENABLE_DETAIL_VIEW_ASYNC_INFLATER =
            new InvariantSettingKey<Boolean>("enable_detail_view_async_inflate", false).panel("详情页优化：View前置异步加载", true);

    /**
     * The first constructor argument is the key string, and it need not match the field name. Here
     * use_tt_one_key sits behind ONE_KEY, so search by the quoted string when tracing where a
     * served value comes from.
     */
    SettingKey<Boolean> ONE_KEY = new SettingKey<Boolean>("use_tt_one_key", false).panel("是否采用头条的一键登录", false);

    /**
     * The panel call is split across lines but still chains on the newly constructed key. The
     * field therefore holds panel's return value, with false as the constructor default and true
     * as the panel value.
     */
    SettingKey<Boolean> SWIPE_REFRESH_BEFORE_ANIMATION =
            new SettingKey<Boolean>("swipe_refresh_before_animation", false).panel(
                    "下拉刷新时，是否在抬手时触发刷新", true);

    /**
     * Unlike most switches here, this one defaults to true in both places. Its option text is the
     * whole label string, so there is no separate option vararg.
     */
    SettingKey<Boolean> UNFOLLOW_USE_DISLIKE =
            new InvariantSettingKey<Boolean>("unfollow_use_dislike", true).panel("true:X, false:...", true);

    SettingKey<Boolean> FEED_VIDEO_PRELOAD_OPTIMIZE =
            new SettingKey<Boolean>("feed_video_preload_optimize", false).panel("Feed预加载优化", true);

    /**
     * Both the default and the panel value are empty strings. With nothing else supplied, this
     * key's value is an empty string rather than an address.
     */
    SettingKey<String> DEBUG_FRONRIER_URL = new SettingKey<String>("android_debug_frontier_url", "")
        .panel("调试使用的长连接地址", "");

    SettingKey<Boolean> UPDATE_FEED_ITEM_UNTIL_FINISH = new SettingKey<Boolean>("update_feed_item_until_finish", true);

    /**
     * Both defaults are false. The panel label names the component and the network stack it
     * switches between, so changing the default changes which path the cache takes on clients that
     * get no served value.
     */
    SettingKey<Boolean> VIDEO_CACHE_TTNET_ENABLE = new SettingKey<Boolean>("android_video_cache_ttnet_enable", false)
            .panel("VideoCache是否使用TTNet", false);

    /**
     * Declared as Integer although the label reads like a yes/no question. Any code that tests it
     * should compare numbers rather than expect a Boolean.
     */
    SettingKey<Integer> SHOT_GUIDE_SHOW = new SettingKey<Integer>("shot_guide_show", 0).panel("FG是否显示拍摄引导", 0);

    /**
     * Only a class is supplied, and panel receives null. Unlike keys built from a default object,
     * no non-null instance is created for this key in the interface.
     */
    SettingKey<OpenTipsInfo> NOTICE_FLOAT_BAR = new SettingKey<>("notice_float_bar", OpenTipsInfo.class)
            .panel("消息push权限弹窗提醒", null);

    SettingKey<Boolean> DIS_SLIDE_ANI_KEY =
            new SettingKey<Boolean>("dis_slide_animation_show", false).panel("发现页左滑动画是否可以展现", false);

    SettingKey<Boolean> REPLACE_FB_BY_GOOGLE =
            new SettingKey<Boolean>("replace_fb_by_google", false).panel("未安装fb时，若fb在第一位，则使用google替代fb", false);

    /**
     * The explicit <Boolean> type argument is repeated on the constructor here, as in the
     * neighbouring switch keys. Both literals are false.
     */
    SettingKey<Boolean> DETAIL_SLIDE_NEW_TYPE =
            new SettingKey<Boolean>("detail_slide_new_type", false).panel("详情页是否启用新版滑动", false);

    SettingKey<Boolean> ENABLE_NEW_SYNC_RROCESS =
            new SettingKey<Boolean>("enable_new_sync_process", false).panel("是否显示抖音同步", false);

    /**
     * One of the few switches whose default and panel value are both true.
     */
    SettingKey<Boolean> ENABLE_SYNC_TOUTIAO =
            new SettingKey<Boolean>("enable_sync_toutiao", true).panel("是否显示头条同步", true);

    SettingKey<Boolean> FRIEND_ACTION_HIT_AB =
            new SettingKey<Boolean>("friend_action_hit_ab", false).panel("是否中了好友动态的AB", false);

    SettingKey<OtherPlatform> AWEME_PLATFORM =
            new SettingKey<>("aweme_platform", OtherPlatform.class).panel("抖音信息", null);
    SettingKey<OtherPlatform> TOUTIAO_PLATFORM =
            new SettingKey<>("toutiao_platform", OtherPlatform.class).panel("头条信息", null);
    /**
     * A bare key with no panel call. Only the key string and the false default exist for it here.
     */
    SettingKey<Boolean> ENABLE_JSB_NEW_PERMISSSION =
            new SettingKey<Boolean>("enable_jsb_new_permission", false);
    /**
     * The key string and the field name differ here, and the panel label mentions R. Search for
     * the quoted key, not the field, when matching server data.
     */
    SettingKey<Boolean> ENABLE_FUSION_ENTRY =
            new SettingKey<Boolean>("enable_feiliao_im", false).panel("R im入口是否开放", false);

    /**
     * The key string says enable_flipchat_when_unbinded while the field says
     * SHOW_FUSION_ENTRY_UNBIND. It is an Integer default of 0, so callers compare against numbers.
     */
    SettingKey<Integer> SHOW_FUSION_ENTRY_UNBIND =
            new SettingKey<Integer>("enable_flipchat_when_unbinded", 0).panel("未绑定是否出R im入口", 0);

    /**
     * Built as an InvariantSettingKey with explicit <Integer>, default 0 and panel 0. The label
     * gives no unit for the lazy time.
     */
    SettingKey<Integer> FEED_LOCATION_LAZY_TIME =
            new InvariantSettingKey<Integer>("feed_location_lazy_time", 0).panel("同城Lazy时间", 0);

    SettingKey<Boolean> VIBRATE_WHEN_REFRESH =
            new SettingKey<>("vibrate_when_refresh", false);

    /**
     * The strings after panel's default value are option texts, one per player value. With the
     * default 1, the chosen option is the second text. A number outside 0–2 has no text here.
     */
    SettingKey<Integer> VIDEO_PLAYER_TYPE = new SettingKey<Integer>("video_player_type", 1)
            .panel("播放器类型", 1, "0: ijk", "1: ttengine", "2: ttplayer");

    SettingKey<Boolean> ENABLE_MEDIA_PROXY = new SettingKey<>("enable_media_proxy", true);

    /**
     * No panel and no unit is given. The default 400 is the only value stated for this key.
     */
    SettingKey<Integer> PRELOAD_VIDEO_SIZE = new SettingKey<>("preload_video_size", 400);

    SettingKey<Integer> LIVE_ROOM_PROFILE_RANK_STYLE = new SettingKey<>("live_room_profile_rank_style", 1);

    SettingKey<Integer> INTERACT_ADD_TEXT = new SettingKey<>("interact_add_text", 0);

    /**
     * The field name and key string differ: the key reads feed_unread_threshold. The default is
     * written 0L so the boxed type is Long. A plain 0 would box to Integer, and diamond inference
     * against SettingKey<Long> would not accept it.
     */
    SettingKey<Long> UPLOAD_UNREAD_MEDIA = new SettingKey<>("feed_unread_threshold", 0L);

    /**
     * Declared with NewUserAwareSettingKey rather than SettingKey, so readers get that type's own
     * API. It takes two values after the key string, both 5 here. Changing only one leaves the
     * other at 5.
     */
    NewUserAwareSettingKey<Integer> FEED_PRELOAD =
            new NewUserAwareSettingKey<>("feed_preload", 5, 5);

    /**
     * A plain Integer key for the diff-stream preload count, default 2, with no panel.
     */
    SettingKey<Integer> FEED_DIFF_STREAM_PRELOAD = new SettingKey<>("feed_diff_stream_preload", 2);

    /**
     * The key string is back_refresh_timeout while the field is MAIN_REFRESH_TIME_OUT. The default
     * 1800000 is an int, and no panel or unit label accompanies it.
     */
    SettingKey<Integer> MAIN_REFRESH_TIME_OUT = new SettingKey<>("back_refresh_timeout", 1800000);

    SettingKey<Integer> FEED_LOGIN_REFRESH = new SettingKey<Integer>("enable_feed_draw_login_refresh", 0)
            .panel("登录成功后是否刷新feed", 0);

    /**
     * Field and key differ: detail_back_refresh_timeout. The default 0 is repeated as the panel
     * value.
     */
    SettingKey<Integer> MAIN_REFRESH_GO_DETAIL_TIME_OUT = new SettingKey<Integer>("detail_back_refresh_timeout", 0)
            .panel("详情页返回feed的超时刷新时间", 0);

    SettingKey<Integer> DETAIL_REFRESH_TIME_OUT = new SettingKey<Integer>("detail_refresh_time_out", 0)
            .panel("draw_refresh的超时刷新时间", 0);

    /**
     * The key string says max_reuse_count while the field says CACHE_MAX_COUNT. Both the default
     * and the panel value are 2.
     */
    SettingKey<Integer> DETAIL_CACHE_MAX_COUNT = new SettingKey<Integer>("detail_refresh_max_reuse_count", 2)
            .panel("详情页缓存最大数量", 2);

    /**
     * The label and two option texts define only 0 and 1. The field name and the key string
     * detail_back_delete_unread_loadmore describe the same key.
     */
    SettingKey<Integer> FEED_CACHE_DELETE = new SettingKey<Integer>("detail_back_delete_unread_loadmore", 0)
            .panel("详情页返回feed超时是触发刷新还是loadmore", 0, "0:刷新", "1:loadmore");

    /**
     * The integer 12 appears twice, as the constructor default and as the panel value. Both must
     * be edited to keep them equal.
     */
    SettingKey<Integer> DETAIL_FRONT_ID_MAX_LENGTH = new SettingKey<Integer>("draw_front_ids_max_length", 12)
            .panel("draw流回传front_id最大长度", 12);

    /**
     * The city variants below have no panel calls. They carry only key strings and defaults:
     * false, 2 and 120000.
     */
    SettingKey<Boolean> CITY_DIFF_STREAM_ENABLE = new SettingKey<>("city_enable_diff_stream", false);

    SettingKey<Integer> CITY_MAX_CACHE_COUNT = new SettingKey<>("city_detail_refresh_max_reuse_count", 2);

    SettingKey<Integer> CITY_REFRESH_TIME_OUT = new SettingKey<>("city_detail_refresh_time_out", 120000);

    /**
     * The option texts cover 0 and 1 only. The default 0 selects the first.
     */
    SettingKey<Integer> FOLLOW_BUBBLE_ABTEST = new SettingKey<Integer>("follow_bubble_abtest", 0)
            .panel("关注红点AB", 0, "0:气泡关", "1:气泡开");

    SettingKey<Boolean> IS_BLOCK_WEIBO =
            new SettingKey<>("block_weibo", false);

    /**
     * Built as an InvariantSettingKey with true in both places. There is no space before the panel
     * value in the call.
     */
    SettingKey<Boolean> WEB_SOCKET_ON_PUSH =
            new InvariantSettingKey<Boolean>("web_socket_on_push", true).panel("长连接是否在Push进程",true);

    /**
     * An InvariantSettingKey with diamond inference and no panel. The Boolean type comes from the
     * field.
     */
    SettingKey<Boolean> REPLACE_DETAIL_BACKGROUND =
            new InvariantSettingKey<>("replace_detail_background", false);

    SettingKey<Boolean> PUSH_VIDEO_AUDIO_IN =
            new SettingKey<Boolean>("push_video_audio_in", false).panel("push视频声音渐入", false);

    SettingKey<Boolean> IS_SHOW_SECURITY_CENTER =
            new SettingKey<>("is_show_security_center", true);
    /**
     * The option texts describe four trigger modes for 0 through 3. Any other integer has no text
     * here, and the default 0 selects the first text.
     */
    SettingKey<Integer> FOLLOW_GUIDE_TYPE = new SettingKey<Integer>("follow_guide_type" , 0)
            .panel("展示关注引导的时机", 0, "0:不展示", "1:超过VV数量", "2:激活时间超过3分55秒", "3:视频播放超过17秒");

    /**
     * The options cover 0 through 2. As above, the constructor default and the panel value are
     * both 0.
     */
    SettingKey<Integer> VIDEO_FOLLOW_GUIDE = new SettingKey<Integer>("video_follow_guide" , 0)
            .panel("关注扫光动画的出现时机", 0, "0:不出现", "1:双击点赞", "2:播放完成");

    /**
     * A plain String key with an empty default and no panel.
     */
    SettingKey<String> SECURITY_TIPSSHARE_POP_STYLE_CONTENT = new SettingKey<>("security_tips_content", "");

    /**
     * The two option texts spell out what true and false mean. The default false is the second
     * text.
     */
    SettingKey<Boolean> DETAIL_VIDEO_TAP_TO_PAUSE =
            new SettingKey<Boolean>("video_detail_tap_to_pause", false).panel("是否运行单击暂停", false, "true:单击暂停", "false:单击不暂停");

    /**
     * The panel label says any value above 0 turns on tap-to-pause. With the default 0 it stays
     * off, and for example a served 300 would turn it on.
     */
    SettingKey<Integer> DETAIL_DIG_INTERVAL =
            new SettingKey<Integer>("detail_dig_interval", 0).panel("是否运行单击暂停， 值大于0则支持单击暂停", 0);

    /**
     * Built as an InvariantSettingKey with two options. The default 0 is the first one.
     */
    SettingKey<Integer> SHARE_POP_STYLE = new InvariantSettingKey<Integer>("video_play_finish_share_style", 0)
            .panel("分享强引导样式", 0, "0:老样式", "1:新样式");

    /**
     * Both the default and the panel value are 3. The key string most_at_friends_count differs
     * from the field name.
     */
    SettingKey<Integer> PROFILE_AT_MOST = new SettingKey<Integer>("most_at_friends_count", 3)
            .panel("profile最多支持@多少人", 3);

    /**
     * The option texts say true removes the dependency and false keeps it. The default false keeps
     * it. The next key uses the same option texts.
     */
    SettingKey<Boolean> DISABLE_USER_INFO =
            new SettingKey<Boolean>("disable_user_info_api", false).panel("去除对/user/info/接口的依赖", false, "true:去除", "false:不去除");

    SettingKey<Boolean> DISABLE_USER_INFO_SESSION_EXPIRE =
            new SettingKey<Boolean>("disable_user_info_session_expire", false).panel("去除对/user/info/接口下线的依赖", false, "true:去除", "false:不去除");

    /**
     * Both this count key and the next default to 0 and carry no panel call. Their key strings are
     * far longer than the field names.
     */
    SettingKey<Integer> SHARE_POP_CONSECUTIVE_TIMES =
            new SettingKey<>("video_play_finish_not_share_consecutive_times", 0);

    SettingKey<Integer> SHARE_POP_NOT_SHOW_DAYS =
            new SettingKey<>("video_play_finish_share_not_show_days", 0);

    /**
     * The label gives a per-day count. With the default 0, nothing is counted up from a served
     * value here.
     */
    SettingKey<Integer> SHARE_POP_FREQUENCE =
            new SettingKey<Integer>("video_play_finish_share_frequence", 0).panel("强引导一天展示的次数", 0);

    SettingKey<Integer> SHARE_POP_THRESHOLD =
            new SettingKey<Integer>("video_play_finish_share_threshold", 0).panel("同一视频播放几次后出分享强引导", 0);

    /**
     * Written on one line with an explicit type argument. The class gives the served type, and a
     * separate new DataPreloadConfig goes to panel.
     */
    SettingKey<DataPreloadConfig> DATA_PRELOAD_CONFIG = new SettingKey<DataPreloadConfig>("data_preload_config", DataPreloadConfig.class).panel("数据预加载配置", new DataPreloadConfig());

    /**
     * The options cover 0 and 1. The key string video_play_guide_priority differs from the field
     * name.
     */
    SettingKey<Integer> DETAIL_SLIDE_PRIORITY = new SettingKey<Integer>("video_play_guide_priority", 0)
            .panel("详情页引导时机", 0, "0:线上", "1:双击点赞提前");

    SettingKey<Boolean> ENABLE_BURY =
            new SettingKey<Boolean>("enable_bury", true).panel("是否允许显示踩", true);

    /**
     * Diamond form with panel: Boolean is inferred from the field, and the option texts follow the
     * false default.
     */
    SettingKey<Boolean> VIGO_ENABLE_SHARE_FRIENDS = new SettingKey<>("vigo_enable_share_friends", false)
            .panel("是否允许向vigo好友分享视频", false, "true:允许", "false:不允许");

    /**
     * Long default written as 0L, for the same diamond reason as the unread threshold key above.
     */
    SettingKey<Long> FOLLOW_GUIDE_VALUE = new SettingKey<>("follow_guide_value", 0L);

    /**
     * Integer default 0, repeated for panel. The key string is launch_auto_go_detail.
     */
    SettingKey<Integer> AUTO_GO_DETAIL =
            new SettingKey<Integer>("launch_auto_go_detail", 0).panel("启动是否直接进入详情页", 0);

    SettingKey<Integer> CLOSE_BR_GO_DETAIL = new SettingKey<>("close_br_launch_go_detail_android", 0).panel("关闭巴西启动进入详情页的实验", 0, "0:不关闭", "1:关闭");

    /**
     * Diamond form with option texts for false and true. The local_test prefix is part of the key
     * string.
     */
    SettingKey<Boolean> PREFETCH_COMMENT_TEST =
            new SettingKey<>("local_test_prefetch_comment", false).panel("本地测试开关,打开预取评论", false, "false:关闭", "true:打开");

    SettingKey<Boolean> PREFETCH_PROFILE_TEST =
            new SettingKey<>("local_test_prefetch_profile", false).panel("本地测试开关,打开预取profile", false, "false:关闭", "true:打开");

    /**
     * Only 1 and 2 have option texts. The default 2 selects the second, and 0 has no text.
     */
    SettingKey<Integer> DETAIL_FAKE_DIGG_GUEST =
            new SettingKey<>("enable_fake_like_action", 2).panel("详情页未登录放开点赞", 2, "1:未登录放开点赞", "2:未登录不放开点赞");

    SettingKey<Boolean> ICHAT_SHARE_BAR =
            new SettingKey<Boolean>("ichat_share_bar", false).panel("详情页是否带私信", false, "true:带私信", "false:不带私信");

    SettingKey<String> R_DOWNLOAD_URL =
            new SettingKey<String>("r_download_url", "").panel("r下载链接", "");

    /**
     * The options define 1 and 2, and the default 1 is the first. 0 is not described.
     */
    SettingKey<Integer> VIDEO_PLAY_FINISH_SHARE_INTERACT_STYLE =
            new SettingKey<Integer>("video_play_finish_share_interact_style", 1).panel("强引导 交互样式", 1, "1:点击周边不消失，无倒计时", "2:点击周边消失，有倒计时");

    /**
     * Seven option texts cover 0 through 6, and the default 1 selects the second. Each text is its
     * own vararg, so adding a mode means adding one string in its position.
     */
    SettingKey<Integer> FEED_DEFAULT_POSITION_TYPE =
            new SettingKey<Integer>("feed_default_position_type", 1).panel("首次进入app定位的tab.", 1, "0:视频,同城定位上一次", "1:视频, 同城，关注定位上一次", "2:强制定位到 首页-视频",
                    "3:所有tab", "4:强制定位到 首页-直播", "5:视频和关注记录上一次", "6:默认进入关注");


    /**
     * The key string carries a numeric suffix that the field name lacks. There is no panel, and
     * the default is true.
     */
    SettingKey<Boolean> ENABLE_FEED_TAB_OPT = new SettingKey<Boolean>("enable_feed_tab_opt_830", true);

    /**
     * A raw new SettingKey(...) without type arguments. The compiler accepts assigning it to
     * SettingKey<Boolean> with an unchecked warning, so the default's type is not checked against
     * Boolean here. The same raw form recurs in many later keys.
     */
    SettingKey<Boolean> FEED_VIDEO_WITH_FOLLOW_CARD = new SettingKey("feed_video_follow_cell_use_with_card", false).panel("视频cell是否展示关注信息", false, "true:显示", "false:不显示");

    SettingKey<Boolean> FEED_VIDEO_DYNAMIC_COVER = new SettingKey("feed_video_follow_cell_use_dynamic_cover", false).panel("视频cell带关注信息的是否显示动态封面", false, "true:显示", "false:不显示");

    /**
     * Raw form with an Integer default. The options define 1 and 2, and the default is 1.
     */
    SettingKey<Integer> FOLLOW_RECOMMEND = new SettingKey("follow_boot_style", 1).panel("关注空页面推荐是否出视频", 1, "1:出视频", "2:不出视频");

    /**
     * Three option texts cover 0 through 2 for the city live cell. The raw constructor gets 0.
     */
    SettingKey<Integer> CITY_FEED_LIVE_CELL_BEHAVIOR = new SettingKey("city_feed_live_cell_behavior", 0).panel("同城feed直播cell表现", 0, "0: 线上样式", "1: 人脸作为封面(暂不支持, 预留字段)", "2: cell完全可见时播放流");

    /**
     * The constructor default is false while panel receives true. The next key,
     * FOLLOW_ROOM_INSERT, has the same split, and each literal is edited on its own.
     */
    SettingKey<Boolean> FOLLOW_FEED_LIVE_CELL_BEHAVIOR = new SettingKey("follow_room_play_streaming", false).panel("关注feed直播cell预览窗口开关", true, "true:显示", "false:不显示");

    SettingKey<Boolean> FOLLOW_ROOM_INSERT = new SettingKey("follow_room_insert", false).panel("关注feed页有无加入直播", true, "true:有", "false:没有");

    /**
     * An anonymous InvariantSettingKey subclass whose getValue consults navigation state on every
     * read before using the stored value. panel is then called on that anonymous instance, and its
     * result is what the field keeps.
     */
    SettingKey<Integer> NEW_FOLLOW_TYPE = new InvariantSettingKey<Integer>("follow_feed_group_by_user", 0) {

        // Overrides the inherited read, so every caller of getValue on this key goes through the
        // navigation check first.
        @Override
        public Integer getValue() {
            // Looks up the combination graph and its INavAb on each call rather than once at
            // initialization. A change in isSideNav between reads is therefore picked up, and the
            // graph must be available whenever getValue runs.
            if (GraphProvider.combinationGraph().provideINavAb().isSideNav()) {
                // Example: with side navigation on and a served value of 1, callers still get 0.
                // The stored value is not consulted in this branch.
                return 0;
            }
            // The stored or served value comes through only when isSideNav is false. For example,
            // a served 1 is then returned as 1.
            return super.getValue();
        }
    }.panel("新follow样式", 0);

    /**
     * An InvariantSettingKey whose default and panel value are both false.
     */
    SettingKey<Boolean> ENABLE_DELETE_LEGEND_RESOURCE = new InvariantSettingKey<Boolean>("enable_legend_resource_delete", false).panel("是否删除奇计划遗留资源", false);

    SettingKey<Boolean> NEW_FOLLOW_SHOW_HISTORY_ITEMS = new InvariantSettingKey<Boolean>("follow_feed_show_history_items", false).panel("新follow样式-显示历史合集", false);

    SettingKey<Boolean> NEW_FOLLOW_SLIDE_TO_PROFILE = new InvariantSettingKey<Boolean>("follow_feed_slide_to_profile", false).panel("新follow样式-不可滑动进入profile", false);

    SettingKey<Boolean> NEW_FOLLOW_SLIDE_BY_ITEM = new InvariantSettingKey<Boolean>("enable_follow_video_scroll_alignment", false).panel("新follow样式-是否按item滑动", false);

    /**
     * The float literal 0.1f fits Float. Per the label, this is the share of an item that a left
     * slide must cover before it moves, so 0.1f is a tenth. The right-slide key below uses 0.2f.
     */
    SettingKey<Float> NEW_FOLLOW_SLIDE_LEFT_RADIO = new InvariantSettingKey<Float>("follow_feed_slide_left_radio", 0.1f).panel("新follow样式-往左滑动占Item比例可进行滑动", 0.1f);

    SettingKey<Float> NEW_FOLLOW_SLIDE_RIGHT_RADIO = new InvariantSettingKey<Float>("follow_feed_slide_right_radio", 0.2f).panel("新follow样式-往右滑动占Item比例可进行滑动", 0.2f);

    /**
     * These two user-update switches have no panel. Both default to true.
     */
    SettingKey<Boolean> ENABLE_USER_UPDATE_AUTO = new SettingKey<Boolean>("enable_user_update_auto", true);

    SettingKey<Boolean> ENABLE_USER_UPDATE_MANUAL = new SettingKey<Boolean>("enable_user_update_manual", true);

    /**
     * Per its label, this is the velocity change that turns a one-item slide into a two-item
     * slide. The value 4000 is both the default and the panel value.
     */
    SettingKey<Integer> NEW_FOLLOW_SLIDE_VELOCITY = new InvariantSettingKey<Integer>("follow_feed_slide_velocity", 4000).panel("新follow样式-滑动冲量大小（滑动一个 -> 滑动两个）的冲量变化值：", 4000);

    SettingKey<Integer> FEED_VIDEO_MIN_DIGG = new SettingKey<Integer>("video_feed_cell_not_show_icon_threshold", 0);

    /**
     * Typed by class with no default instance and no panel.
     */
    SettingKey<DiffStreamSetting> DRAW_REFRESH_CONFIG = new SettingKey<DiffStreamSetting>("feed_draw_config", DiffStreamSetting.class);

    /**
     * The key string says comsumed_video_as_sticky_post while the field says SCROLL_TOP. The
     * options describe true and false.
     */
    SettingKey<Boolean> FEED_ENABLE_SCROLL_TOP = new SettingKey<Boolean>("enable_feed_comsumed_video_as_sticky_post", false).panel("视频feed消费体验", false, "true: 消费过的视频，返回置顶", "false: 线上逻辑");

    /**
     * Option texts are listed false first, but the default true selects the second.
     */
    SettingKey<Boolean> FOLLOW_TAB_NUMBER = new SettingKey<Boolean>("follow_tab_number", true).panel("关注tab是否显示数字", true, "false:不显示数字", "true:显示数字");

    /**
     * The options are 1 and 2, and the default 1 selects the first. 0 has no text.
     */
    SettingKey<Integer> FOLLOW_RED_POINT_PRIORITY = new SettingKey<Integer>("feed_follow_red_point_priority", 1).panel("关注红点优先级", 1, "1:直播优先级更高", "2:视频优先级更高");

    SettingKey<String> SYNC_TO_OTHER_PLATFORM_CONTENT = new SettingKey<>("sync_to_other_platform_content", "");

    /**
     * A Boolean with true in both places and no option texts.
     */
    SettingKey<Boolean> UP_DOWN_GUIDE_STYLE = new SettingKey<Boolean>("up_down_guide_style", true).panel("上下滑引导展示时机", true);

    SettingKey<Boolean> ENABLE_DRAW_LOADING_FOOTER = new SettingKey<Boolean>("enable_draw_loading_footer", true).panel("feed流加载到最后一项时是否显示loading", true);

    /**
     * The constructor default is 0 while panel receives 1. The option texts map 0 to off and 1 to
     * on, so the two literals select different options.
     */
    SettingKey<Integer> ENABLE_PREVIEW_ROOM_IN_MOBILE_NETWORK = new SettingKey<Integer>("enable_preview_room_in_mobile_network", 0).panel("非Wi-Fi下是否开启预览小窗", 1, "0:不开启", "1:开启");

    /**
     * The label gives days as the unit, so 7.0f is seven days. As a Float the value can also be
     * fractional, such as 0.5f for half a day.
     */
    SettingKey<Float> DEFAULT_DURATION_SHOW_PREVIEW_TIP = new SettingKey<Float>("default_duration_show_preview_tip", 7.0f).panel("移动网络播流提示间隔时长(单位：天)", 7.0f);

    SettingKey<Boolean> ENABLE_FIRE_CACHE_COMMIT = new SettingKey<>("enable_fire_cache_commit", false);

    /**
     * The default is one String[] with six entries in the order given. There is no panel call.
     */
    SettingKey<String[]> SHARE_LIST = new SettingKey<String[]>("share_app_list", new String[]{"weixin", "weixin_timeline","qq", "weibo", "qzone", "meipai"});

    /**
     * Uses the same key string, share_app_list, as SHARE_LIST, with its own default array of the
     * same six entries. The two fields are distinct SettingKey objects.
     */
    SettingKey<String[]> FOLLOW_UPLOAD_SHARE_LIST = new SettingKey<String[]>("share_app_list", new String[]{"weixin", "weixin_timeline", "qq", "weibo", "qzone", "meipai"});

    /**
     * The options describe 0 through 2, and the default 0 selects the first.
     */
    SettingKey<Integer> ANDROID_TTPLAYER_TYPE = new SettingKey<Integer>("android_ttplayer_type", 0).panel("TTPlayer type", 0, "0: 自研播放器进程内", "1: 自研播放器进程外", "2: 系统播放器");

    /**
     * These three player keys share one panel label, so the label does not tell them apart. Only
     * their key strings and defaults (2, 0, 0) differ.
     */
    SettingKey<Integer> TTPLAYER_BUFFER_DATA_OF_SECONDS = new SettingKey<Integer>("video_player_buffer_data_seconds", 2).panel("自研播放器参数", 2);
    SettingKey<Integer> TTPLAYER_BUFFER_TIMEOUT = new SettingKey<Integer>("video_player_buffer_timeout", 0).panel("自研播放器参数", 0);
    SettingKey<Integer> TTPLAYER_NETWORK_TIMEOUT = new SettingKey<Integer>("video_player_network_timeout", 0).panel("自研播放器参数", 0);

    /**
     * 1_000 is the underscore form of the int 1000 and is used for both the default and the panel
     * value. The key string says milliseconds.
     */
    SettingKey<Integer> TTPLAYER_BUFFER_DATA_OF_MILLISECONDS = new SettingKey<>("video_player_buffer_data_milliseconds", 1_000).panel("VIGO自研播放器参数", 1_000);
    /**
     * The panel label is simply the field's own name in capitals.
     */
    SettingKey<Boolean> ENABLE_SWIP_BEFORE_PRELOAD = new SettingKey<Boolean>("enable_swip_before_preload", false).panel("ENABLE_SWIP_BEFORE_PRELOAD", false);

    SettingKey<Integer> USER_GUIDE_CARD_ID = new SettingKey<Integer>("user_guide_card_id", 0);


    /**
     * Not a new key: the field refers to the same object held by
     * ActivityDisableUtils.ENABLE_SLIDE_FINISH. Initializing this interface reads that field,
     * which first initializes ActivityDisableUtils if it has not yet run. Any state on that object
     * is seen through both names.
     */
    SettingKey<Boolean> ENABLE_SLIDE_FINISH = ActivityDisableUtils.ENABLE_SLIDE_FINISH;

    SettingKey<Integer> SHOW_RECOMMEND_FOR_FOLLOWERS = new SettingKey<Integer>("show_recommend_for_followers", 0);
    /**
     * Integer flags for quick search and sug, each 0 in both places. The sug key string is
     * search_sug_ab.
     */
    SettingKey<Integer> CLOSE_QUICK_SEARCH = new SettingKey<Integer>("close_quick_search", 0).panel("是否关闭即搜即得", 0);
    SettingKey<Integer> OPEN_SEARCH_SUG = new SettingKey<Integer>("search_sug_ab", 0).panel("是否开启sug", 0);

    SettingKey<String> GUIDE_LIVE_TITLE = new SettingKey<String>("guide_live_title", "");

    /**
     * The default domain is picked from AppConfig2.IS_I18N once, when this interface is first
     * initialized. Later changes to that flag do not affect it.
     */
    SettingKey<String> I_18_N_API_DOMAIN = new SettingKey<String>("i18n_api_domain", AppConfig2.IS_I18N ? "https://api.intl-app.example" : "https://api.app.example");

    /**
     * The options describe 0 and 1, and the default 0 is the first.
     */
    SettingKey<Integer> SEARCH_DEFAULT_PAGE = new SettingKey<Integer>("search_default_page", 0).panel("默认搜索页", 0, "0: 旧版搜索页", "1: 新版搜索页");

    SettingKey<Integer> ENABLE_PROFILE_RECOMMEND_USER = new SettingKey<Integer>("enable_profile_recommend_user", 0).panel("是否开启他人页用户推荐功能", 0);

    /**
     * The option texts list false before true, and the default false selects the first.
     */
    SettingKey<Boolean> ENABLE_LIVE_REMIND = new SettingKey<Boolean>("enable_new_profile_live_remind", false).panel("新profile开启提醒开播", false, "false: 关闭", "true: 打开");

    SettingKey<String> DISABLE_EDIT_PROFILE_TOAST = new SettingKey<String>("disable_edit_profile_toast", "");

    SettingKey<Integer> TTPLAYER_PRELOADER_TYPE = new SettingKey<Integer>("video_preloader", 0).panel("自研播放器预加载组件类型", 0);

    /**
     * Built from a default MineGuideConfig instance with no panel, unlike the class-typed keys
     * nearby.
     */
    SettingKey<MineGuideConfig> GUIDE_SETTINGS = new SettingKey<MineGuideConfig>("guide_setting", new MineGuideConfig());

    SettingKey<Integer> ENABLE_MUSIC_ITEM = new SettingKey<Integer>("enable_music_item", 1).panel("个人页是否显示KSONG", 1);

    SettingKey<Integer> MUSIC_DOWNLOAD_TYPE = new SettingKey<Integer>("music_download_type", 0).panel("是否开启新的音乐下载库", 0, "0:关闭", "1:开启");
    /**
     * The label gives seconds as the unit, so the default 15 is fifteen seconds.
     */
    SettingKey<Integer> EXPOSE_COMMENT_DELAY_SECOND = new SettingKey<Integer>("expose_comment_delay_second", 15).panel("火评外漏延迟时间,单位:秒", 15);
    SettingKey<Boolean> ENABLE_LONG_PRESS_DOWNLOAD = new SettingKey<Boolean>("enable_long_press_download", false).panel("是否允许长按保存视频", false);
    SettingKey<Boolean> FACEBOOK_FRIEND_AUTH = new SettingKey<Boolean>("facebook_friends_authority", false).panel("facebook 是否打开好友授权", false);
    /**
     * The options say true forces the bind prompt and false does not. The default is false.
     */
    SettingKey<Boolean> LOGOUT_FORCE_BIND = new SettingKey<Boolean>("guide_user_bind_mobile_when_logout", false).panel("退出登录是否强制引导绑定手机号", false, "true:强制", "false:不强制");
    /**
     * This key and the next are typed by class only. They have no default instance and no panel.
     */
    SettingKey<BindConfig> BIND_MOBILE_GUIDE = new SettingKey<BindConfig>("guide_user_bind_mobile", BindConfig.class);
    SettingKey<BindTips> BIND_MOBILE_TIPS = new SettingKey<BindTips>("bind_mobile_tips", BindTips.class);
    SettingKey<Integer> NEED_REALNAME_VERIFY = new SettingKey<Integer>("need_realname_verify", 0);
    /**
     * The field name FREE_FLOW and the key string match, but the value type is ManagerConfig.
     */
    SettingKey<ManagerConfig> FREE_FLOW = new SettingKey<>("free_flow", ManagerConfig.class);
    /**
     * A raw InvariantSettingKey built from a new FollowUserVideoItemStyle. panel gets a second,
     * separate instance.
     */
    SettingKey<FollowUserVideoItemStyle> USER_FOLLOW_ITEM_SIZE = new InvariantSettingKey("user_follow_item_size", new FollowUserVideoItemStyle()).panel("新版关注页视频Item大小", new FollowUserVideoItemStyle());

    /**
     * The array class literal MineGuideConfig[].class gives an array type for this key. It sits
     * alongside the single-object GUIDE_SETTINGS key, which uses a different key string.
     */
    SettingKey<MineGuideConfig[]> GUIDE_SETTING_LIST = new SettingKey<MineGuideConfig[]>("guide_setting_list", MineGuideConfig[].class);

    SettingKey<Integer> VIDEO_PRELOAD_FEED_COVER_VISIBLE_AREA = new SettingKey<Integer>("video_preload_feed_cover_visible_area", 0).panel("Feed流预加载逻辑", 0);
    SettingKey<Integer> VIDEO_PRELOAD_DETAIL_PLAY_PROGRESS = new SettingKey<Integer>("video_preload_detail_play_progress", 0).panel("详情页：当前视频无卡顿加载比例后，预加载其他视频", 0);
    /**
     * The label gives KB as the unit for the minimum network speed. The default is 0.
     */
    SettingKey<Integer> VIDEO_PRELOAD_MIN_SPEED = new SettingKey<Integer>("video_preload_min_speed", 0).panel("最小开启预加载的网速，单位：KB", 0);
    /**
     * The key string is video_duration_upper_limit, default 15, with no unit or panel.
     */
    SettingKey<Integer> VIDEO_DURATION = new SettingKey<Integer>("video_duration_upper_limit", 15);
    SettingKey<Boolean> VIDEO_USE_READ_DATA_SPEED = new SettingKey<Boolean>("video_use_read_data_speed", false);

    //-----视频水印和下载按钮--start
    SettingKey<Boolean> DISABLE_VIDEO_WATER_MARK = new SettingKey<Boolean>("disable_video_watermark", false).panel("默认加水印", false, "true: 不加水印", "false: 加水印");
    /**
     * A String key for the prompt text, empty by default, with no panel.
     */
    SettingKey<String> DISABLE_DOWNLOAD_VIDEO_PROMPT = new SettingKey<String>("disable_download_video_text", "");
    /**
     * Per the option texts, true means downloading is not allowed and false means allowed. The
     * default false keeps downloads allowed.
     */
    SettingKey<Boolean> DISABLE_DOWNLOAD_VIDEO = new SettingKey<Boolean>("disable_download_video", false).panel("默认允许下载", false, "true: 不允许下载", "false: 允许下载");
    /**
     * The key string ends in _ms, so the default 1500 reads as one and a half seconds.
     */
    SettingKey<Integer> VIDEO_AD_DOWNLOAD_BUTTON_SHOW_DELAY_MS = new SettingKey<Integer>("video_ad_download_button_show_delay_ms", 1500).panel("广告页下载按钮出现的时间", 1500);
    /*-----视频水印和下载按钮-end*/

    SettingKey<Boolean> COMMENT_CLICK_SHOW_POPUP = new SettingKey<Boolean>("enable_popup_window_when_clicking_comment", false).panel("点击评论触发回复还是出弹窗", false, "false:回复", "true:出弹窗");

    //分享面板icon
    SettingKey<Integer> VIDEO_PLAY_FINISH_ICON_SHOW_TIME_DAILY = new SettingKey<Integer>("video_play_finish_icon_share_show_times_daily", 0).panel("播放结束icon分享每天出现次数", 0);
    /**
     * Per its label, after this many consecutive non-clicks the icon never shows again. The
     * default 0 is repeated for panel.
     */
    SettingKey<Integer> VIDEO_PLAY_FINISH_NOT_CLICK_ICON_SHARE_CONSECUTIVE_TIMES = new SettingKey<Integer>("video_play_finish_not_click_icon_share_consecutive_times", 0).panel("播放结束icon分享连续几次不点击,则永不出现", 0);

    //Hashtag title length
    SettingKey<Integer> HASHTAG_TITLE_MAX_LENGTH = new SettingKey<Integer>("hashtag_title_limited_len", 8).panel("Hashtag Title的最大长度", 8);

    /*
     * Setting keys for hashtag, search, download, feed, pendant, ad and bitrate related switches.
     */

    SettingKey<Integer> HASHTAG_INTRODUCTION_MAX_LENGTH = new SettingKey<>("hashtag_introduction_limited_len", 75)
            .panel("圈子简介的最大长度", 75);
    /**
     * Both this length key and the one above repeat their numbers (75, 500) as the panel values.
     */
    SettingKey<Integer> HASHTAG_APPLY_MANAGER_REASON_MAX_LENGTH = new SettingKey<>("hashtag_apply_manager_reason_limited_len", 500)
            .panel("圈主申请理由描述的最大长度", 500);

    /**
     * The same URL literal is passed twice, once as the default and once to panel. Both copies
     * must be edited together.
     */
    SettingKey<String> HASHTAG_CREATE_H5_URL = new SettingKey<>("hashtag_create_h5_url",
            "https://pages.example/falcon/live_inapp/page/relation_create/index.html")
            .panel("圈子创建H5页面url",
            "https://pages.example/falcon/live_inapp/page/relation_create/index.html");

    SettingKey<String> HASHTAG_MANAGER_APPLY_H5_URL = new SettingKey<>("hashtag_manager_apply_h5_url",
            "https://pages.example/falcon/live_inapp/page/relation_manage_apply/index.html")
            .panel("圈主申请H5页面url",
            "https://pages.example/falcon/live_inapp/page/relation_manage_apply/index.html");

    /**
     * The constructor default is a microapp scheme whose percent-encoded start_page decodes to
     * pages/circle/manage_assistant?circle_id=__circle_id__. panel receives a web page URL
     * instead, so the two values are different strings.
     */
    SettingKey<String> MOMENT_MINI_MANAGER_H5_URL = new SettingKey<>("moment_mini_manager_h5_url",
            "sslocal://microapp?app_id=YOUR_MICROAPP_ID&start_page=pages%2Fcircle%2Fmanage_assistant%3Fcircle_id%3D__circle_id__")
            .panel("小圈主管理页面url",
            "https://pages.example/falcon/live_inapp/page/assistant_manager/index.html");

    /**
     * Two options, 0 and 1, with 0 as the default for both the blink switch and the progress bar
     * key below.
     */
    SettingKey<Integer> VIDEO_PLAY_FINISH_ICON_SHARE_STYLE =
            new SettingKey<>("video_play_finish_icon_share_style", 0)
            .panel("播放结束icon分享闪烁开关", 0, "0:不展示", "1:展示");
    SettingKey<Integer> SHOW_PROGRESS_BAR =
            new SettingKey<>("show_progress_bar", 0)
            .panel("是否展示进度条", 0, "0:不展示", "1:展示");

    /**
     * The constructor default is 0 while panel receives 3. These are separate literals.
     */
    SettingKey<Integer> VIDEO_PLAY_FINISH_ICON_SHARE_COUNT =
            new SettingKey<>("video_play_finish_icon_share_count", 0)
            .panel("播放结束几次出icon分享", 3);

    /**
     * The field name USER_PRIVACY and the value type VideoShareConfig differ. The key is typed by
     * class only.
     */
    SettingKey<VideoShareConfig> USER_PRIVACY = new SettingKey<>("user_privacy",
            VideoShareConfig.class);

    /**
     * Three option texts cover 0 through 2, and the default 0 selects the first.
     */
    SettingKey<Integer> VIGO_SHARE_ICON_TYPE = new SettingKey<>("vigo_share_icon_type", 0)
            .panel("vigo详情页分享交互方式", 0, "0:线上", "1:替换图标&点击后直接跳转whatsapp分享", "2:只是换图标，分享流程与之前一致");

    /**
     * Built as TTAppSettingKey, another SettingKey subtype. It is typed as Gson's JsonObject, so
     * the value is a generic JSON tree rather than a model class, and panel receives null.
     */
    SettingKey<JsonObject> DOWNLOAD_SDK_CONFIG = new TTAppSettingKey<>("download_sdk_config", JsonObject.class)
            .panel("下载SDK设置", null);

    /**
     * The options cover 0 and 1. The default 0 is the first.
     */
    SettingKey<Integer> DOWNLOAD_HTTP_PROVIDER =
            new SettingKey<>("download_http_provider", 0)
            .panel("下载库网络提供方式", 0, "0: OkHttp3", "1: Retrofit");

    /**
     * Option texts are listed with leading commas, one per line. They cover 0 through 2, and the
     * default is 0.
     */
    SettingKey<Integer> ITEM_MUSIC_STYLE =
            new SettingKey<>("item_music_style", 0)
            .panel("音轨剥离详情页展示AB需求", 0
            , "0:线上"
            , "1:原生"
            , "2:音乐简化方案");

    /**
     * The default is a new LoginPlatformDisable with no panel. The key string
     * disable_bind_type_to_alert differs from the field name.
     */
    SettingKey<LoginPlatformDisable> BIND_PLATFORM_DISABLE =
            new SettingKey<>("disable_bind_type_to_alert", new LoginPlatformDisable());
    SettingKey<String> AB_VERSION =
            new SettingKey<>("ab_version", "");

    /**
     * The label states 0 for the old style and 1 for the new. The default is 1.
     */
    SettingKey<Integer> FOLLOW_PREVIEW_STYLE =
            new SettingKey<>("follow_preview_style", 1)
            .panel("关注页面导航栏: 0为老样式，1为新样式", 1);

    SettingKey<Boolean> ENABLE_BACK_REFRESH =
            new SettingKey<>("enable_back_refresh", false);

    /**
     * Four option texts cover 0 through 3. The default 0 selects the first.
     */
    SettingKey<Integer> ANTISPAM_SDK_ENABLE =
            new SettingKey<>("antispam_sdk_enable", 0)
            .panel("antispam 控制", 0
            , "0: 都不开启"
            , "1: 分别开启"
            , "2: 分别开启"
            , "3: 全部开启");

    /**
     * The key string ends in _mb, and the default 250 carries no panel.
     */
    SettingKey<Integer> REPORT_DETAIL_SIZE_MB =
            new SettingKey<>("report_storage_detail_size_mb", 250);

    /**
     * This is the first of six integer keys, each tied to one search result tab by its own key
     * string. All six default to 0 and pass 0 to panel. The key strings must stay exactly as
     * spelled.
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

    /**
     * The label says 0 disables and 1 enables, and the default is 0.
     */
    SettingKey<Integer> ENABLE_CACHED_FEED = new SettingKey<>("enable_cached_feed", 0)
            .panel("是否缓存feed结果并在冷启动时再次展示,0不启用,1启用", 0);

    /**
     * AppConfig2.IS_I18N is read twice at interface initialization, once for each literal. In I18N
     * builds both are empty strings; otherwise both are the same prompt text.
     */
    SettingKey<String> SEARCHRESULT_SEARCH_HINT = new SettingKey<>("search_default_title",
            AppConfig2.IS_I18N ? "" : "请输入搜索内容")
            .panel("搜索框提示文案", AppConfig2.IS_I18N ? "" : "请输入搜索内容");

    /**
     * Plain Integer keys with no panel: the queue size 30 and the hold time 600 below.
     */
    SettingKey<Integer> VIDEO_SPEED_QUEUE_SIZE = new SettingKey<>("video_speed_queue_size", 30);

    SettingKey<Integer> POP_UP_HOLD_TIME = new SettingKey<>("activity_holding_duration", 600);

    SettingKey<Integer> EMOJI_MONITOR_WAY = new SettingKey<>("emoji_monitor_keyboard", 0)
            .panel("emoji键盘高度计算方式", 0);

    /**
     * The same prompt text is passed as both the default and the panel value.
     */
    SettingKey<String> SEARCH_SUG_SENSITIVE_WORD_TIP = new SettingKey<>("search_sug_empty_tip", "搜索词有问题？换个词试试～")
            .panel("sug敏感词结果页文案", "搜索词有问题？换个词试试～");

    SettingKey<Boolean> SHOW_CONTACT_ENTRANCE = new SettingKey<>("show_contact_entrance", false)
            .panel("显示联系人入口", false);

    /**
     * The key string says milliseconds, so 3000 is three seconds.
     */
    SettingKey<Integer> QUERY_CONTACT_DELAY_MILLISECOND = new SettingKey<>("query_contact_delay_millisecond", 3000);

    /**
     * The label says 1 is the new page and 2 the old. 0 has no meaning listed, and the default is
     * 1.
     */
    SettingKey<Integer> RECORD_PAGE_TYPE = new SettingKey<>("record_page_type", 1)
            .panel("1: 新页面  2： 老页面", 1);

    /**
     * The label says the prompt shows to users who opened the app within the last N days. The
     * default N is 7.
     */
    SettingKey<Integer> PRAISE_DIALOG_PERIOD_DAYS = new SettingKey<>("praise_dialog_period_days", 7)
            .panel("最近几天内用户打开App会展示好评弹窗", 7);

    SettingKey<String> FG_SHOT_GUIDE_LINK = new SettingKey<>("fg_guide_bubble_link", "http://v.shortlink.example/BX36m/");

    /**
     * The label gives 0 as off and 1 as on, and the default 1 turns it on.
     */
    SettingKey<Integer> ENABLE_SHORT_WITH_LONG = new SettingKey<>("enable_short_with_long", 1)
            .panel("开启K歌短带长:0:关，1：开", 1);

    /**
     * The option texts contain escaped double quotes, which appear as literal quote marks in the
     * text. They cover 0 and 1.
     */
    SettingKey<Integer> AD_BACK_INSTALL_DIALOG_STYLE =
            new SettingKey<>("ad_back_install_dialog_style", 0)
            .panel("back 安装弹框样式", 0
            , "0: 无应用 icon，\"立即安装\" 按钮黑色字体"
            , "1: 显示应用 icon，\"立即安装\" 按钮蓝色");

    /**
     * A Long written as 3L in both places, as diamond inference requires for SettingKey<Long>.
     */
    SettingKey<Long> VIGO_FOLLOW_ICON_SHOW_INTERVAL =
            new SettingKey<>("vigo_follow_icon_show_interval", 3L)
            .panel("vigo 关注tab,底部展示用户头像的时间间隔", 3L);

    SettingKey<Integer> VIGO_FOLLOW_TAB_STYLE =
            new SettingKey<>("vigo_follow_tab_style", 0)
            .panel("vigo 关注tab 样式", 0);

    /**
     * The option texts are ordered 1 then 0. The default 0 is the second text.
     */
    SettingKey<Integer> SEARCH_RECOMMEND_TIP_WORD_SHOW = new SettingKey<>("show_search_rec_words", 0)
            .panel("搜索启动页，是否展现推荐词", 0, "1：展示 ", "0：不展示");

    SettingKey<Integer> SEARCH_HISTORY_SHOW = new SettingKey<>("show_search_history_words", 1)
            .panel("搜索历史页，是否展现，1：展现", 1);

    /**
     * The default is a new UpdateInfo with no panel. The next key is a plain empty String.
     */
    SettingKey<UpdateInfo> UPGRADE_CONFIG
            = new SettingKey<>("upgrade_config", new UpdateInfo());
    SettingKey<String> UPGRADE_DESC
            = new SettingKey<>("upgrade_desc", "");

    /**
     * Per its label, this threshold hides exact play counts on the profile page. The default is 0.
     */
    SettingKey<Integer> PROFILE_PLAY_COUNT_LIMIT
            = new SettingKey<>("profile_play_count_limit_value", 0)
            .panel("profile页隐藏具体播放数阈值", 0);

    /**
     * Typed by class, with null as the panel value.
     */
    SettingKey<RedPacketEnter> CNY_REDPACKET_ENTER_DATA = new SettingKey<>(
            "diamond_redpacket_enter_config", RedPacketEnter.class)
            .panel("首页右上角红包入口", null);

    SettingKey<Boolean> CNY_BANK_MANAGER = new SettingKey<>("show_cny_bank_entrance", false)
            .panel("钻石银行卡管理入口展现", false);

    SettingKey<UrlConfig> CNY_BANK_CONIFG = new SettingKey<>(
            "bank_card_enter_config", UrlConfig.class)
            .panel("钻石银行卡管理数据", null);

    /**
     * The array class PendantBanner[].class gives an array type, with null as the panel value.
     */
    SettingKey<PendantBanner[]> PENDANT_CONFIG = new SettingKey<>("pendant_config",
            PendantBanner[].class)
            .panel("Feed 页挂件", null);

    /**
     * Three options cover 0 through 2, each text ending in a semicolon and space. The default 1
     * selects the second.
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

    /**
     * The same URL is passed twice, as the default and as the panel value.
     */
    SettingKey<String> FLAME_INTRO_URL = new SettingKey<>("flame_intro_url",
            "https://www.intro.example/app/in_app/new_about_flame/?hide_more=1")
            .panel("点击他人页火力值跳转的H5地址",
            "https://www.intro.example/app/in_app/new_about_flame/?hide_more=1");

    SettingKey<String> HOTSOON_VERIFY_URL = new SettingKey<>("verify_entrance_url", "")
            .panel("火山认证入口url", "");

    SettingKey<Boolean> USE_DIS_TAB_SUB_NAME = new SettingKey<>("use_sub_tab_name_in_channel", false);

    /**
     * Per its label, this is the position from which recommended users show a follow button. The
     * default 2 is used for both arguments.
     */
    SettingKey<Integer> FOLLOW_HOT_USER_RECOMMEND_FOLLOW_STATE_COUNT
            = new SettingKey<>("follow_hot_user_recommend_follow_state_count", 2)
            .panel("关注里推人：第几个开始显示关注按钮", 2);

    /**
     * The default is read from a string resource through ResourceUtils while the interface
     * initializes. If that lookup throws, initialization fails with ExceptionInInitializerError
     * and later reads of any key here fail too.
     */
    SettingKey<String> SEARCH_RECOMMEND_WORDS_TITLE = new SettingKey<>(
            "search_rec_words_title", ResourceUtils.getString(R.string.search_recommend_words_title));

    SettingKey<Boolean> SHOW_HASHTAG_ACTIVITY_TEXT = new SettingKey<>("show_hashtag_activit", false);

    /**
     * The ad gap monitor switch defaults to false, and the threshold below defaults to 5. Both
     * repeat their defaults for panel.
     */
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
     * Integer.MAX_VALUE, 2147483647, is both the default and the panel value. Per its label, a
     * count above this triggers a downgrade, and no int count can exceed it, so the rule stays
     * inert until a smaller value is served.
     */
    SettingKey<Integer> BLOCK_CNT = new SettingKey<>("bitrate_block_cnt", Integer.MAX_VALUE)
            .panel("超过改值进行降档", Integer.MAX_VALUE);

    /**
     * 5 * 1000 is a constant expression equal to 5000. The label gives milliseconds, so this is
     * five seconds.
     */
    SettingKey<Integer> BLOCK_DURATION = new SettingKey<>("bitrate_block_duration", 5 * 1000)
            .panel("超过改值进行降档，单位ms", 5 * 1000);

    SettingKey<Integer> FOLLOW_BUBBLE_SHOW_TIME = new SettingKey<>("follow_bubble_show_time", 3)
            .panel("关注tab上方bubble展示时长，单位ms", 3);

    /**
     * A two-line Boolean key with no panel, defaulting to true.
     */
    SettingKey<Boolean> VIDEO_CACHE_PRELOAD_DNS_ENABLE = new SettingKey<>("video_cache_enable_dns",
        true);

    SettingKey<Integer> VIGO_SEARCH_NEW_RESULT = new SettingKey<>("vigo_is_new_search_result", 0)
            .panel("新版搜索结果页vigo", 0);

    /**
     * The default wait duration 5000 is repeated for panel. The label gives no unit.
     */
    SettingKey<Integer> AURORA_TASK_WEBVIEW_DURATION = new SettingKey<>("aurora_task_webview_duration", 5000)
            .panel("详情页活动弹窗展现等待时长", 5000);

    /*
     * Setting keys for comments, feed and ads, minor-mode prompts, push guidance, and updates.
     */
    SettingKey<Integer> COMMENT_MIN_COUNT_SHOW_CONVERT = new SettingKey("comment_min_count_show_convert",
        3).panel("显示评论区转化组件最少评论数", 3);

    /**
     * The raw constructor with a Boolean default false, split across two lines before the panel
     * call.
     */
    SettingKey<Boolean> EXTRACT_COMMENT_DELETE_BUTTON = new SettingKey("extract_comment_delete_button",
        false).panel("评论删除按钮外露", false);

    SettingKey<String> GAME_DOWNLOAD_DEFAULT_ICON = new SettingKey("game_download_default_icon",
        "").panel("游戏联运下载默认 icon", "");

    /**
     * A raw key with no panel, defaulting to true.
     */
    SettingKey<Boolean> USE_NEW_URI_STRATEGY = new SettingKey("use_new_uri_strategy", true);

    /**
     * The Java literal "\\|" is the two characters backslash and pipe. As a regular expression it
     * matches a literal '|'; for example, splitting "a|b" with it gives "a" and "b".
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

    /**
     * The constructor default is 0 while panel receives 1. These are separate literals.
     */
    SettingKey<Integer> HOT_COMMENT_ENABLE = new SettingKey("hot_comment_enable", 0).panel("热门评论开关", 1);

    /**
     * Raw form with true in both places, split over two lines.
     */
    SettingKey<Boolean> FORBID_COLLECT_INSTALL_LIST = new SettingKey("forbid_collect_install_list",
        true).panel("在安装 gms 的手机上禁止收集上报用户安装列表", true);

    /**
     * The label explains 0 and 1, and the default 1 selects the second method.
     */
    SettingKey<Integer> GMS_STATUS_MODE = new SettingKey("gms_status_mode", 1)
            .panel("gms 安装状态监测方式: 0: Google api 方式, 1: pkg 安装方式", 1);

    /**
     * 上下滑引导两次出现次数间隔天数
     */
    SettingKey<Integer> VIDEO_SCROLL_GUIDE_INTERVAL_LIMIT_DAY = new SettingKey(
        "video_scroll_guide_interval_limit_day", 7).panel("两次上下滑引导出现次数间隔天数", 7);

    /**
     * Raw Boolean keys with defaults true and false, matching their panel values.
     */
    SettingKey<Boolean> FEED_WITH_AD_USER_AGENT = new SettingKey("feed_with_ad_user_agent", true)
            .panel("feed 请求添加 ad_user_agent 参数", true);

    SettingKey<Boolean> FEED_UA_ENCODE = new SettingKey("feed_ua_encode", false).panel("feed ad_user_agent 是否需要 encode", false);

    SettingKey<Boolean> FEED_DISLIKE_WITHOUT_FILTER = new SettingKey("i18n_feed_dislike_without_filter", true)
            .panel("i18n 广告没有 filter words 时是否显示 dislike button", true);

    /**
     * PlayerBufferStats is built twice with the same arguments (3, 2000L). The default and the
     * panel value are therefore distinct objects with equal contents.
     */
    SettingKey<PlayerBufferStats> I18N_LOW_NET_DOWNLOAD_PARA= new SettingKey("i18n_lownetword_download", new PlayerBufferStats(3,2000L))
            .panel("针对国际化地低网速情况下，下载低清晰度资源的参数控制", new PlayerBufferStats(3, 2000L));

    /**
     * A raw key typed by class only, with null as the panel value.
     */
    SettingKey<MmaSdkConfig> MMA_CONFIG = new SettingKey("mma_sdk", MmaSdkConfig.class)
            .panel("MMA 配置信息", null);

    /**
     * AppConfig2.IS_I18N is likewise fixed once, when this interface is initialized.
     */
    SettingKey<Boolean> ENABLE_VIGO_SDK_LOCAL_ID = new SettingKey("enable_vigo_sdk_local_id", AppConfig2.IS_I18N)
            .panel("vigo sdk 广告支持独立 id", AppConfig2.IS_I18N);

    /**
     * The constructor default is 5 days while panel receives 3. The label's N is the number of
     * days before the guide dialog.
     */
    SettingKey<Integer> MINOR_ALERT_GUIDE_DAYS = new SettingKey("minor_alert_guide_days", 5).panel("N天后弹出儿童/青少年模式引导弹窗", 3);

    /**
     * 40 * 60 is a compile-time constant, 2400. The label gives seconds, so the time lock defaults
     * to 2400 seconds.
     */
    SettingKey<Integer> MINOR_CONTROL_TIME_LOCK_LIMIT = new SettingKey("minor_control_time_lock_limit", 40 * 60).panel("儿童/青少年模式开启后 时间锁长度，单位秒", 40 * 60);

    /**
     * The daily limit also uses 40 * 60 = 2400 seconds, while the per-session key below uses 10 *
     * 60 = 600 seconds.
     */
    SettingKey<Integer> MINOR_UNLOGIN_GUIDE_DAILY_LIMIT = new SettingKey("minor_unlogin_guide_daily_limit", 40 * 60).panel("未登录引导 当天使用时长，单位秒", 40 * 60);

    SettingKey<Integer> MINOR_UNLOGIN_GUIDE_FOREGROUND_LIMIT = new SettingKey("minor_unlogin_guide_foreground_limit", 10 * 60).panel("未登录引导 当次使用时长，单位秒", 10 * 60);

    /**
     * Per its label, 1 disables and 0 is normal. The constructor default is 1 while panel receives
     * 0, and the next key has the same split.
     */
    SettingKey<Integer> MINOR_UNLOGIN_GUIDE_DISABLE = new SettingKey("minor_unlogin_guide_disable", 1).panel("未登录弹窗是否禁用，1禁用，0正常", 0);

    SettingKey<Integer> MINOR_CONTROL_DISABLE = new SettingKey("minor_control_disable", 1).panel("儿童/青少年模式展示控制 1禁用，0正常", 0);

    /**
     * Default and panel each get their own new MinorControlSettingInfo.
     */
    SettingKey<MinorControlSettingInfo> MINOR_UNLOGIN_CONTROL = new SettingKey("minor_control_setting", new MinorControlSettingInfo()).panel("儿童/青少年模式控制字段", new MinorControlSettingInfo());

    /**
     * PushStatementInfo is built from two strings, and a separate instance with the same two
     * strings goes to panel. The two push prompt keys that follow use the same pattern.
     */
    SettingKey<PushStatementInfo> NOTICE_FLOAT_BAR_TEXT = new SettingKey("notification_floating_window_push_text", new PushStatementInfo("当你有新消息时，要通知你吗？", "好的")).panel("消息列表push权限悬浮窗文案", new PushStatementInfo("当你有新消息时，要通知你吗？", "好的"));

    SettingKey<PushStatementInfo> FOLLOW_PUSH_GUIDE_TEXT = new SettingKey("follow_popup_push_text",
            new PushStatementInfo("当TA们有新作品时，要通知你吗？",
                    "好，通知我")).panel("关注push权限弹窗文案", new PushStatementInfo("当TA们有新作品时，要通知你吗？",
            "好，通知我"));

    SettingKey<PushStatementInfo> COMMENT_PUSH_GUIDE_TEXT = new SettingKey("comment_popup_push_text",
            new PushStatementInfo("当有人回复你时，要通知你吗？",
                    "好，通知我")).panel("评论push权限弹窗文案", new PushStatementInfo("当有人回复你时，要通知你吗？",
            "好，通知我"));

    /**
     * The in-app update switch and the two reject intervals below carry no panel. They default to
     * false, 2 and 7.
     */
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
     * Per its label, the minimum visible proportion before the large ad plays. The default 50 is
     * repeated for panel.
     */
    SettingKey<Integer> FEED_LANDSCAPE_PERCENT_PLAY = new SettingKey("feed_landscape_percent_play", 50).panel("feed 大视窗广告播放露出比例最小值", 50);

    /**
     * Example from the label: with 1, an item that misses the display condition swaps with the
     * next item, or with the previous one when it is last. With 2, it swaps with the previous
     * item, or the next one when it is first. The default 0 drops it.
     */
    SettingKey<Integer> FEED_LANDSCAPE_ADJUSTMENT = new SettingKey("feed_landscape_adjustment", 0).panel("不满足大视窗广告显示条件时处理方式: 0: 丢弃; 1: 与后面 item 交换位置，如果为最后一个，则与前面交换; 2: 默认与前面 item 交换位置,如果为第一个，则与后面交换", 0);

    SettingKey<Boolean> FEED_AD_ENABLE_BACKGROUND = new SettingKey("feed_ad_enable_background", true).panel("feed 广告是否支持色块补全", true);

    SettingKey<Boolean> FEED_LANDSCAPE_PLAY_WIFI_ONLY = new SettingKey("feed_landscape_play_wifi_only", false).panel("只有 WIFI 情况下自动播放", false);

    /**
     * ChannelUtils.isOpen() is evaluated twice during interface initialization, once per argument.
     * A later change in its result is not reflected in either value.
     */
    SettingKey<Boolean> DETAIL_PREPARE_MUTE = new SettingKey("detail_prepare_mute", ChannelUtils.isOpen()).panel("详情页预加载静音", ChannelUtils.isOpen());

    SettingKey<Integer> FOLLOW_VIDEO_VIEW_STYLE = new SettingKey("follow_video_view_style", 0).panel("vigo 关注页单列样式视频 0是全屏 1是非全屏", 0);

    /**
     * The label gives a different meaning for each view style. The default 0.75f is used in both
     * places.
     */
    SettingKey<Float> FOLLOW_VIDEO_SIZE_FACTOR = new SettingKey("follow_video_size_scale_factor", 0.75f).panel("vigo 关注页单列样式  在0样式下是全屏宽高比数值，1样式下是宽与（屏幕宽-两边间距）的比值", 0.75f);

    SettingKey<Boolean> VIGO_FEED_AD_DETAIL = new SettingKey("vigo_feed_ad_detail", false).panel("vigo item化广告点击 feed 封面是否进入详情页", false);

    /**
     * 礼物下载时机 0：app启动时下载 1：进入直播feed时下载 2: 进入直播间时下载
     */
    SettingKey<Integer> LIVE_GIFT_DOWNLOAD_TIME_ABC = new SettingKey<>("live_gift_download_time_abc", 0)
            .panel("礼物下载时机", 0, "0: APP启动时下载", "1: 进入直播feed页时下载", "2: 进入直播间时下载");

    /**
     * A raw key typed by class only, with no panel.
     */
    SettingKey<ImageFillConfig> SYMPHONY_IMAGE_CONFIG = new SettingKey("symphony_image_config", ImageFillConfig.class);

    /**
     * The default title contains \n, a line break inside the string, splitting it into two lines
     * of text. The same literal is passed to panel.
     */
    SettingKey<String> MINOR_GUIDE_ALERT_TITLE = new SettingKey("minor_guide_alert_title", "为守护未成年人网络健康\n火山推出儿童/青少年模式").panel("儿童/青少年模式弹窗标题文案", "为守护未成年人网络健康\n火山推出儿童/青少年模式");  //儿童/青少年模式弹窗标题文案

    SettingKey<Integer> MINOR_CONTROL_GUIDE_TIMES = new SettingKey("minor_control_guide_times", 3).panel("儿童/青少年模式弹窗次数", 3);  //儿童/青少年模式弹窗次数

    SettingKey<String> MINOR_TIME_LOCK_TEXT = new SettingKey("minor_time_lock_text", "根据儿童/青少年模式规则，今日无法继续使用，或由监护人输入密码后继续使用。请合理安排使用时间").panel("时间锁页面文案", "根据儿童/青少年模式规则，今日无法继续使用，或由监护人输入密码后继续使用。请合理安排使用时间");

    SettingKey<String> MINOR_CURFEW_ALERT_TEXT = new SettingKey("minor_curfew_alert_text", "为了保障充足的休息时间，您在每日晚22时至次日早6时期间无法使用火山，或由监护人输入密码后继续使用。").panel("夜间防沉迷模式弹窗文案", "为了保障充足的休息时间，您在每日晚22时至次日早6时期间无法使用火山，或由监护人输入密码后继续使用。");

    /**
     * Minor-mode delays and the fake-draw finish delay (2 and 1000) are repeated as panel values
     * without units.
     */
    SettingKey<Integer> MINOR_CONTROL_GUIDE_DELAY = new SettingKey("minor_control_guide_delay", 2).panel("青少年弹窗时间延时", 2);  //青少年弹窗时间延时

    SettingKey<Integer> FAKE_DRAW_FINISH_DELAY = new SettingKey("fake_draw_finish_delay", 1000).panel("伪draw流点击dislike退出页面延时", 1000);  //伪draw流点击dislike退出页面延时

    /**
     * PreloadConfig2 is written with its full package name because it is not imported. It is
     * unrelated to the imported PreloadConfig.
     */
    SettingKey<com.ss.android.ugc.live.feed.symphony.PreloadConfig2> SYMPHONY_SDK_CONFIG = new SettingKey("symphony_sdk_config", com.ss.android.ugc.live.feed.symphony.PreloadConfig2.class);

    /**
     * The label says the delay is measured after feedEnd, in milliseconds. 3000L is therefore
     * three seconds.
     */
    SettingKey<Long> GECKO_PRELOAD_DELAY = new SettingKey<>("gecko_reload_delay", 3000L).panel("gecko预加载发生于feedEnd后多少ms", 3000L);

    /**
     * The MinorDialog keys pass 1, 2 and 3 respectively. Each key builds two instances with its
     * own number, one as the default and one for panel.
     */
    SettingKey<MinorDialog> MINOR_GUIDE_ALERT_INFO = new SettingKey("minor_guide_alert", new MinorDialog(1)).panel("儿童/青少年模式引导弹窗相关文案", new MinorDialog(1));

    SettingKey<MinorDialog> MINOR_OPEN_ALERT_INFO = new SettingKey("minor_open_alert", new MinorDialog(2)).panel("儿童/青少年模式继续开启弹窗相关文案", new MinorDialog(2));

    SettingKey<MinorDialog> MINOR_PASSIVE_ALERT_INFO = new SettingKey("minor_control_passive_alert", new MinorDialog(3)).panel("儿童/青少年模式命中模型强制提示弹窗", new MinorDialog(3));




    /**
     * The count of forced prompts defaults to 3, with panel 3.
     */
    SettingKey<Integer> MINOR_PASSIVE_ALERT_TIMES = new SettingKey<Integer>("minor_control_passive_alert_limit", 3)
            .panel("儿童/青少年模式命中模型强制提示弹窗次数", 3);

    SettingKey<Integer> MINOR_CONTROL_GUIDE_AVOID_NEW_INSTALL = new SettingKey<Integer>("minor_control_guide_avoid_new_install", 0)
            .panel("儿童/青少年模式新用户首次启动是否展示弹窗", 0);

    SettingKey<Integer> ENABLE_FRAGMENT = new SettingKey<Integer>("enable_fragment", 0)
            .panel("是否允许每次视频开始时请求挂件", 0);

    SettingKey<Integer> FEED_RELATE_SEARCH_STRATEGY = new SettingKey<Integer>("feed_relate_search_strategy", 0)
            .panel("搜索进推荐feed刷新策略", 0);

    /**
     * The dot that starts the panel call sits at the end of this line rather than at the start of
     * the next. The chaining is unchanged.
     */
    SettingKey<Integer> FEED_RELATE_SEARCH_VV = new SettingKey<Integer>("feed_relate_search_vv", 0).
            panel("搜索进推荐feed视频播放个数限制", 0);

    /**
     * Per its label, recommended words are fetched once every n refreshes. With 1 that is every
     * refresh, and with 3 every third.
     */
    SettingKey<Integer> FETCH_SEARCH_BOX_TIME = new SettingKey<Integer>("fetch_search_box_time", 1)
            .panel("每n次刷新拉取一次搜索框内推荐词", 1);

    /**
     * The label gives seconds. With the default 3, the request starts at the third second of
     * playback.
     */
    SettingKey<Integer> FLASH_VIDEO_START_REQUEST = new SettingKey<Integer>("video_flash_delay_query_interval", 3)
            .panel("火苗视频第几秒开始请求", 3);

    /**
     * Typed by class with null as the panel value.
     */
    SettingKey<FlashInvitationShareInfo> FLASH_INVITATION_SHARE_INFO = new SettingKey<FlashInvitationShareInfo>("flash_invite_settings", FlashInvitationShareInfo.class)
            .panel("火苗邀请新用户时的分享信息", null);

    /**
     * The label defines 0 and 1, and the default 1 selects the second position.
     */
    SettingKey<Integer> NEW_COMMERCE_POSITION = new SettingKey<Integer>("new_commerce_position", 1)
            .panel("详情页电商样式-商品入口位置, 0:原车系位置（评论框上方单独一行),1：用户昵称上方", 1);

    SettingKey<Integer> SHOW_LIVE_BUBBLE_AT_FOLLOW = new SettingKey<Integer>("show_follow_live_bubble", 0)
            .panel("侧导航-关注页是否显示live气泡", 0);

    /**
     * One ContentLanguageDialogConfig instance is both the default and the panel value of the next
     * key, so both refer to the same object. It is declared first because interface fields
     * initialize in textual order, and a simple-name forward reference in an initializer does not
     * compile.
     */
    ContentLanguageDialogConfig DEFAULT_CONTENT_LANGUAGE_ALERT_CONFIG = new ContentLanguageDialogConfig(0, 0, 30, 1);
    SettingKey<ContentLanguageDialogConfig> VIGO_CONTENT_LANGUAGE_ALERT = new SettingKey<ContentLanguageDialogConfig>("vigo_content_language_alert", DEFAULT_CONTENT_LANGUAGE_ALERT_CONFIG)
            .panel("vigo 内容语言弹窗配置：是否弹出 + 用户所在地区 + app 启动次数 + 弹出时间间隔", DEFAULT_CONTENT_LANGUAGE_ALERT_CONFIG);

    SettingKey<String> AUTHOR_HEALTH_CENTER_SCHEMA = new SettingKey<String>("author_health_center_schema","sslocal://webview?url=https%3A%2F%2Fapp.example%2Ffalcon%2Flive_inapp%2Fpage%2Fauthor_guide%2Findex.html&hide_more=1")
            .panel("创中schema","sslocal://webview?url=https%3A%2F%2Fapp.example%2Ffalcon%2Flive_inapp%2Fpage%2Fauthor_guide%2Findex.html&hide_more=1");
    SettingKey<String> AUTHOR_HEALTH_ALERT_TITLE = new SettingKey<String>("author_health_alert_title","您当前账号为非健康状态，为了不影响您作品的曝光，请前往“创作者中心”了解详情，并尽快改进投稿质量。")
            .panel("健康弹窗文案","您当前账号为非健康状态，为了不影响您作品的曝光，请前往“创作者中心”了解详情，并尽快改进投稿质量。");

    /**
     * The private-video switch defaults to 0 in both places. The full-screen key below is an
     * InvariantSettingKey with the same pattern.
     */
    SettingKey<Integer> ENABLE_PRIVATE_VIDEO = new SettingKey<Integer>("enable_private_video", 0)
            .panel("是否开启自见视频", 0);

    SettingKey<Integer> ADAPT_FULL_SCREEN = new InvariantSettingKey<Integer>("adapt_full_screen", 0)
            .panel("是否适配全面屏", 0);

    SettingKey<Boolean> AD_INCLUDE_PROMOTION = new SettingKey<Boolean>("ad_include_promotion", false)
            .panel("广告是否包含快上热门", false);

    SettingKey<Boolean> SYMPHONY_PARAMS_CACHE = new SettingKey<Boolean>("symphony_params_cache", true)
            .panel("symphony 参数 gaid 和 ua 是否使用 sp 缓存", true);

    SettingKey<VideoPermanentWidgetModel> VIDEO_PERMANENT_WIDGET_SETTING = new SettingKey<VideoPermanentWidgetModel>("video_widget", new VideoPermanentWidgetModel());

    /**
     * The constructor default is false while panel receives true.
     */
    SettingKey<Boolean> ENABLE_SINGLE_FOLLOW_AUTO_PLAY_SWITCH = new SettingKey<Boolean>("enable_single_follow_auto_play_switch", false)
            .panel("是否显示关注页自动播放开关入口", true);

    SettingKey<Boolean> AD_REPLAY_WITH_PLAY = new SettingKey<Boolean>("ad_replay_with_play", false)
            .panel("replay 埋点是否双发 play", false);

    /**
     * An InvariantSettingKey whose whole label is the option list for 0 through 2. The default is
     * 0.
     */
    SettingKey<Integer> SHOOT_VIDEO_BUTTON_STYLE = new InvariantSettingKey<Integer>("video_button_style", 0)
            .panel("0: 线框，1：纯黑. 2： 红色", 0);

    SettingKey<String> FEED_MOMENT_BUTTON_TEXT = new SettingKey<String>("feed_moment_button_text", "欢迎加入")
            .panel("feed流圈子入口卡片文案", "欢迎加入");

    /**
     * Per its label, true picks the long card and false the short one. The default is false.
     */
    SettingKey<Boolean> FEED_MOMENT_BUTTON_LONG = new SettingKey<Boolean>("feed_moment_button_long", false)
            .panel("feed流圈子入口卡片是用长的还是短的样式，true：长的， false： 短的", false);

    SettingKey<Integer> VOTE_DISMISS_TIME_WHEN_WHOLE = new SettingKey<Integer>("vote_dismiss_time_when_whole", 4)
            .panel("视频播放时间", 4);

    /**
     * Both flame page keys are typed by class with null panel values. They use FlamePageInfo2 and
     * FlamePageInfo respectively.
     */
    SettingKey<FlamePageInfo2> FLAME_RECEIVE_EMPTY = new SettingKey<FlamePageInfo2>("flame_receive_empty_info_config", FlamePageInfo2.class)
            .panel("火苗收到空页面相关信息", null);

    SettingKey<FlamePageInfo> FLAME_SEND_EMPTY = new SettingKey<FlamePageInfo>("flame_send_empty_page_config", FlamePageInfo.class)
            .panel("火苗送页面空信息", null);

    SettingKey<Integer> HOTSOON_LIVE_DETAIL_HEAD_STYLE = new SettingKey<Integer>("hotsoon_live_detail_head_style", 0).
            panel("详情页直播头像", 0);

    SettingKey<Boolean> HOTSOON_LIVE_PROMOTION_CREATE_ROOM_SWITCH = new SettingKey<Boolean>("hotsoon_live_promotion_create_room_switch", false)
            .panel("开播页快上热门开关", false);

    SettingKey<Boolean> HOTSOON_LIVE_PROMOTION_ANCHOR_SWITCH = new SettingKey<Boolean>("hotsoon_live_promotion_anchor_switch", false)
            .panel("主播页工具快上热门开关", false);

    SettingKey<Boolean> HOTSOON_LIVE_PROMOTION_AUDIENCE_SWITCH = new SettingKey<Boolean>("hotsoon_live_promotion_audience_switch", false)
            .panel("直播观众分享快上热门开关", false);

    /**
     * The key string says brother_group while the field says FRATERNITY. It is an Integer with
     * default 0.
     */
    SettingKey<Integer> HOTSOON_LIVE_FRATERNITY_PUSH_SWITCH = new SettingKey<Integer>("hotsoon_live_brother_group_push_switch", 0)
            .panel("直播兄弟团推送开关显示开关", 0);

    /**
     * The label says this counts cold starts. The default is 0.
     */
    SettingKey<Integer> LOCATION_PERMISSION_CONTROL_TIMES = new SettingKey<Integer>("location_permission_control_times", 0)
            .panel("vigo开启lbs标识：冷启动次数", 0);

    /**
     * Long interval written as 0L, with no unit in the label.
     */
    SettingKey<Long> VIGO_LOCATION_ALERT_SHOW_INTERVAL = new SettingKey<Long>("vigo_location_alert_show_interval", 0L)
            .panel("vigo地理位置权限弹框间隔", 0L);

    /**
     * The four scheme and URI keys starting here all default to empty strings for both arguments.
     */
    SettingKey<String> HOTSOON_LIVE_PROMOTION_CREATE_ROOM_SCHEME = new SettingKey<String>("hotsoon_live_promotion_create_room_scheme", "")
            .panel("开播页快上热门入口URL", "");

    SettingKey<String> HOTSOON_LIVE_PROMOTION_ANCHOR_SCHEME = new SettingKey<String>("hotsoon_live_promotion_anchor_scheme", "")
            .panel("主播页工具快上入口URL", "");

    SettingKey<String> HOTSOON_LIVE_PROMOTION_AUDIENCE_SCHEME = new SettingKey<String>("hotsoon_live_promotion_audience_scheme", "")
            .panel("直播观众分享快上入口URL", "");

    SettingKey<String> HOTSOON_LIVE_FRATERNITY_SCHEME = new SettingKey<String>("hotsoon_live_brother_group_scheme", "")
            .panel("直播兄弟团入口URI", "");

    SettingKey<Boolean> VIGO_SHOW_COMMENT_LONG_TAIL_TAG = new SettingKey<Boolean>("vigo_show_comment_long_tail_tag", false)
            .panel("评论区外显同城tag",false);

    /**
     * AppConfig2.IS_I18N is read only once, when the interface initializes. Flavors that are not
     * I18N get an empty string as the default. Unlike most keys here, there is no panel call.
     */
    SettingKey<String> DEVICE_MANAGER_SCHEMA = new SettingKey<String>("login_device_manager_url", AppConfig2.IS_I18N ?
            "/passport/safe/login_device/index/": "");

    /**
     * The default is a new LocationSetting with no panel.
     */
    SettingKey<LocationSetting> LOCATION_SETTING = new SettingKey<LocationSetting>("location_setting", new LocationSetting());

    SettingKey<Integer> ENABLE_NEW_USER_CAMERA_GUIDE = new SettingKey<Integer>("enable_new_user_camera_guide", 0)
            .panel("是否开启拍摄引导", 0);

    /**
     * The constructor gets a new QualityStatConfig while panel receives null. A default object
     * exists even though the panel value is null.
     */
    SettingKey<QualityStatConfig> QUALITY_STAT_CONFIG = new SettingKey<QualityStatConfig>("quality_stat_config", new QualityStatConfig())
            .panel("品质指标配置信息", null);

    SettingKey<Boolean> ALLOW_VIVO_DEEPLINK = new SettingKey<Boolean>("allow_vivo_deeplink", true)
            .panel("Vivo展示deeplink", true);

    SettingKey<Boolean> ALLOW_OPPO_DEEPLINK = new SettingKey<Boolean>("allow_oppo_deeplink", true)
            .panel("oppo展示deeplink", true);

    SettingKey<Boolean> ALLOW_HUAWEI_DEEPLINK = new SettingKey<Boolean>("allow_huawei_deeplink", true)
            .panel("huawei展示deeplink", true);

    /**
     * A generic List key with one empty ArrayList, created at initialization, as its default. No
     * Class or TypeToken is passed, so only the instance carries the type.
     */
    SettingKey<List<HuaweiDeepLinkModel>> HUAWEIDEEPLINK = new SettingKey<List<HuaweiDeepLinkModel>>("huawei_deep_link", new ArrayList<HuaweiDeepLinkModel>());

    SettingKey<String> HUAWEIBACKNAME = new SettingKey<String>("huawei_back_name", "返回");

    // 火山发评引导实验开关
    SettingKey<Boolean> HOTSOON_COMMENT_GUIDE_ENABLE = new SettingKey<Boolean>("hotsoon_comment_guide_enable", false)
            .panel("火山发评引导实验开关", false);

    // 火山评论同城和关注的人标签开关
    SettingKey<Boolean> HOTSOON_CITY_AND_FOLLOW_LABEL_ENABLE = new SettingKey<Boolean>("hotsoon_city_and_follow_label_enable", false)
            .panel("火山评论支持同城和关注的人标签", false);

    // 火山详情页底部输入框文案
    SettingKey<String> HOTSOON_DETAIL_BOTTOM_INPUT_TEXT = new SettingKey<String>("comment_post_panel_title", "说点什么...")
            .panel("火山详情页底部输入框文案", "下一个火评就是你~");

    // 火山评论输入框引导文案
    SettingKey<String> HOTSOON_COMMENT_INPUT_HINT = new SettingKey<String>("comment_post_box_title", "")
            .panel("火山评论输入框引导文案", "下一个火评就是你~");

    // 火山评论空页面提示文案
    SettingKey<String> HOTSOON_COMMENT_EMPTY_TITLE = new SettingKey<String>("hotsoon_comment_empty_title", "您觉得视频怎么样？快来评论一下吧~")
            .panel("火山评论空页面提示文案", "您觉得视频怎么样？快来评论一下吧~");

    // vigo评论输入框引导文案
    SettingKey<String> VIGO_COMMENT_INPUT_HINT = new SettingKey<String>("vigo_comment_inputbar_placeholder", "")
            .panel("Vigo评论输入框引导文案", "Comment or @ friends");

    // vigo评论空页面提示文案
    SettingKey<String> VIGO_COMMENT_EMPTY_TITLE = new SettingKey<String>("vigo_comment_empty_title", "")
            .panel("Vigo评论空页面提示文案", "Be the first to comment");

    // 火山同城直播和视频是否混流
    SettingKey<Integer> CITY_LIVE_VIDEO_MIX = new SettingKey<Integer>("city_live_video_mix", 0)
            .panel("火山同城直播和视频混流 0:关闭,1:打开", 1);

    // vigo 社交媒体账号检测的正则表达式
    SettingKey<HashMap<String, String>> SOCIAL_MEDIA_REGULAR = new SettingKey<HashMap<String, String>>("social_media_verify_url", new HashMap<String, String>())
            .panel("vigo 社交媒体账号检测的正则表达式", null);

    // 同城 GPS 引导配置
    SettingKey<AlertSettings> CITY_GPS_GUIDE_CONFIG = new SettingKey<AlertSettings>("city_gps_guide_config", AlertSettings.class);

    // 关注提示是否居中显示
    SettingKey<Boolean> FOLLOW_TOAST_IS_CENTER = new SettingKey<Boolean>("follow_toast_hud_enabled", false);

    /**
     * The Boolean debug switch defaults to false, with matching panel.
     */
    SettingKey<Boolean> DISABLE_DEBUG_FORCE_HTTPS = new SettingKey<Boolean>("disable_debug_force_https", false)
            .panel("禁止 debug 模式下 http 强制转为 https", false);

    SettingKey<Boolean> HOTSOON_H5_SKIP_SWITCH = new SettingKey<Boolean>("hotsoon_h5_skip_switch", true)
            .panel("H5跳转是否跳过SchemaActivtiy", true);

    /**
     * The constructor default is false while panel receives true.
     */
    SettingKey<Boolean> IS_COMMENT_JEDI = new SettingKey<Boolean>("is_comment_jedi", false)
            .panel("评论是否JEDI化", true);

    SettingKey<Boolean> HOTSOON_USER_PROFILE_AD_MANAGER_SHOW_SWITCH = new SettingKey<Boolean>("hotsoon_user_profile_ad_manager_show_switch", true)
            .panel("设置页面个人页广告管理显示开关", true);

    /**
     * The same URL is passed as both the default and the panel value, each continuing onto the
     * next line.
     */
    SettingKey<String> CIRCLE_MANAGER_TASK_H5_URL = new SettingKey<String>("circle_manager_task_h5_url","https://app.example/falcon/live_inapp/page/manager_mission/index.html")
        .panel("圈主任务H5页面的url","https://app.example/falcon/live_inapp/page/manager_mission/index.html");


    // Setting keys for feature switches, UI copy, and GPS/LBS configuration, each with a default value.
    SettingKey<String> CIRCLE_BAN_MANAGE_H5_URL = new SettingKey("circle_ban_manage_h5_url", "https://h5.example/falcon/live_inapp/page/circle_ban_list/index.html").panel("圈子封禁管理H5页面的url", "https://h5.example/falcon/live_inapp/page/circle_ban_list/index.html");
    /**
     * Text defaults for the recruiting and reward prompts are repeated verbatim as panel values.
     * Literal \n in the bubble text splits it into two lines.
     */
    SettingKey<String> CIRCLE_MANAGER_RECRUITING_TEXT = new SettingKey("circle_manager_recruiting_text", "本圈诚招圈主一名，欢迎热情有爱的你前来~有意者点击").panel("圈子圈主招募文案", "本圈诚招圈主一名，欢迎热情有爱的你前来~有意者点击");
    SettingKey<String> EXCITATION_BUBBLE_TEXT = new SettingKey("reward_bubble_guide_text", "看广告领金币\n可以兑换现金").panel("气泡文案", "看广告领金币\n可以兑换现金");
    SettingKey<String> EXCITATION_WITHDRAW_ENTRY = new SettingKey("reward_withdraw_entry_text", "可在“钱包-我的收益-金币”查看和兑换").panel("弹窗的文案提现入口部分", "可在“钱包-我的收益-金币”查看和兑换");
    /**
     * Raw Boolean keys for the live wallpaper switches. The plug-in switch defaults to true and
     * the other two to false.
     */
    SettingKey<Boolean> ENABLE_LIVE_WALL_PAPER_WITH_USE_OTHER_APK = new SettingKey("enable_live_wall_paper_with_use_other_apk", true).panel("是否使用独立的插件apk方式展示动态壁纸", true);
    SettingKey<Boolean> ENABLE_USE_LIVE_WALL_PAPER = new SettingKey("enable_use_live_wall_paper", false).panel("是否可以使用动态壁纸", false);
    SettingKey<Boolean> ENABLE_USE_LIVE_WALL_PAPER_VIGO = new SettingKey("enable_use_live_wall_paper_vigo", false).panel("vigo是否可以使用动态壁纸", false);
    /**
     * The raw form with the Float literal 1.0F is repeated for panel. The label calls it the
     * minimum recognition score.
     */
    SettingKey<Float> FEED_AD_GESTURE_FRACTION = new SettingKey("feed_ad_gesture_fraction", 1.0F).panel("大视窗指间互动手势识别最低分数", 1.0F);
    /**
     * The color string is in #RRGGBB form; #ffffff has all three channels at ff.
     */
    SettingKey<String> FEED_AD_GESTURE_PAINT_COLOR = new SettingKey("feed_ad_gesture_paint_color", "#ffffff").panel("大视窗指间互动画笔颜色", "#ffffff");
    /**
     * The stroke width 10 is repeated for panel, with no unit given.
     */
    SettingKey<Integer> FEED_AD_GESTURE_PAINT_WIDTH = new SettingKey("feed_ad_gesture_paint_width", 10).panel("大视窗指间互动画笔宽度", 10);
    SettingKey<String> FEED_AD_GESTURE_GUIDE_TEXT = new SettingKey("feed_ad_gesture_guide_text", "笔画爱心，和鹿晗绝色双椒").panel("大视窗指间互动引导文案", "笔画爱心，和鹿晗绝色双椒");
    /**
     * Raw new HashMap() is called twice, so the default and the panel value are two separate empty
     * maps. The field type expects String keys and Float values.
     */
    SettingKey<HashMap<String, Float>> FEED_AD_GESTURE_TIPS_FRAME = new SettingKey("feed_ad_gesture_tips_frame", new HashMap()).panel("大视窗指间互动模版图片", new HashMap());
    /**
     * The animation duration 750L and the revert delay 1000L below are Long literals repeated for
     * panel.
     */
    SettingKey<Long> DETAIL_ANIM_DURATION = new SettingKey("detail_anim_duration", 750L).panel("详情页自定义动画时长", 750L);
    SettingKey<Long> DETAIL_OUT_ANIM_DELAY = new SettingKey("detail_out_anim_delay", 1000L).panel("详情页自定义动画 revert delay时长", 1000L);
    /**
     * The static final modifiers are implied for interface fields and are only restated here. The
     * three-entry array seeds the lists of the next key, so it must stay declared before it.
     */
    static final String[] DEFAULT_FEED_AD_GESTURE_PICS = new String[]{"https://cdn.example/obj/brand/pic_1.png", "https://cdn.example/obj/brand/pic_2.jpg", "https://cdn.example/obj/brand/pic_3.jpg"};
    /**
     * Each new ArrayList(Arrays.asList(...)) copies the three array entries into its own growable
     * list, so the default and the panel value are separate lists. Later writes into
     * DEFAULT_FEED_AD_GESTURE_PICS do not reach them. The raw types make this an unchecked
     * assignment.
     */
    SettingKey<ArrayList<String>> FEED_AD_GESTURE_PICS = new SettingKey("feed_ad_gesture_pics", new ArrayList(Arrays.asList(DEFAULT_FEED_AD_GESTURE_PICS))).panel("大视窗指间互兜底开关门动画图片", new ArrayList(Arrays.asList(DEFAULT_FEED_AD_GESTURE_PICS)));
    SettingKey<Boolean> ENABLE_ADAPTER_RESET = new SettingKey("enable_adapter_reset", true).panel("全屏适配切换视频时 reset event", true);
    SettingKey<Integer> SHOW_USER_SOCIAL_RELATION = new SettingKey("show_user_social_relation", 0).panel("社交关系外显", 0);
    SettingKey<Boolean> ENABLE_DEVICE_INFO = new SettingKey("enable_device_info", true).panel("使用 device_info 库收集安装列表", true);
    /**
     * The label lists 0 for none, 1 for GPS-enabled users only and 2 for all. The constructor
     * default is 0 while panel receives 1.
     */
    SettingKey<Integer> CITY_CHOOSE_ENTRANCE = new SettingKey("city_choose_entrance", 0).panel("同城feed展示切换城市：0不展示，1只对开启gps的用户展示，2全展示", 1);
    SettingKey<Integer> PRIVACY_SETTING_PROFILE_VISIT_RECORDS_ENABLED = new SettingKey("privacy_setting_profile_visit_records_enabled", 0).panel("隐私设置中是否支持隐藏访问他人主页记录", 0);
    /**
     * Per the label, a value below 1 is a proportion of the video's time and a value above 1 is
     * seconds. For example, 0.5D shows the sticker at half the duration, and 3.0 would mean three
     * seconds.
     */
    SettingKey<Double> USEFUL_VOTER_APPEAR_CONTROL = new SettingKey("userful_voter_appear_control", 0.5D).panel("有用投票贴纸出现时间，下发数字小于时表示出现的时间比例，大于1时表示出现的时间，单位秒", 0.5D);
    /**
     * As a regular expression, <[^>]+> matches a '<', one or more characters other than '>', then
     * '>'. In "<b>hi</b>" it matches "<b>" and "</b>", leaving "hi" between them.
     */
    SettingKey<String> POI_INSPIRE_HTML_PATTERN = new SettingKey("poi_inspire_html_pattern", "<[^>]+>").panel("Html格式正则pattern", "<[^>]+>");
    /**
     * Typed by class for the constructor while panel receives a new LoginScenesTips instance.
     */
    SettingKey<LoginScenesTips> DATA_LOGIN_SCENES = new SettingKey("data_login_scenes", LoginScenesTips.class).panel("观看视频调起登录面板", new LoginScenesTips());
    SettingKey<Integer> ENABLE_SELECT_LOCATION = new SettingKey("enable_location_chooser_view", 0).panel("vigo是否允许在资料编辑页选择城市", 0);
    /**
     * This key and the next carry no panel. They are an empty String and a false Boolean.
     */
    SettingKey<String> DO_NOT_SELL_DATA = new SettingKey("do_not_sell_data_config_v2", "");
    SettingKey<Boolean> ENABLE_SELL_DATA_ENTRANCE = new SettingKey("enable_sell_data_entrance", false);
    /**
     * The label lists four placements for 0 through 3, and the default 0 is the first.
     */
    SettingKey<Integer> CAMERA_ENTRANCE_STYLE = new SettingKey("camera_entrance_style", 0).panel("拍摄icon位置调整 0:默认右上角icon 1:滑动消失+号 2:固定+号 3:登陆气泡", 0);
    SettingKey<Boolean> ALLOW_AD_DRAW_CACHE = new SettingKey("allow_ad_draw_cache", false).panel("是否允许广告在draw中缓存， false不允许，true允许", false);
    SettingKey<Boolean> ALLOW_NETWORK_BOOT_RESTRICT = new SettingKey("allow_network_boot_restrict", true).panel("启动时限制网络请求并发数量", true);
    /**
     * 31457280 equals 30 × 1024 × 1024. The same literal is given to panel.
     */
    SettingKey<Integer> MAX_DOWNLOAD_SIZE = new SettingKey("max_download_size", 31457280).panel("广告下载的最大限制", 31457280);
    SettingKey<Long> POI_ENTRY_ANIM_TIME = new SettingKey("poi_entry_animate_time", 3000L).panel("poi入口动画展现时间", 3000L);
    SettingKey<Boolean> FOLLOW_TO_COMMENT = new SettingKey("follow_to_comment", true).panel("评论优化关注", true);
    /**
     * The constructor default is false while panel receives true. The flame panel style below has
     * the same split, 0 and 1.
     */
    SettingKey<Boolean> OUTTER_REPLY_COMMENT = new SettingKey("outter_reply_comment", false).panel("评论外露回复", true);
    SettingKey<Integer> FLAME_CHARGE_PANNEL_UI_STYLE = new SettingKey("flame_send_pannel_style", 0).panel("火苗充值面板样式", 1);
    SettingKey<Boolean> ENABLE_LINK_AD_DOWNLOAD = new SettingKey("enable_link_ad_download", true).panel("详情页广告link是否允许下载", true);
    /**
     * The raw constructor is wrapped in parentheses before panel is chained. SettingDummyInfo is
     * written with its full package because it is not imported, and default and panel each get
     * their own instance.
     */
    SettingKey<com.ss.android.ugc.live.setting.model.SettingDummyInfo> SETTING_TEST_INFO = (new SettingKey("dummy_settings", new com.ss.android.ugc.live.setting.model.SettingDummyInfo())).panel("演练测试用", new com.ss.android.ugc.live.setting.model.SettingDummyInfo());
    SettingKey<String> USER_PROFILE_VIGO_FAMILY_LABEL = new SettingKey("profile_vigo_family_label", "Vigo Family").panel("profile页的vigo family文案", "Vigo Family");
    SettingKey<String> VIGO_FAMILY_OPEN_SCHEMA_URL = new SettingKey("vigo_family_jump2H5_url", "https://cdn.example/obj/brand/pic_2.jpg").panel("vigo_family点击跳转H5的入口", "https://cdn.example/obj/brand/pic_2.jpg");
    /**
     * Shared by the default and the panel value of the next key, so both refer to this one object.
     * It is declared before that key for the same forward-reference reason as the other DEFAULT_
     * fields.
     */
    VideoGrandConfig DEFAULT_VIDEO_GRAND_CONFIG = new VideoGrandConfig(30, 0L, 9223372036854775L);
    SettingKey<VideoGrandConfig> VIDEO_GRAND_SETTING = (new SettingKey("video_grand_setting", DEFAULT_VIDEO_GRAND_CONFIG)).panel("璀璨盛典视频盛典设置", DEFAULT_VIDEO_GRAND_CONFIG);
    SettingKey<Integer> FLAME_LOCATION_PRIVA_APPEND = new SettingKey("can_show_privacy_location_flame_info", 0).panel("火苗隐私设置地理补充", 0);
    SettingKey<Integer> HOTVIEW_REMOVE_30_MIN = new SettingKey("hotview_remove_30min", 0);
    SettingKey<Integer> CLICK_COMMENT_SHOW_KEYBOARD = new SettingKey("enable_empty_comments_auto_active_inputbar", 0).panel("点击评论按钮调起输入面板", 0);
    SettingKey<Integer> ENABLE_VIDEO_CHAT = new SettingKey("enable_video_chat", 0).panel("是否开启聊一聊", 0);
    SettingKey<Boolean> VIDEO_CHAT_DETAIL_ENABLE_SEND_FLAME = new SettingKey("video_chat_detail_enable_send_flame", false).panel("唠嗑类视频详情页是否放出火苗打赏", false);
    /**
     * The cast (UserPrivacyOpt) null gives the null argument the static type UserPrivacyOpt. The
     * constructor receives only the class.
     */
    SettingKey<UserPrivacyOpt> USER_PRIVACY_OPT = new SettingKey("user_privacy_opt", UserPrivacyOpt.class).panel("user_privacy_opt", (UserPrivacyOpt)null);
    /**
     * Arrays.asList(2, 15) yields a fixed-size list of two boxed Integers. Per the label, index 0
     * is the minimum and index 1 the maximum recording length. set works on it, but add or remove
     * throws UnsupportedOperationException, and default and panel are separate lists.
     */
    SettingKey<List<Integer>> AUDIO_COMMENT_TIME_LIMIT = new SettingKey("audio_record_time", Arrays.asList(2, 15)).panel("语音评论录制的最小、最大时长)", Arrays.asList(2, 15));
    SettingKey<Integer> ENABLE_AUDIO_COMMENT = new SettingKey("vigo_voice_comment_enabled", 0).panel("是否允许发送语音评论)", 0);
    SettingKey<Integer> AUDIO_COMMENT_UI_OPTIMIZE = new SettingKey("vigo_voice_comment_style", 0).panel("是否开启语音评论UI优化实验)", 0);
    /**
     * Integer.valueOf(0) passes an already boxed value. The label lists three client choices, 0, 1
     * and 2.
     */
    SettingKey<Integer> DOWNLOAD_OKHTTP_TYPE = new SettingKey("download_okhttp_type", 0).panel("下载 OkHttp3DownloadHttpService 使用的 OkHttpClient 类型。0: 指定 protocol HTTP/1.1 的 External 实例; 1: OkHttpForMedia; 2: OkHttpForApi", Integer.valueOf(0));
    SettingKey<String> DOWNLOAD_SKIN_URL = new SettingKey("download_skin_url", "").panel("皮肤资源包下载链接 ", "");
    /**
     * A raw InvariantSettingKey whose label lists 0, 1 and 2, with default 0.
     */
    SettingKey<Integer> FEED_CITY_UI_AB = new InvariantSettingKey("feed_city_810_ui_ab", 0).panel("同城FEED页UI改版AB, 1:Feed样式1，2:Feed样式2, 0：原样式 ", Integer.valueOf(0));
    /**
     * The label says 0 selects the revised page and an empty value the original. The default is 0.
     */
    SettingKey<Integer> CITY_DETAIL_UI_AB = new InvariantSettingKey("city_detail_810_ui_ab", 0).panel("CITY Detail 页面样式改版， 0: 改版样式， 空： 原样式 ", Integer.valueOf(0));
    /**
     * FrequencySetting(2, 0, 0, true) is built anew for each of the seven frequency keys in this
     * group. They hold equal values but not shared objects, and none has a panel call.
     */
    SettingKey<FrequencySetting> VIDEO_SUBMIT_LBS_CONFIG = new SettingKey("video_submit_gps_config", new FrequencySetting(2, 0, 0, true));
    SettingKey<FrequencySetting> PROFILE_ENTER_LBS_CONFIG = new SettingKey("profile_enter_gps_config", new FrequencySetting(2, 0, 0, true));
    SettingKey<FrequencySetting> LIVE_NEARBY_ENTER_LBS_CONFIG = new SettingKey("live_nearby_enter_gps_config",  new FrequencySetting(2, 0, 0, true));
    SettingKey<Boolean> IS_OPEN_GPS_GUIDE = new SettingKey("is_open_gps_guide_820", false).panel("是否开启gps 引导", false);
    /**
     * Per its label, the prompt stops for good after this many rejections. With 2, the second
     * rejection ends it.
     */
    SettingKey<Integer> PROFILE_ENTER_REJECT_MAX_COUNT = new SettingKey("profile_enter_reject_max_count", 2).panel("个人profile lbs 弹窗拒绝n次后永久消失", 2);
    /**
     * Reuses the key string profile_enter_reject_max_count from PROFILE_ENTER_REJECT_MAX_COUNT,
     * with a different panel label. The two fields are separate objects over the same key string.
     */
    SettingKey<Integer> LIVE_NEARBY_ENTER_REJECT_MAX_COUNT = new SettingKey("profile_enter_reject_max_count", 2).panel("直播附近弹窗拒绝n次后永久消失", 2);
    SettingKey<FrequencySetting> VIGO_CITY_GPS_CONFIG = new SettingKey("vigo_city_gps_config", new FrequencySetting(2, 0, 0, true));
    SettingKey<FrequencySetting> VIGO_VIDEO_SUBMIT_GPS_CONFIG = new SettingKey("vigo_video_submit_gps_config",  new FrequencySetting(2, 0, 0, true));
    SettingKey<Boolean> VIGO_IS_OPEN_GPS_GUIDE = new SettingKey("vigo_is_open_gps_guide_820", false).panel("vigo是否开启gps引导", false);
    SettingKey<FrequencySetting> VIGO_CITY_LBS_CONFIG = new SettingKey("vigo_city_lbs_config",  new FrequencySetting(2, 0, 0, true));
    SettingKey<FrequencySetting> VIGO_VIDEO_SUBMIT_LBS_CONFIG = new SettingKey("vigo_video_submit_lbs_config", new FrequencySetting(2, 0, 0, true));
    /**
     * A plain raw Integer key, default 0, with no panel.
     */
    SettingKey<Integer> VIGO_CITY_LBS_ALERT_DELAY = new SettingKey("vigo_city_lbs_alert_delay", 0);

    /**
     * Diamond form with default 2. The key string names the unit as days.
     */
    SettingKey<Integer> ALL_GPS_DIALOG_SHOW_INTERVAL_DAY = new SettingKey<>("all_gps_dialog_show_interval_day", 2);
    /**
     * An InvariantSettingKey built from a new SafeModeConfig, with no panel.
     */
    SettingKey<SafeModeConfig> SAFE_MODE_CONFIG = new InvariantSettingKey<>("safe_mode_config", new SafeModeConfig());
    /**
     * This key and the next default to 0L. Their key strings share the launch_auto_go_detail_cache
     * prefix with the next key.
     */
    SettingKey<Long> VIGO_DRAW_CACHE_FETCH_INTERNAL = new SettingKey<>("launch_auto_go_detail_cache_fetch_interval", 0L);
    SettingKey<Long> VIGO_DRAW_CACHE_EXPIRED_INTERNAL = new SettingKey<>("launch_auto_go_detail_cache_expire_interval", 0L);
    /**
     * 1000L * 60 * 5 is 300000, evaluated in long arithmetic because the first operand is a long.
     */
    SettingKey<Long> VIGO_DRAW_CACHE_REMARK_INTERNAL = new SettingKey<>("launch_auto_go_detail_cache_remark_interval", 1000L * 60 * 5);

    /**
     * The label says 1 selects the revised style with the send button and an empty value keeps the
     * original. The default is 0.
     */
    SettingKey<Integer> VIGO_SEND_FLASH_TO_STRANGER_ENABLE = new SettingKey<>("vigo_send_flash_to_stranger_enable", 0)
            .panel("同城 Detail 页面样式改版, 1: 改版样式，添加flash发送按钮, 空: 原样式 ", 0);

    /**
     * The label says the guide text must be served. Both arguments are empty strings.
     */
    SettingKey<String> VIGO_SEND_STRANGER_FLASH_GUIDE_TEXT = new SettingKey<String>("vigo_send_stranger_flash_guide_text", "")
            .panel("同城 Detail 页新增发送火苗按钮的引导文案(需要下发)", "");

    /**
     * Each of the four Vcd config keys starting here builds one instance for the default and
     * another for panel. The two never refer to the same object.
     */
    SettingKey<VcdGrantFrequency> VCD_FREQUENCY = new SettingKey<>(
            "vcd_authorize_frequency", new VcdGrantFrequency()
    ).panel("vcd 授权频控", new VcdGrantFrequency());

    SettingKey<VcdContentDialogConfig> VCD_CONTENT_DIALOG_CONFIG = new SettingKey<>(
            "vcd_content_dialog_config", new VcdContentDialogConfig()
    ).panel("vcd内容授权弹窗配置", new VcdContentDialogConfig());

    SettingKey<VcdRelationDialogConfig> VCD_RELATION_DIALOG_CONFIG = new SettingKey<>(
            "vcd_relation_dialog_config", new VcdRelationDialogConfig()
    ).panel("vcd关系链授权弹窗配置", new VcdRelationDialogConfig());

    SettingKey<VcdBottomBarConfig> VCD_BOTTOM_BAR_CONFIG = new SettingKey<>(
            "vcd_authorize_bottom_bars", new VcdBottomBarConfig()
    ).panel("vcd 底部bar配置", new VcdBottomBarConfig());

    /**
     * Per their labels, these two keys are for testing Vcd style and type. Both are 0 in both
     * places.
     */
    SettingKey<Integer> VCD_STYLE = new SettingKey<>("vcd_style", 0).panel("测试用模拟vcd授权样式", 0);
    SettingKey<Integer> VCD_TYPE = new SettingKey<>("vcd_type", 0).panel("测试用模拟vcd授权类型", 0);

    /**
     * 主页上的气泡设置
     */
    SettingKey<MainGuideBubble> MAIN_GUIDE_BUBBLE = new SettingKey<>("guide_bubble", MainGuideBubble.class);

    /**
     * Defaults to true, matching panel.
     */
    SettingKey<Boolean> ENABLE_SIDEBAR_REQUEST_ON_OPEN = new SettingKey<>("enable_sidebar_request_on_open", true)
            .panel("侧边栏打开时是否请求 sidebar 接口", true);
    SettingKey<String> VIGO_GIF_SOURCE_TEXT = new SettingKey<>("vigo_gif_source_text", "TENOR")
            .panel("GIF提供方来源", "TENOR");
    /**
     * The Integer switch is 0 by default. The delay key below has the label unit seconds and
     * default 7L.
     */
    SettingKey<Integer> SHORT_CUT_EMOIJ_ANIMATION_ENABLE = new SettingKey<>("short_cut_emoij_animation_enable", 0)
            .panel("用户浏览评论面板时快捷emoji表情是否弹出", 0);

    SettingKey<Long> SHORT_CUT_EMOIJ_ANIMATION_DELAY = new SettingKey<>("short_cut_emoij_animation_delay", 7L)
            .panel("用户浏览评论面板多少秒后快捷emoji表情弹出", 7L);

    /**
     * data saver ab 实验
     */
    SettingKey<Integer> DATA_SAVER_AB = new SettingKey<>("data_saver_ab", 0).panel("是否启用省流模式功能", 0);
    /**
     * The default is empty, but panel receives the text of string resource R.string.d37.
     * ResourceUtils fetches it during interface initialization.
     */
    SettingKey<String> PRIVACY_POLICY_CONTENT = new SettingKey<String>("privacy_policy_content", "").panel("隐私弹窗文案", ResourceUtils.getString(R.string.d37));
    /**
     * The default is a new MaterialAuthServiceModel, with no panel.
     */
    SettingKey<MaterialAuthServiceModel> MATERIAL_AUTH_SERVICE_MODEL_SETTING_KEY = new SettingKey<>("hotsoon_material_authorization_popup", new MaterialAuthServiceModel());

    /**
     * 评论框外露评论动画展示时延
     */
    SettingKey<Long> VIGO_COMMENT_ANIM_DELAY_FOR_START =
            new SettingKey<Long>("vigo_comment_anim_delay_for_start", 5 * 1000L)
                    .panel("评论框外露评论动画展示时延", 5 * 1000L);

    /**
     * Diamond Boolean key with false in both places.
     */
    SettingKey<Boolean> CLOSE_SWITCH_ACCOUNT_ENTRANCE = new SettingKey<>("close_switch_account_entrance", false).panel("关闭切换账号入口", false);

    /**
     * The key string live_in_video_feed_optimize_enable differs from the field name.
     */
    SettingKey<Integer> VIDEO_LIVE_MIX_OPT = new SettingKey<Integer>("live_in_video_feed_optimize_enable", 0)
            .panel("视频直播混排优化", 0);

    SettingKey<Boolean> ENABLE_NEW_LIVESTREAM_IN_LIVE_VIDEO_MIX = new SettingKey<>("enable_new_livestream_in_live_video_mix", false).panel("混滑场景是否使用新拉流地址", false);

    /**
     * The key string differs from the field name, and the default false is repeated for panel.
     */
    SettingKey<Boolean> NOTIFICATION_SHOW_REPLAY = new SettingKey<>("vigo_quick_emoji_reply_enable", false)
            .panel("消息页面回复按钮", false);

    /**
     * Gson's TypeToken is subclassed anonymously ({}) so its generic argument List<ImageModel2>
     * survives erasure. getType() hands that parameterized type to typeToken, while the default is
     * an empty ArrayList.
     */
    SettingKey<ArrayList<ImageModel2>> QUICK_REPLY_EMOJI_SET_SETTING_KEY =
            new SettingKey<>("quick_reply_emoji_set", new ArrayList<ImageModel2>())
                    .typeToken(new TypeToken<List<ImageModel2>>() {}.getType());

    /**
     * The constructor default is false while panel receives true.
     */
    SettingKey<Boolean> GUIDE_EDIT_PROILE_NEW = new SettingKey<>("guide_edit_profile_new", false)
            .panel("资料修改引导AB", true);
    SettingKey<Boolean> GUIDE_EDIT_PROILE_FREQUENCY_DISABLE = new SettingKey<>("guide_edit_profile_frequency_disable", false)
            .panel("资料修改引导频控开关",false);
    /**
     * The default is a new GuideEditProileModel, with no panel. The key string describes a
     * frequency.
     */
    SettingKey<GuideEditProileModel> GUIDE_EDIT_PROILE = new SettingKey<>("user_should_modify_info_frequency", new GuideEditProileModel());

    /**
     * Integer switch with default 0, repeated for panel.
     */
    SettingKey<Integer> CAN_SEND_BIG_IMG_COMMENT = new SettingKey<>("allow_send_big_img_comment",0)
            .panel("是否能发大图评论", 0);

    /**
     * Its panel label text is identical to the one on CLOSE_SWITCH_ACCOUNT_ENTRANCE. Only the key
     * string and the default 3 tell the two apart.
     */
    SettingKey<Integer> AUTHORIZE_RELATION_LOADING_SECOND = new SettingKey<>("authorize_relation_loading_second",3)
            .panel("关闭切换账号入口", 3);

    /**
     * Two bare keys for comment text and item preparation. They default to false and 0.
     */
    SettingKey<Boolean> COMMENT_TEXT_PRECOMPUTED = new SettingKey<>("comment_text_precomputed", false);
    SettingKey<Integer> COMMENT_ITEM_PREPARE = new SettingKey<>("comment_item_prepare", 0);

    /**
     * The key string video_chat_record_text differs from the field name. The text default is
     * repeated for panel.
     */
    SettingKey<String> DETAIL_CHAT_JOIN_TEXT = new SettingKey<String>("video_chat_record_text", "参与").panel("聊一聊详情页进拍摄的文字", "参与");

    /**
     * Typed by class with null as the panel value.
     */
    SettingKey<NotificationDialogConfig> PUSH_RECHECK_DIALOG_CONFIG =
            new SettingKey<>("push_recheck_dialog_config", NotificationDialogConfig.class)
                    .panel("首页通知权限开启弹窗配置", null);

    // feed 进入详情页的两种逻辑
    SettingKey<Integer> SIMPLE_LIVE_DRAW = new SettingKey<>("simple_live_draw", 0)
            .panel("feed直播draw流：0:内流滑出完整直播间1:内流滑出简版直播间，简版进完整版不可滑动", 0);


    /**
     * The key string hotsoon_message_tab_style differs from the field name, with default 0.
     */
    SettingKey<Integer> USE_NEW_MESSAGE_TAB = new SettingKey<>("hotsoon_message_tab_style", 0)
            .panel("是否使用新的消息tab", 0);


    /**
     * 评论面板打开后的 FPS 采样时长，默认 1000。
     */
    SettingKey<Integer> COMMENT_OPEN_FPS_DURATION = new SettingKey<>("comment_open_fps_duration", 1000);

    /**
     * The side menu switches start here. Async view and clear-on-init default to true, and async
     * widget defaults to false.
     */
    SettingKey<Boolean> SLIDE_MENU_ASYNC_VIEW = new SettingKey<>("slide_menu_async_view", true)
            .panel("侧边栏 View 异步初始化", true);
    SettingKey<Boolean> SLIDE_MENU_CLEAR_WHEN_INIT = new SettingKey<>("slide_menu_clear_when_init", true)
            .panel("侧边栏初始化时 clear", true);
    SettingKey<Boolean> SLIDE_MENU_ASYNC_WIDGET = new SettingKey<>("slide_menu_async_widget", false)
            .panel("侧边栏 Widget 异步初始化", false);
    /**
     * The dispose-thread switch and the next one both default to false.
     */
    SettingKey<Boolean> JEDI_DISPOSE_IN_THREAD = new SettingKey<>("jedi_dispose_in_thread", false)
            .panel("Jedi player 在子线程 dispose", false);
    SettingKey<Boolean> APP_ALERT_WAIT_DID = new SettingKey<>("app_alert_wait_did", false)
            .panel("did 生成后再发 app_alert", false);

    /**
     * The resource URL is given twice, as the default and as the panel value.
     */
    SettingKey<String> LIVE_AUDIO_ANIMATION_RESOURCE = new SettingKey<>("live_audio_animation_resource", "https://static.example/obj/live/webp/audio_live.webp")
            .panel("语音直播预览动画资源", "https://static.example/obj/live/webp/audio_live.webp");

    /**
     * Two background URLs used only to seed the next key's lists. The field must stay above that
     * key.
     */
    String[] DEFAULT_LIVE_AUDIO_BG = new String[]{
            "https://static.example/obj/live/live_bg/live_audio_bg_o.png",
            "https://static.example/obj/live/live_bg/live_audio_bg_j.png"
    };
    /**
     * Diamond-typed copies: each new ArrayList<>(Arrays.asList(DEFAULT_LIVE_AUDIO_BG)) holds the
     * two array entries independently. Unlike the raw gesture picture lists, no unchecked
     * assignment occurs.
     */
    SettingKey<ArrayList<String>> LIVE_AUDIO_BG_LIST =
            new SettingKey<>("live_audio_bg_list", new ArrayList<>(Arrays.asList(DEFAULT_LIVE_AUDIO_BG)))
                    .panel("语音直播预览背景资源", new ArrayList<>(Arrays.asList(DEFAULT_LIVE_AUDIO_BG)));

    SettingKey<Boolean> LIVE_FOLLOW_GESTURE_OPT = new SettingKey<>("live_follow_gesture_opt", true)
            .panel("直播关注天窗手势优化", true);


    /**
     * Scheme 中 host 为空时处理方式:
     * 0: 不处理
     * 1: move task to front
     * 2: 打开首页
     */
    SettingKey<Integer> SCHEME_HOST_EMPTY_ACTION = new SettingKey<>("scheme_host_empty_action", 1)
            .panel("Scheme 中 host 为空时处理方式: 0: 不处理 1: move task to front 2: 打开首页", 1);

    /**
     * Boolean with false in both places.
     */
    SettingKey<Boolean> VIGO_REALTIME_MSG = new SettingKey<>("vigo_realtime_msg", false)
            .panel("是否展示实时消息", false);

    /**
     * The same microapp scheme is passed twice. Its percent-encoded start_page decodes to
     * pages/flame/manage?enter_from=my_tab.
     */
    SettingKey<String> FLAME_V2_MANAGER_SCHEMA = new SettingKey<>("flame_v2_manager_schema", "sslocal://microapp?app_id=YOUR_MICROAPP_ID&start_page=pages%2Fflame%2Fmanage%3Fenter_from%3Dmy_tab")
            .panel("v2火苗管理页schema", "sslocal://microapp?app_id=YOUR_MICROAPP_ID&start_page=pages%2Fflame%2Fmanage%3Fenter_from%3Dmy_tab");

    /**
     * The loop switches for feed and detail pendants both default to true.
     */
    SettingKey<Boolean> FEED_PENDANT_LOOP = new SettingKey<>("feed_pendant_loop", true)
            .panel("Feed 挂件 lottie 动画是否重复播放", true);
    SettingKey<Boolean> DETAIL_PENDANT_LOOP = new SettingKey<>("detail_pendant_loop", true)
            .panel("视频详情页挂件 lottie 动画是否重复播放", true);

    /**
     * Integer switch with default 0, repeated for panel.
     */
    SettingKey<Integer> VIGO_NEW_USER_PROFILE_SHOW = new SettingKey<>("vigo_new_user_profile_show", 0)
            .panel("vigo是否展示新版的他人页/个人页", 0);

    SettingKey<Boolean> ALLOW_AD_COOPERATION = new SettingKey<>("allow_ad_cooperation", true)
            .panel("是否允许广告落地页展示广告合作", true);

    SettingKey<Boolean> HTS_ENABLE_SHOW_COMMON_QUESTION = new SettingKey<>("hts_enable_show_common_question", false)
            .panel("是否展示常见问题", false);

    /**
     * InvariantSettingKey with diamond inference and default 0.
     */
    SettingKey<Integer> BOTTOM_NAVIGATION_AB = new InvariantSettingKey<>("hs_bottom_navigation_ab",0 )
            .panel("火山底导航实验", 0);

    /**
     * Per its label, gecko downloads are skipped for this many days for new users. The default is
     * 1.
     */
    SettingKey<Integer> NEW_USER_GECKO_DELAY_DAY = new SettingKey<>("new_user_gecko_delay_day", 1)
            .panel("新用户不做gecko下载的天数", 1);

    /**
     * The constructor default is false while panel receives true. The two invariant keys below
     * have the same split.
     */
    SettingKey<Boolean> DISCOVERY_BANNER_EVENT_ONRESUME = new SettingKey<>("discovery_banner_event_onresume",false)
            .panel("新版发现页Banner热启回来是否上报 show 埋点", true);
    SettingKey<Boolean> DISABLE_COMMENT_ITEM_ANIM = new InvariantSettingKey<>("disable_comment_item_anim", false).panel("关闭评论面板Item头像动画", true);
    SettingKey<Boolean> PROFILE_ITEM_COVER_CUT = new InvariantSettingKey<>("profile_item_cover_cut", false).panel("个人页item封面bitmap根据imageView大小裁剪", true);
    /**
     * VigoUpdateData.Companion.getINVALID_DATA() is the Java-side call to a Kotlin companion
     * property getter. It is invoked twice, once for the default and once for panel.
     */
    SettingKey<VigoUpdateData> VIGO_UPGRADE_POPUP = new SettingKey<>("vigo_upgrade_popup", VigoUpdateData.Companion.getINVALID_DATA())
            .panel("下载TikTok的弹窗", VigoUpdateData.Companion.getINVALID_DATA());

    /**
     * The constructor default is 0 while panel receives 1.
     */
    SettingKey<Integer> VIGO_ENABLE_IPL_ENTRANCE = new SettingKey<>("enable_ipl_entrance", 0)
            .panel("vigo板球专区入口开关", 1);

    /**
     * An empty-string URL key with no panel.
     */
    SettingKey<String> VIGO_IPL_ENTRANCE_URL = new SettingKey<>("vigo_ipl_entrance_url", "");

    /**
     * Per its label, the pendant stays hidden for N days after dismissal. The default N is 5.
     */
    SettingKey<Integer> VIGO_IPL_PANDANT_DURATION = new SettingKey<>("ipl_pandant_duration", 5)
            .panel("板球挂件消失N天内不再展示", 5);

    /**
     * An InvariantSettingKey with default false and panel value true.
     */
    SettingKey<Boolean> CLEAR_FEED_ITEM_DATA = new InvariantSettingKey<>("clear_feed_item_data", false)
            .panel("解析FeedItem中的data后 清除此对像", true);


    /**
     * The default and panel value are two separate DiversionTipsInfo instances.
     */
    SettingKey<DiversionTipsInfo> HTS_VIGO_DIVERSION_SHOW = new SettingKey<>("hts_vigo_diversion_show", new DiversionTipsInfo())
            .panel("ProfileTab是否展示引流资源位置", new DiversionTipsInfo());

    /**
     * Boolean with false in both places.
     */
    SettingKey<Boolean> LOGIN_INS_HIDDEN_CANCEL_BUTTON = new SettingKey<>("login_ins_hidden_cancel_button", false)
            .panel("Ins用户绑定提示弹窗是否展示", false);

    /**
     * The default model is built with (0, "") while panel's is built with (1, ""). They differ
     * only in the first argument.
     */
    SettingKey<DownloadPersonalDataModel> DOWNLOAD_PERSONAL_DATA_MODEL = new SettingKey<>("download_personal_data_model", new DownloadPersonalDataModel(0, ""))
            .panel("下载个人数据配置", new DownloadPersonalDataModel(1, ""));

    /**
     * The default and panel value are separate DeleteAccountConfig instances.
     */
    SettingKey<DeleteAccountConfig> DELETE_ACCOUNT_ENTRANCE = new SettingKey<>("delete_account_entrance", new DeleteAccountConfig())
            .panel("注销账号入口", new DeleteAccountConfig());
}
