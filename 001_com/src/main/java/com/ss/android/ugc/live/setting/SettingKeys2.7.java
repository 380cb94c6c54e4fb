package com.ss.android.ugc.live.setting;
import com.google.gson.reflect.TypeToken;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.account.config.DeleteAccountConfig;
import com.ss.android.ugc.live.detail.comment.model.ImageModel2;
import com.ss.android.ugc.live.dialog.postpone.notification.NotificationDialogConfig;
import com.ss.android.ugc.live.main.bubble.MainGuideBubble;
import com.ss.android.ugc.live.profile.edit.model.GuideEditProfileModel;
import com.ss.android.ugc.live.profile.myprofile.model.DiversionTipsInfo;
import com.ss.android.ugc.live.safemode.config.SafeModeConfig;
import com.ss.android.ugc.live.ug.model.MaterialAuthServiceModel;
import com.ss.android.ugc.live.vcdgrant.config.VcdBottomBarConfig;
import com.ss.android.ugc.live.vcdgrant.config.VcdContentDialogConfig;
import com.ss.android.ugc.live.vcdgrant.config.VcdGrantFrequency;
import com.ss.android.ugc.live.vcdgrant.config.VcdRelationDialogConfig;
import com.ss.android.ugc.live.vigoupdate.DownloadPersonalDataModel;
import com.ss.android.ugc.live.vigoupdate.VigoUpdateData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All fields of an interface are implicitly public static final and are built when the interface
 * is first initialized. The first constructor argument is the setting name the value is read
 * under, and it does not always match the constant name, so search by the string before renaming
 * or reusing one.
 */
public interface SettingKeys2 {
    /**
     * Interval in days between GPS dialog showings. The default is 2.
     */
    SettingKey<Integer> ALL_GPS_DIALOG_SHOW_INTERVAL_DAY = new SettingKey<>("all_gps_dialog_show_interval_day", 2);
    SettingKey<SafeModeConfig> SAFE_MODE_CONFIG = new InvariantSettingKey<>("safe_mode_config", new SafeModeConfig());
    SettingKey<Long> VIGO_DRAW_CACHE_FETCH_INTERNAL = new SettingKey<>("launch_auto_go_detail_cache_fetch_interval", 0L);
    SettingKey<Long> VIGO_DRAW_CACHE_EXPIRED_INTERNAL = new SettingKey<>("launch_auto_go_detail_cache_expire_interval", 0L);
    /**
     * 1000L * 60 * 5 = 300000, which is five minutes when read as milliseconds. The fetch and
     * expire intervals both default to 0.
     */
    SettingKey<Long> VIGO_DRAW_CACHE_REMARK_INTERNAL = new SettingKey<>("launch_auto_go_detail_cache_remark_interval", 1000L * 60 * 5);

    /**
     * The value 1 selects the new style with the flash send button. When no value is delivered,
     * the original style stays.
     */
    SettingKey<Integer> VIGO_SEND_FLASH_TO_STRANGER_ENABLE = new SettingKey<>("vigo_send_flash_to_stranger_enable", 0)
            .panel("同城 Detail 页面样式改版, 1: 改版样式，添加flash发送按钮, 空: 原样式 ", 0);

    /**
     * The default is empty, so the guide text only appears when the server delivers it.
     */
    SettingKey<String> VIGO_SEND_STRANGER_FLASH_GUIDE_TEXT = new SettingKey<String>("vigo_send_stranger_flash_guide_text", "")
            .panel("同城 Detail 页新增发送火苗按钮的引导文案(需要下发)", "");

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
     * VCD_STYLE and VCD_TYPE are only for simulating the vcd authorization style and type in
     * tests.
     */
    SettingKey<Integer> VCD_STYLE = new SettingKey<>("vcd_style", 0).panel("测试用模拟vcd授权样式", 0);
    SettingKey<Integer> VCD_TYPE = new SettingKey<>("vcd_type", 0).panel("测试用模拟vcd授权类型", 0);

    /**
     * 主页上的气泡设置
     */
    SettingKey<MainGuideBubble> MAIN_GUIDE_BUBBLE = new SettingKey<>("guide_bubble", MainGuideBubble.class);

