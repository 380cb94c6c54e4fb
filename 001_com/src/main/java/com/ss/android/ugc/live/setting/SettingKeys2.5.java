package com.ss.android.ugc.live.setting;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.flameapi.pojo.FlamePageInfo;
import com.ss.android.ugc.flameapi.pojo.FlameReceiveEmptyInfo;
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

/**
 * Every field here is implicitly public static final and is created once, in declaration order,
 * when the interface initializes. A field can only use another field by simple name if that field
 * is declared above it.
 */
public interface SettingKeys2 {

    SettingKey<Integer> MINOR_PASSIVE_ALERT_TIMES = new SettingKey<Integer>("minor_control_passive_alert_limit", 3)
            .panel("儿童/青少年模式命中模型强制提示弹窗次数", 3);

    SettingKey<Integer> MINOR_CONTROL_GUIDE_AVOID_NEW_INSTALL = new SettingKey<Integer>("minor_control_guide_avoid_new_install", 0)
            .panel("儿童/青少年模式新用户首次启动是否展示弹窗", 0);

    SettingKey<Integer> ENABLE_FRAGMENT = new SettingKey<Integer>("enable_fragment", 0)
            .panel("是否允许每次视频开始时请求挂件", 0);

    SettingKey<Integer> FEED_RELATE_SEARCH_STRATEGY = new SettingKey<Integer>("feed_relate_search_strategy", 0)
            .panel("搜索进推荐feed刷新策略", 0);

    SettingKey<Integer> FEED_RELATE_SEARCH_VV = new SettingKey<Integer>("feed_relate_search_vv", 0).
            panel("搜索进推荐feed视频播放个数限制", 0);

    /**
     * Per the panel text, the search box words are fetched once every n refreshes. The default 1
     * fetches on every refresh, and a value of 3 fetches on the 1st, 4th and 7th.
     */
    SettingKey<Integer> FETCH_SEARCH_BOX_TIME = new SettingKey<Integer>("fetch_search_box_time", 1)
            .panel("每n次刷新拉取一次搜索框内推荐词", 1);

    /**
     * The key string "video_flash_delay_query_interval" names the stored setting; the field name
     * does not. Per the panel text, the default 3 means the request starts at second 3 of the
     * video.
     */
    SettingKey<Integer> FLASH_VIDEO_START_REQUEST = new SettingKey<Integer>("video_flash_delay_query_interval", 3)
            .panel("火苗视频第几秒开始请求", 3);

    /**
     * Only the class is passed, not a default instance, and the panel value is null.
     */
    SettingKey<FlashInvitationShareInfo> FLASH_INVITATION_SHARE_INFO = new SettingKey<FlashInvitationShareInfo>("flash_invite_settings", FlashInvitationShareInfo.class)
            .panel("火苗邀请新用户时的分享信息", null);

    /**
     * Per the panel text, 0 puts the product entry in its own row above the comment box and 1 puts
     * it above the user nickname. The default is 1.
     */
    SettingKey<Integer> NEW_COMMERCE_POSITION = new SettingKey<Integer>("new_commerce_position", 1)
            .panel("详情页电商样式-商品入口位置, 0:原车系位置（评论框上方单独一行),1：用户昵称上方", 1);

    SettingKey<Integer> SHOW_LIVE_BUBBLE_AT_FOLLOW = new SettingKey<Integer>("show_follow_live_bubble", 0)
            .panel("侧导航-关注页是否显示live气泡", 0);

    /**
     * This must stay above VIGO_CONTENT_LANGUAGE_ALERT, because that initializer refers to it by
     * simple name. The one instance is passed as both the key default and the panel value, so a
     * change to its state shows in both.
     */
    ContentLanguageDialogConfig DEFAULT_CONTENT_LANGUAGE_ALERT_CONFIG = new ContentLanguageDialogConfig(0, 0, 30, 1);
    /**
     * The setting is stored under the string "vigo_content_language_alert", not under the field
     * name.
     */
    SettingKey<ContentLanguageDialogConfig> VIGO_CONTENT_LANGUAGE_ALERT = new SettingKey<ContentLanguageDialogConfig>("vigo_content_language_alert", DEFAULT_CONTENT_LANGUAGE_ALERT_CONFIG)
            .panel("vigo 内容语言弹窗配置：是否弹出 + 用户所在地区 + app 启动次数 + 弹出时间间隔", DEFAULT_CONTENT_LANGUAGE_ALERT_CONFIG);

