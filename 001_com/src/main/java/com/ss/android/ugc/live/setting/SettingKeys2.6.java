package com.ss.android.ugc.live.setting;

import com.ss.android.ugc.core.model.LoginScenesTips;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.live.dialog.FrequencySetting;
import com.ss.android.ugc.live.setting.model.UserPrivacyOpt;
import com.ss.android.ugc.live.setting.model.VideoGrandConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

// Setting keys for feature switches, UI copy, and GPS/LBS configuration, each with a default value.
public interface SettingKeys2 {
    SettingKey<String> CIRCLE_BAN_MANAGE_H5_URL = new SettingKey("circle_ban_manage_h5_url", "https://h5.example/falcon/live_inapp/page/circle_ban_list/index.html").panel("圈子封禁管理H5页面的url", "https://h5.example/falcon/live_inapp/page/circle_ban_list/index.html");
    SettingKey<String> CIRCLE_MANAGER_RECRUITING_TEXT = new SettingKey("circle_manager_recruiting_text", "本圈诚招圈主一名，欢迎热情有爱的你前来~有意者点击").panel("圈子圈主招募文案", "本圈诚招圈主一名，欢迎热情有爱的你前来~有意者点击");
    SettingKey<String> EXCITATION_BUBBLE_TEXT = new SettingKey("reward_bubble_guide_text", "看广告领金币\n可以兑换现金").panel("气泡文案", "看广告领金币\n可以兑换现金");
    SettingKey<String> EXCITATION_WITHDRAW_ENTRY = new SettingKey("reward_withdraw_entry_text", "可在“钱包-我的收益-金币”查看和兑换").panel("弹窗的文案提现入口部分", "可在“钱包-我的收益-金币”查看和兑换");
    SettingKey<Boolean> ENABLE_LIVE_WALL_PAPER_WITH_USE_OTHER_APK = new SettingKey("enable_live_wall_paper_with_use_other_apk", true).panel("是否使用独立的插件apk方式展示动态壁纸", true);
    SettingKey<Boolean> ENABLE_USE_LIVE_WALL_PAPER = new SettingKey("enable_use_live_wall_paper", false).panel("是否可以使用动态壁纸", false);
    SettingKey<Boolean> ENABLE_USE_LIVE_WALL_PAPER_VIGO = new SettingKey("enable_use_live_wall_paper_vigo", false).panel("vigo是否可以使用动态壁纸", false);
    SettingKey<Float> FEED_AD_GESTURE_FRACTION = new SettingKey("feed_ad_gesture_fraction", 1.0F).panel("大视窗指间互动手势识别最低分数", 1.0F);
    SettingKey<String> FEED_AD_GESTURE_PAINT_COLOR = new SettingKey("feed_ad_gesture_paint_color", "#ffffff").panel("大视窗指间互动画笔颜色", "#ffffff");
    SettingKey<Integer> FEED_AD_GESTURE_PAINT_WIDTH = new SettingKey("feed_ad_gesture_paint_width", 10).panel("大视窗指间互动画笔宽度", 10);
    SettingKey<String> FEED_AD_GESTURE_GUIDE_TEXT = new SettingKey("feed_ad_gesture_guide_text", "笔画爱心，和鹿晗绝色双椒").panel("大视窗指间互动引导文案", "笔画爱心，和鹿晗绝色双椒");
    /**
     * The key default and the panel default are separate empty maps, so filling one leaves the
     * other empty.
     */
    SettingKey<HashMap<String, Float>> FEED_AD_GESTURE_TIPS_FRAME = new SettingKey("feed_ad_gesture_tips_frame", new HashMap()).panel("大视窗指间互动模版图片", new HashMap());
    SettingKey<Long> DETAIL_ANIM_DURATION = new SettingKey("detail_anim_duration", 750L).panel("详情页自定义动画时长", 750L);
    SettingKey<Long> DETAIL_OUT_ANIM_DELAY = new SettingKey("detail_out_anim_delay", 1000L).panel("详情页自定义动画 revert delay时长", 1000L);
    static final String[] DEFAULT_FEED_AD_GESTURE_PICS = new String[]{"https://cdn.example/obj/brand/pic_1.png", "https://cdn.example/obj/brand/pic_2.jpg", "https://cdn.example/obj/brand/pic_3.jpg"};
    /**
     * Each default is a fresh ArrayList copied from the shared array. The list is resizable,
     * unlike the fixed-size Arrays.asList view. Changing the list leaves the array and the other
     * default untouched.
     */
    SettingKey<ArrayList<String>> FEED_AD_GESTURE_PICS = new SettingKey("feed_ad_gesture_pics", new ArrayList(Arrays.asList(DEFAULT_FEED_AD_GESTURE_PICS))).panel("大视窗指间互兜底开关门动画图片", new ArrayList(Arrays.asList(DEFAULT_FEED_AD_GESTURE_PICS)));
    SettingKey<Boolean> ENABLE_ADAPTER_RESET = new SettingKey("enable_adapter_reset", true).panel("全屏适配切换视频时 reset event", true);
    SettingKey<Integer> SHOW_USER_SOCIAL_RELATION = new SettingKey("show_user_social_relation", 0).panel("社交关系外显", 0);
    SettingKey<Boolean> ENABLE_DEVICE_INFO = new SettingKey("enable_device_info", true).panel("使用 device_info 库收集安装列表", true);
    /**
     * The three modes in the panel text: 0 hides the switch, 1 shows it only to users with GPS on,
     * 2 shows it to everyone.
     */
    SettingKey<Integer> CITY_CHOOSE_ENTRANCE = new SettingKey("city_choose_entrance", 0).panel("同城feed展示切换城市：0不展示，1只对开启gps的用户展示，2全展示", 1);
    SettingKey<Integer> PRIVACY_SETTING_PROFILE_VISIT_RECORDS_ENABLED = new SettingKey("privacy_setting_profile_visit_records_enabled", 0).panel("隐私设置中是否支持隐藏访问他人主页记录", 0);
    /**
     * Per the panel text, a value below 1 is a fraction of the duration and a value above 1 is
     * seconds. The default 0.5 therefore falls on the fraction side.
     */
    SettingKey<Double> USEFUL_VOTER_APPEAR_CONTROL = new SettingKey("userful_voter_appear_control", 0.5D).panel("有用投票贴纸出现时间，下发数字小于时表示出现的时间比例，大于1时表示出现的时间，单位秒", 0.5D);
    /**
     * Matches one tag such as "<b>" or "</p>": a '<', at least one character other than '>', then
     * '>'. An empty "<>" is not matched.
     */
    SettingKey<String> POI_INSPIRE_HTML_PATTERN = new SettingKey("poi_inspire_html_pattern", "<[^>]+>").panel("Html格式正则pattern", "<[^>]+>");
    /**
     * Built from the model class rather than a default value. The panel still gets its own new
     * LoginScenesTips instance.
     */
    SettingKey<LoginScenesTips> DATA_LOGIN_SCENES = new SettingKey("data_login_scenes", LoginScenesTips.class).panel("观看视频调起登录面板", new LoginScenesTips());
    SettingKey<Integer> ENABLE_SELECT_LOCATION = new SettingKey("enable_location_chooser_view", 0).panel("vigo是否允许在资料编辑页选择城市", 0);
    /**
     * Only a key name and default are given, so no panel entry exists.
     */
    SettingKey<String> DO_NOT_SELL_DATA = new SettingKey("do_not_sell_data_config_v2", "");
    SettingKey<Boolean> ENABLE_SELL_DATA_ENTRANCE = new SettingKey("enable_sell_data_entrance", false);
    /**
     * Valid values are 0 to 3, as listed in the panel text. Any other value has no listed style.
     */
    SettingKey<Integer> CAMERA_ENTRANCE_STYLE = new SettingKey("camera_entrance_style", 0).panel("拍摄icon位置调整 0:默认右上角icon 1:滑动消失+号 2:固定+号 3:登陆气泡", 0);
    SettingKey<Boolean> ALLOW_AD_DRAW_CACHE = new SettingKey("allow_ad_draw_cache", false).panel("是否允许广告在draw中缓存， false不允许，true允许", false);
    SettingKey<Boolean> ALLOW_NETWORK_BOOT_RESTRICT = new SettingKey("allow_network_boot_restrict", true).panel("启动时限制网络请求并发数量", true);
    /**
     * 31457280 is 30 × 1024 × 1024.
     */
    SettingKey<Integer> MAX_DOWNLOAD_SIZE = new SettingKey("max_download_size", 31457280).panel("广告下载的最大限制", 31457280);
    SettingKey<Long> POI_ENTRY_ANIM_TIME = new SettingKey("poi_entry_animate_time", 3000L).panel("poi入口动画展现时间", 3000L);
    SettingKey<Boolean> FOLLOW_TO_COMMENT = new SettingKey("follow_to_comment", true).panel("评论优化关注", true);
    SettingKey<Boolean> OUTTER_REPLY_COMMENT = new SettingKey("outter_reply_comment", false).panel("评论外露回复", true);
    SettingKey<Integer> FLAME_CHARGE_PANNEL_UI_STYLE = new SettingKey("flame_send_pannel_style", 0).panel("火苗充值面板样式", 1);
    SettingKey<Boolean> ENABLE_LINK_AD_DOWNLOAD = new SettingKey("enable_link_ad_download", true).panel("详情页广告link是否允许下载", true);
    SettingKey<com.ss.android.ugc.live.setting.model.SettingDummyInfo> SETTING_TEST_INFO = (new SettingKey("dummy_settings", new com.ss.android.ugc.live.setting.model.SettingDummyInfo())).panel("演练测试用", new com.ss.android.ugc.live.setting.model.SettingDummyInfo());
    SettingKey<String> USER_PROFILE_VIGO_FAMILY_LABEL = new SettingKey("profile_vigo_family_label", "Vigo Family").panel("profile页的vigo family文案", "Vigo Family");
    SettingKey<String> VIGO_FAMILY_OPEN_SCHEMA_URL = new SettingKey("vigo_family_jump2H5_url", "https://cdn.example/obj/brand/pic_2.jpg").panel("vigo_family点击跳转H5的入口", "https://cdn.example/obj/brand/pic_2.jpg");
    /**
     * 9223372036854775 is Long.MAX_VALUE divided by 1000 and truncated, so multiplying it by 1000
     * still fits in a long. One shared instance serves as both the key default and the panel
     * default.
     */
    VideoGrandConfig DEFAULT_VIDEO_GRAND_CONFIG = new VideoGrandConfig(30, 0L, 9223372036854775L);
    SettingKey<VideoGrandConfig> VIDEO_GRAND_SETTING = (new SettingKey("video_grand_setting", DEFAULT_VIDEO_GRAND_CONFIG)).panel("璀璨盛典视频盛典设置", DEFAULT_VIDEO_GRAND_CONFIG);
    SettingKey<Integer> FLAME_LOCATION_PRIVA_APPEND = new SettingKey("can_show_privacy_location_flame_info", 0).panel("火苗隐私设置地理补充", 0);
    SettingKey<Integer> HOTVIEW_REMOVE_30_MIN = new SettingKey("hotview_remove_30min", 0);
    SettingKey<Integer> CLICK_COMMENT_SHOW_KEYBOARD = new SettingKey("enable_empty_comments_auto_active_inputbar", 0).panel("点击评论按钮调起输入面板", 0);
    SettingKey<Integer> ENABLE_VIDEO_CHAT = new SettingKey("enable_video_chat", 0).panel("是否开启聊一聊", 0);
    SettingKey<Boolean> VIDEO_CHAT_DETAIL_ENABLE_SEND_FLAME = new SettingKey("video_chat_detail_enable_send_flame", false).panel("唠嗑类视频详情页是否放出火苗打赏", false);
    /**
     * Built from the model class like DATA_LOGIN_SCENES, but the panel default here is null rather
     * than an instance.
     */
    SettingKey<UserPrivacyOpt> USER_PRIVACY_OPT = new SettingKey("user_privacy_opt", UserPrivacyOpt.class).panel("user_privacy_opt", (UserPrivacyOpt)null);
    /**
     * The order is minimum first, then maximum, per the panel text: 2 and 15. Arrays.asList gives
     * a fixed-size list, so elements can be replaced but not added or removed.
     */
    SettingKey<List<Integer>> AUDIO_COMMENT_TIME_LIMIT = new SettingKey("audio_record_time", Arrays.asList(2, 15)).panel("语音评论录制的最小、最大时长)", Arrays.asList(2, 15));
    SettingKey<Integer> ENABLE_AUDIO_COMMENT = new SettingKey("vigo_voice_comment_enabled", 0).panel("是否允许发送语音评论)", 0);
    SettingKey<Integer> AUDIO_COMMENT_UI_OPTIMIZE = new SettingKey("vigo_voice_comment_style", 0).panel("是否开启语音评论UI优化实验)", 0);
    /**
     * Per the panel text, 0 is the External client pinned to HTTP/1.1, 1 is OkHttpForMedia and 2
     * is OkHttpForApi.
     */
    SettingKey<Integer> DOWNLOAD_OKHTTP_TYPE = new SettingKey("download_okhttp_type", 0).panel("下载 OkHttp3DownloadHttpService 使用的 OkHttpClient 类型。0: 指定 protocol HTTP/1.1 的 External 实例; 1: OkHttpForMedia; 2: OkHttpForApi", Integer.valueOf(0));
    SettingKey<String> DOWNLOAD_SKIN_URL = new SettingKey("download_skin_url", "").panel("皮肤资源包下载链接 ", "");
    /**
     * Per the panel text, 0 is the original layout while 1 and 2 select the new feed styles.
     */
    SettingKey<Integer> FEED_CITY_UI_AB = new InvariantSettingKey("feed_city_810_ui_ab", 0).panel("同城FEED页UI改版AB, 1:Feed样式1，2:Feed样式2, 0：原样式 ", Integer.valueOf(0));
    /**
     * The meaning of 0 is reversed from FEED_CITY_UI_AB: here 0 is the redesigned layout, and only
     * an absent value keeps the original.
     */
    SettingKey<Integer> CITY_DETAIL_UI_AB = new InvariantSettingKey("city_detail_810_ui_ab", 0).panel("CITY Detail 页面样式改版， 0: 改版样式， 空： 原样式 ", Integer.valueOf(0));
    /**
     * The LBS/GPS keys below all default to FrequencySetting(2, 0, 0, true). Each key gets its own
     * instance, so changing one default leaves the others alone. None of them has a panel entry.
     */
    SettingKey<FrequencySetting> VIDEO_SUBMIT_LBS_CONFIG = new SettingKey("video_submit_gps_config", new FrequencySetting(2, 0, 0, true));
    SettingKey<FrequencySetting> PROFILE_ENTER_LBS_CONFIG = new SettingKey("profile_enter_gps_config", new FrequencySetting(2, 0, 0, true));
    SettingKey<FrequencySetting> LIVE_NEARBY_ENTER_LBS_CONFIG = new SettingKey("live_nearby_enter_gps_config",  new FrequencySetting(2, 0, 0, true));
    SettingKey<Boolean> IS_OPEN_GPS_GUIDE = new SettingKey("is_open_gps_guide_820", false).panel("是否开启gps 引导", false);
    SettingKey<Integer> PROFILE_ENTER_REJECT_MAX_COUNT = new SettingKey("profile_enter_reject_max_count", 2).panel("个人profile lbs 弹窗拒绝n次后永久消失", 2);
    SettingKey<Integer> LIVE_NEARBY_ENTER_REJECT_MAX_COUNT = new SettingKey("profile_enter_reject_max_count", 2).panel("直播附近弹窗拒绝n次后永久消失", 2);
    SettingKey<FrequencySetting> VIGO_CITY_GPS_CONFIG = new SettingKey("vigo_city_gps_config", new FrequencySetting(2, 0, 0, true));
    SettingKey<FrequencySetting> VIGO_VIDEO_SUBMIT_GPS_CONFIG = new SettingKey("vigo_video_submit_gps_config",  new FrequencySetting(2, 0, 0, true));
    SettingKey<Boolean> VIGO_IS_OPEN_GPS_GUIDE = new SettingKey("vigo_is_open_gps_guide_820", false).panel("vigo是否开启gps引导", false);
    SettingKey<FrequencySetting> VIGO_CITY_LBS_CONFIG = new SettingKey("vigo_city_lbs_config",  new FrequencySetting(2, 0, 0, true));
    SettingKey<FrequencySetting> VIGO_VIDEO_SUBMIT_LBS_CONFIG = new SettingKey("vigo_video_submit_lbs_config", new FrequencySetting(2, 0, 0, true));
    SettingKey<Integer> VIGO_CITY_LBS_ALERT_DELAY = new SettingKey("vigo_city_lbs_alert_delay", 0);
}