    SettingKey<Boolean> ENABLE_SIDEBAR_REQUEST_ON_OPEN = new SettingKey<>("enable_sidebar_request_on_open", true)
            .panel("侧边栏打开时是否请求 sidebar 接口", true);
    SettingKey<String> VIGO_GIF_SOURCE_TEXT = new SettingKey<>("vigo_gif_source_text", "TENOR")
            .panel("GIF提供方来源", "TENOR");
    SettingKey<Integer> SHORT_CUT_EMOIJ_ANIMATION_ENABLE = new SettingKey<>("short_cut_emoij_animation_enable", 0)
            .panel("用户浏览评论面板时快捷emoji表情是否弹出", 0);

    /**
     * Counted in seconds, so by default the emoji pops out 7 seconds after the comment panel is
     * browsed.
     */
    SettingKey<Long> SHORT_CUT_EMOIJ_ANIMATION_DELAY = new SettingKey<>("short_cut_emoij_animation_delay", 7L)
            .panel("用户浏览评论面板多少秒后快捷emoji表情弹出", 7L);

    /**
     * data saver ab 实验
     */
    SettingKey<Integer> DATA_SAVER_AB = new SettingKey<>("data_saver_ab", 0).panel("是否启用省流模式功能", 0);
    /**
     * The key falls back to an empty string, but the panel preset is read from R.string.d37 when
     * this interface is initialized.
     */
    SettingKey<String> PRIVACY_POLICY_CONTENT = new SettingKey<String>("privacy_policy_content", "").panel("隐私弹窗文案", ResourceUtils.getString(R.string.d37));
    SettingKey<MaterialAuthServiceModel> MATERIAL_AUTH_SERVICE_MODEL_SETTING_KEY = new SettingKey<>("hotsoon_material_authorization_popup", new MaterialAuthServiceModel());

    /**
     * 评论框外露评论动画展示时延
     */
    SettingKey<Long> VIGO_COMMENT_ANIM_DELAY_FOR_START =
            new SettingKey<Long>("vigo_comment_anim_delay_for_start", 5 * 1000L)
                    .panel("评论框外露评论动画展示时延", 5 * 1000L);

    SettingKey<Boolean> CLOSE_SWITCH_ACCOUNT_ENTRANCE = new SettingKey<>("close_switch_account_entrance", false).panel("关闭切换账号入口", false);

    SettingKey<Integer> VIDEO_LIVE_MIX_OPT = new SettingKey<Integer>("live_in_video_feed_optimize_enable", 0)
            .panel("视频直播混排优化", 0);

    SettingKey<Boolean> ENABLE_NEW_LIVESTREAM_IN_LIVE_VIDEO_MIX = new SettingKey<>("enable_new_livestream_in_live_video_mix", false).panel("混滑场景是否使用新拉流地址", false);

    /**
     * The setting is read under vigo_quick_emoji_reply_enable, whatever the constant is called.
     */
    SettingKey<Boolean> NOTIFICATION_SHOW_REPLAY = new SettingKey<>("vigo_quick_emoji_reply_enable", false)
            .panel("消息页面回复按钮", false);

    /**
     * Generic type arguments are erased at runtime, so Gson needs this type token to build
     * ImageModel2 elements instead of plain maps.
     */
    SettingKey<ArrayList<ImageModel2>> QUICK_REPLY_EMOJI_SET_SETTING_KEY =
            new SettingKey<>("quick_reply_emoji_set", new ArrayList<ImageModel2>())
                    .typeToken(new TypeToken<List<ImageModel2>>() {}.getType());

    /**
     * The key falls back to false while the panel is preset to true, so the two defaults must be
     * changed separately.
     */
    SettingKey<Boolean> GUIDE_EDIT_PROILE_NEW = new SettingKey<>("guide_edit_profile_new", false)
            .panel("资料修改引导AB", true);
    SettingKey<Boolean> GUIDE_EDIT_PROILE_FREQUENCY_DISABLE = new SettingKey<>("guide_edit_profile_frequency_disable", false)
            .panel("资料修改引导频控开关",false);
    SettingKey<GuideEditProfileModel> GUIDE_EDIT_PROILE = new SettingKey<>("user_should_modify_info_frequency", new GuideEditProfileModel());

    SettingKey<Integer> CAN_SEND_BIG_IMG_COMMENT = new SettingKey<>("allow_send_big_img_comment",0)
            .panel("是否能发大图评论", 0);

    SettingKey<Integer> AUTHORIZE_RELATION_LOADING_SECOND = new SettingKey<>("authorize_relation_loading_second",3)
            .panel("关闭切换账号入口", 3);