    SettingKey<String> AUTHOR_HEALTH_CENTER_SCHEMA = new SettingKey<String>("author_health_center_schema","sslocal://webview?url=https%3A%2F%2Fapp.example%2Ffalcon%2Flive_inapp%2Fpage%2Fauthor_guide%2Findex.html&hide_more=1")
            .panel("创中schema","sslocal://webview?url=https%3A%2F%2Fapp.example%2Ffalcon%2Flive_inapp%2Fpage%2Fauthor_guide%2Findex.html&hide_more=1");
    SettingKey<String> AUTHOR_HEALTH_ALERT_TITLE = new SettingKey<String>("author_health_alert_title","您当前账号为非健康状态，为了不影响您作品的曝光，请前往“创作者中心”了解详情，并尽快改进投稿质量。")
            .panel("健康弹窗文案","您当前账号为非健康状态，为了不影响您作品的曝光，请前往“创作者中心”了解详情，并尽快改进投稿质量。");

    SettingKey<Integer> ENABLE_PRIVATE_VIDEO = new SettingKey<Integer>("enable_private_video", 0)
            .panel("是否开启自见视频", 0);

    /**
     * This is built as InvariantSettingKey but typed as SettingKey. Swapping the class still
     * compiles for every caller, so the compiler will not flag that change.
     */
    SettingKey<Integer> ADAPT_FULL_SCREEN = new InvariantSettingKey<Integer>("adapt_full_screen", 0)
            .panel("是否适配全面屏", 0);

    SettingKey<Boolean> AD_INCLUDE_PROMOTION = new SettingKey<Boolean>("ad_include_promotion", false)
            .panel("广告是否包含快上热门", false);

    SettingKey<Boolean> SYMPHONY_PARAMS_CACHE = new SettingKey<Boolean>("symphony_params_cache", true)
            .panel("symphony 参数 gaid 和 ua 是否使用 sp 缓存", true);

    /**
     * The default model is one instance made when the interface initializes. The key has no panel
     * call.
     */
    SettingKey<VideoPermanentWidgetModel> VIDEO_PERMANENT_WIDGET_SETTING = new SettingKey<VideoPermanentWidgetModel>("video_widget", new VideoPermanentWidgetModel());

    SettingKey<Boolean> ENABLE_SINGLE_FOLLOW_AUTO_PLAY_SWITCH = new SettingKey<Boolean>("enable_single_follow_auto_play_switch", false)
            .panel("是否显示关注页自动播放开关入口", true);

    SettingKey<Boolean> AD_REPLAY_WITH_PLAY = new SettingKey<Boolean>("ad_replay_with_play", false)
            .panel("replay 埋点是否双发 play", false);

    /**
     * Values 0, 1 and 2 pick the three styles named in the panel text. The default 0 is the first
     * of them.
     */
    SettingKey<Integer> SHOOT_VIDEO_BUTTON_STYLE = new InvariantSettingKey<Integer>("video_button_style", 0)
            .panel("0: 线框，1：纯黑. 2： 红色", 0);

    SettingKey<String> FEED_MOMENT_BUTTON_TEXT = new SettingKey<String>("feed_moment_button_text", "欢迎加入")
            .panel("feed流圈子入口卡片文案", "欢迎加入");

    SettingKey<Boolean> FEED_MOMENT_BUTTON_LONG = new SettingKey<Boolean>("feed_moment_button_long", false)
            .panel("feed流圈子入口卡片是用长的还是短的样式，true：长的， false： 短的", false);

    SettingKey<Integer> VOTE_DISMISS_TIME_WHEN_WHOLE = new SettingKey<Integer>("vote_dismiss_time_when_whole", 4)
            .panel("视频播放时间", 4);