    SettingKey<Boolean> COMMENT_TEXT_PRECOMPUTED = new SettingKey<>("comment_text_precomputed", false);
    SettingKey<Integer> COMMENT_ITEM_PREPARE = new SettingKey<>("comment_item_prepare", 0);

    SettingKey<String> DETAIL_CHAT_JOIN_TEXT = new SettingKey<String>("video_chat_record_text", "参与").panel("聊一聊详情页进拍摄的文字", "参与");

    /**
     * Unlike the other panel entries, this one is preset to null.
     */
    SettingKey<NotificationDialogConfig> PUSH_RECHECK_DIALOG_CONFIG =
            new SettingKey<>("push_recheck_dialog_config", NotificationDialogConfig.class)
                    .panel("首页通知权限开启弹窗配置", null);

    // feed 进入详情页的两种逻辑
    SettingKey<Integer> SIMPLE_LIVE_DRAW = new SettingKey<>("simple_live_draw", 0)
            .panel("feed直播draw流：0:内流滑出完整直播间1:内流滑出简版直播间，简版进完整版不可滑动", 0);


    SettingKey<Integer> USE_NEW_MESSAGE_TAB = new SettingKey<>("hotsoon_message_tab_style", 0)
            .panel("是否使用新的消息tab", 0);


    /**
     * 评论面板打开后的 FPS 采样时长，默认 1000。
     */
    SettingKey<Integer> COMMENT_OPEN_FPS_DURATION = new SettingKey<>("comment_open_fps_duration", 1000);

    SettingKey<Boolean> SLIDE_MENU_ASYNC_VIEW = new SettingKey<>("slide_menu_async_view", true)
            .panel("侧边栏 View 异步初始化", true);
    SettingKey<Boolean> SLIDE_MENU_CLEAR_WHEN_INIT = new SettingKey<>("slide_menu_clear_when_init", true)
            .panel("侧边栏初始化时 clear", true);
    SettingKey<Boolean> SLIDE_MENU_ASYNC_WIDGET = new SettingKey<>("slide_menu_async_widget", false)
            .panel("侧边栏 Widget 异步初始化", false);
    SettingKey<Boolean> JEDI_DISPOSE_IN_THREAD = new SettingKey<>("jedi_dispose_in_thread", false)
            .panel("Jedi player 在子线程 dispose", false);
    SettingKey<Boolean> APP_ALERT_WAIT_DID = new SettingKey<>("app_alert_wait_did", false)
            .panel("did 生成后再发 app_alert", false);

    SettingKey<String> LIVE_AUDIO_ANIMATION_RESOURCE = new SettingKey<>("live_audio_animation_resource", "https://static.example/obj/live/webp/audio_live.webp")
            .panel("语音直播预览动画资源", "https://static.example/obj/live/webp/audio_live.webp");

    String[] DEFAULT_LIVE_AUDIO_BG = new String[]{
            "https://static.example/obj/live/live_bg/live_audio_bg_o.png",
            "https://static.example/obj/live/live_bg/live_audio_bg_j.png"
    };
    /**
     * Each new ArrayList copies DEFAULT_LIVE_AUDIO_BG, so the default and the panel preset are
     * separate, growable lists. Arrays.asList alone would give a fixed-size view backed by the
     * shared array.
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

    SettingKey<Boolean> VIGO_REALTIME_MSG = new SettingKey<>("vigo_realtime_msg", false)
            .panel("是否展示实时消息", false);

    /**
     * The start_page value is percent-encoded and decodes to pages/flame/manage?enter_from=my_tab.
     * It must stay encoded so its own ? and = are not read as parameters of the outer schema. The
     * key default and the panel preset repeat the same string, so edit both.
     */
    SettingKey<String> FLAME_V2_MANAGER_SCHEMA = new SettingKey<>("flame_v2_manager_schema", "sslocal://microapp?app_id=YOUR_MICROAPP_ID&start_page=pages%2Fflame%2Fmanage%3Fenter_from%3Dmy_tab")
            .panel("v2火苗管理页schema", "sslocal://microapp?app_id=YOUR_MICROAPP_ID&start_page=pages%2Fflame%2Fmanage%3Fenter_from%3Dmy_tab");

    SettingKey<Boolean> FEED_PENDANT_LOOP = new SettingKey<>("feed_pendant_loop", true)
            .panel("Feed 挂件 lottie 动画是否重复播放", true);
    SettingKey<Boolean> DETAIL_PENDANT_LOOP = new SettingKey<>("detail_pendant_loop", true)
            .panel("视频详情页挂件 lottie 动画是否重复播放", true);