    /**
     * Like FLASH_INVITATION_SHARE_INFO, this takes the class rather than a default instance, and
     * the panel value is null.
     */
    SettingKey<FlameReceiveEmptyInfo> FLAME_RECEIVE_EMPTY = new SettingKey<FlameReceiveEmptyInfo>("flame_receive_empty_info_config", FlameReceiveEmptyInfo.class)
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
     * The key string says "brother_group" while the field says FRATERNITY. Only the string is used
     * to look up the setting.
     */
    SettingKey<Integer> HOTSOON_LIVE_FRATERNITY_PUSH_SWITCH = new SettingKey<Integer>("hotsoon_live_brother_group_push_switch", 0)
            .panel("直播兄弟团推送开关显示开关", 0);

    SettingKey<Integer> LOCATION_PERMISSION_CONTROL_TIMES = new SettingKey<Integer>("location_permission_control_times", 0)
            .panel("vigo开启lbs标识：冷启动次数", 0);

    /**
     * The default must be the literal 0L. A plain 0 boxes to Integer and does not compile against
     * SettingKey<Long>.
     */
    SettingKey<Long> VIGO_LOCATION_ALERT_SHOW_INTERVAL = new SettingKey<Long>("vigo_location_alert_show_interval", 0L)
            .panel("vigo地理位置权限弹框间隔", 0L);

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
     * The default LocationSetting is one instance made when the interface initializes.
     */
    SettingKey<LocationSetting> LOCATION_SETTING = new SettingKey<LocationSetting>("location_setting", new LocationSetting());

    SettingKey<Integer> ENABLE_NEW_USER_CAMERA_GUIDE = new SettingKey<Integer>("enable_new_user_camera_guide", 0)
            .panel("是否开启拍摄引导", 0);

    SettingKey<QualityStatConfig> QUALITY_STAT_CONFIG = new SettingKey<QualityStatConfig>("quality_stat_config", new QualityStatConfig())
            .panel("品质指标配置信息", null);

    SettingKey<Boolean> ALLOW_VIVO_DEEPLINK = new SettingKey<Boolean>("allow_vivo_deeplink", true)
            .panel("Vivo展示deeplink", true);

    SettingKey<Boolean> ALLOW_OPPO_DEEPLINK = new SettingKey<Boolean>("allow_oppo_deeplink", true)
            .panel("oppo展示deeplink", true);

    SettingKey<Boolean> ALLOW_HUAWEI_DEEPLINK = new SettingKey<Boolean>("allow_huawei_deeplink", true)
            .panel("huawei展示deeplink", true);

    /**
     * The default list is a single ArrayList made when the interface initializes. The key has no
     * panel call.
     */
    SettingKey<List<HuaweiDeepLinkModel>> HUAWEIDEEPLINK = new SettingKey<List<HuaweiDeepLinkModel>>("huawei_deep_link", new ArrayList<HuaweiDeepLinkModel>());

    /**
     * The default back label is given here with no panel call.
     */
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

    SettingKey<Boolean> DISABLE_DEBUG_FORCE_HTTPS = new SettingKey<Boolean>("disable_debug_force_https", false)
            .panel("禁止 debug 模式下 http 强制转为 https", false);

    SettingKey<Boolean> HOTSOON_H5_SKIP_SWITCH = new SettingKey<Boolean>("hotsoon_h5_skip_switch", true)
            .panel("H5跳转是否跳过SchemaActivtiy", true);

    SettingKey<Boolean> IS_COMMENT_JEDI = new SettingKey<Boolean>("is_comment_jedi", false)
            .panel("评论是否JEDI化", true);

    SettingKey<Boolean> HOTSOON_USER_PROFILE_AD_MANAGER_SHOW_SWITCH = new SettingKey<Boolean>("hotsoon_user_profile_ad_manager_show_switch", true)
            .panel("设置页面个人页广告管理显示开关", true);

    SettingKey<String> CIRCLE_MANAGER_TASK_H5_URL = new SettingKey<String>("circle_manager_task_h5_url","https://app.example/falcon/live_inapp/page/manager_mission/index.html")
        .panel("圈主任务H5页面的url","https://app.example/falcon/live_inapp/page/manager_mission/index.html");

}