    SettingKey<Integer> VIGO_NEW_USER_PROFILE_SHOW = new SettingKey<>("vigo_new_user_profile_show", 0)
            .panel("vigo是否展示新版的他人页/个人页", 0);

    SettingKey<Boolean> ALLOW_AD_COOPERATION = new SettingKey<>("allow_ad_cooperation", true)
            .panel("是否允许广告落地页展示广告合作", true);

    SettingKey<Boolean> HTS_ENABLE_SHOW_COMMON_QUESTION = new SettingKey<>("hts_enable_show_common_question", false)
            .panel("是否展示常见问题", false);

    SettingKey<Integer> BOTTOM_NAVIGATION_AB = new InvariantSettingKey<>("hs_bottom_navigation_ab",0 )
            .panel("火山底导航实验", 0);

    /**
     * For this many days after a user is new, gecko downloads are skipped. The default is 1.
     */
    SettingKey<Integer> NEW_USER_GECKO_DELAY_DAY = new SettingKey<>("new_user_gecko_delay_day", 1)
            .panel("新用户不做gecko下载的天数", 1);

    /**
     * The key falls back to false while the panel is preset to true.
     */
    SettingKey<Boolean> DISCOVERY_BANNER_EVENT_ONRESUME = new SettingKey<>("discovery_banner_event_onresume",false)
            .panel("新版发现页Banner热启回来是否上报 show 埋点", true);
    SettingKey<Boolean> DISABLE_COMMENT_ITEM_ANIM = new InvariantSettingKey<>("disable_comment_item_anim", false).panel("关闭评论面板Item头像动画", true);
    SettingKey<Boolean> PROFILE_ITEM_COVER_CUT = new InvariantSettingKey<>("profile_item_cover_cut", false).panel("个人页item封面bitmap根据imageView大小裁剪", true);
    /**
     * Kotlin companion properties are reached from Java through Companion getters. The key default
     * and the panel preset both come from INVALID_DATA.
     */
    SettingKey<VigoUpdateData> VIGO_UPGRADE_POPUP = new SettingKey<>("vigo_upgrade_popup", VigoUpdateData.Companion.getINVALID_DATA())
            .panel("下载TikTok的弹窗", VigoUpdateData.Companion.getINVALID_DATA());

    /**
     * The key falls back to 0 while the panel is preset to 1.
     */
    SettingKey<Integer> VIGO_ENABLE_IPL_ENTRANCE = new SettingKey<>("enable_ipl_entrance", 0)
            .panel("vigo板球专区入口开关", 1);

    SettingKey<String> VIGO_IPL_ENTRANCE_URL = new SettingKey<>("vigo_ipl_entrance_url", "");

    /**
     * After the cricket pendant disappears, it is not shown again for this many days. The default
     * is 5.
     */
    SettingKey<Integer> VIGO_IPL_PANDANT_DURATION = new SettingKey<>("ipl_pandant_duration", 5)
            .panel("板球挂件消失N天内不再展示", 5);

    /**
     * The key falls back to false while the panel is preset to true.
     */
    SettingKey<Boolean> CLEAR_FEED_ITEM_DATA = new InvariantSettingKey<>("clear_feed_item_data", false)
            .panel("解析FeedItem中的data后 清除此对像", true);


    SettingKey<DiversionTipsInfo> HTS_VIGO_DIVERSION_SHOW = new SettingKey<>("hts_vigo_diversion_show", new DiversionTipsInfo())
            .panel("ProfileTab是否展示引流资源位置", new DiversionTipsInfo());

    SettingKey<Boolean> LOGIN_INS_HIDDEN_CANCEL_BUTTON = new SettingKey<>("login_ins_hidden_cancel_button", false)
            .panel("Ins用户绑定提示弹窗是否展示", false);

    /**
     * The key default is built with 0 and the panel preset with 1. Both use an empty string as the
     * second argument.
     */
    SettingKey<DownloadPersonalDataModel> DOWNLOAD_PERSONAL_DATA_MODEL = new SettingKey<>("download_personal_data_model", new DownloadPersonalDataModel(0, ""))
            .panel("下载个人数据配置", new DownloadPersonalDataModel(1, ""));

    SettingKey<DeleteAccountConfig> DELETE_ACCOUNT_ENTRANCE = new SettingKey<>("delete_account_entrance", new DeleteAccountConfig())
            .panel("注销账号入口", new DeleteAccountConfig());
}
