/*
 * Declares the app's remote setting keys as constants. Each constant pairs a string key with
 * either a default value or a model class, and most also chain panel(...) with a Chinese label and
 * a value. Values are read through getValue(), as the static helpers at the end do. Those helpers
 * read LOGIN_GUIDE on each call and turn its per-scene login texts and image URLs into display
 * values. Prompt texts fall back to string resources, and in the home upper-right and comment
 * scenes that fallback also depends on USE_PHONE_LOGIN_PANEL; image getters fall back to null and
 * the flash getters to an empty string.
 */
package com.ss.android.ugc.core.setting;

import android.text.TextUtils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.LoginGuideConfig;
import com.ss.android.ugc.core.model.account.CountryCode;
import com.ss.android.ugc.core.model.updateguide.UpdateGuideConfig;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Interface fields are implicitly public static final, so each key object is built once when the
 * interface is initialised and is then shared by every reader. The static methods are implicitly
 * public and must be called as CoreSettingKeys.name(), not through an implementing class.
 */
public interface CoreSettingKeys {
    /**
     * Most keys follow this pattern: the first argument is the string key and the second is the
     * default, whose type fixes T. panel(...) then takes a label, a value and sometimes strings
     * that describe each option, and its result is what the constant holds.
     */
    SettingKey<Boolean> ENABLE_QQ_LOGIN_WHILE_UNINSTALL = new SettingKey<>("android_enable_qq_login_while_uninstall", false).panel("未安装QQ时是否显示QQ登录，默认不显示", false);
    SettingKey<Boolean> ENABLE_IMAGE_DEFAULT_565 = new SettingKey<>("enable_image_default_565", true).panel("是否默认开启565", true);
    /**
     * The f suffix makes the default a float so it boxes to Float; a plain 1.0 is a double and
     * would not match SettingKey<Float>.
     */
    SettingKey<Float> SLIDE_WITH_FINGER_SPEED = new SettingKey<>("slide_with_finger_speed", 1.0f).panel("跟手滑动速度", 1.0f);
    SettingKey<Boolean> ENABLE_INCREASE_DETAIL_VERTICAL_SLIDE_ANGLE = new SettingKey<>("enable_increase_detail_vertical_slide_angle", false).panel("是否开启详情页滑动的角度优化", false);
    /**
     * Only the model class is given here, with no default object and no panel call, which is why
     * every helper below checks getValue() for null before using the config.
     */
    SettingKey<LoginGuideConfig> LOGIN_GUIDE = new SettingKey<>("login_guide_config", LoginGuideConfig.class);

    // 我的 Tab 是否显示下载任务，默认 0 不显示，1 显示
    SettingKey<Integer> PROFILE_DOWNLOAD_STYLE = new SettingKey<>("profile_download_style", 0).panel("我的 tab 是否显示下载任务", 0, "0: 不显示", "1: 显示");

    /**
     * 是否放开私信限制，默认false代表是互相关注才能发私信，true代表关注即可发私信
     */
    SettingKey<Boolean> LIFT_CHAT_RESTRICTION = new SettingKey<>("ichat_restrict_range", false).panel("是否放开私信开关",
            false, "true:表示放开限制，关注就能发私信", "false:表示互关才能发私信");

    /**
     * 国家码下发
     */
    SettingKey<CountryCode[]> COUNTRY_CODE_LIST = new SettingKey<>("country_code_maps", CountryCode[].class).panel("国家码下发", null);

    /**
     * 地区
     */
    SettingKey<String> REGION = new SettingKey<>("region", "");

    // 图片下载线程个数
    SettingKey<Integer> IMAGE_DOWNLOAD_THREAD_SIZE = new SettingKey<>("image_download_thread_size", 8);

    /**
     * The constructor default and the panel value are the same literal, so a change to one should
     * be made to the other as well.
     */
    SettingKey<String> AD_KEY_EVENT_PREFIX = new SettingKey<>("ad_key_event_prefix", "ad_").panel("核心埋点广告 event 前缀", "ad_");

    /**
     * Per its label, the app's maximum available memory is divided by this number to get the
     * Fresco cache limit. For example, 192 MB divided by the default 6 gives 32 MB.
     */
    SettingKey<Integer> FRESCO_MAX_MEMORY_DIVISOR = new SettingKey<>("FRESCO_MAX_MEMORY_DIVISOR", 6).panel("Fresco 最大缓存，是用 app 最大可用内存，除以这个数", 6);
    /**
     * Per the label, this caps the number of entries in the Fresco cache, as opposed to their
     * total size.
     */
    SettingKey<Integer> FRESCO_MAX_CACHE_ITEM_COUNT = new SettingKey<>("FRESCO_MAX_CACHE_ITEM_COUNT", 256).panel("Fresco 缓存中的最大元素个数", 256);
    SettingKey<Integer> FRESCO_EVICTION_QUEUE_MAX_ITEM_COUNT = new SettingKey<>("FRESCO_EVICTION_QUEUE_MAX_ITEM_COUNT", 128).panel("Fresco 准备清除但尚未被删除的元素的最大个数", 128);
    /**
     * Per the label, this divides the Fresco cache limit from FRESCO_MAX_MEMORY_DIVISOR.
     * Continuing the example, 32 MB divided by the default 2 gives 16 MB for entries that are
     * waiting to be evicted.
     */
    SettingKey<Integer> FRESCO_MAX_MEMORY_EVICTION_DIVISOR = new SettingKey<>("FRESCO_MAX_MEMORY_EVICTION_DIVISOR", 2).panel("Fresco 准备清除但尚未被删除的元素的最大缓存，是用 Fresco 最大缓存，除以这个数", 2);
    /**
     * The label gives the unit as MB, so the default 10 means 10 MB for a single cached entry.
     */
    SettingKey<Integer> FRESCO_CACHE_ITEM_MAX_MEMORY_SIZE = new SettingKey<>("FRESCO_CACHE_ITEM_MAX_MEMORY_SIZE", 10).panel("Fresco 缓存中单个元素的最大体积，单位 MB", 10);
    /**
     * Per the label, this switch decides whether Fresco trims its caches inside onTrimMemory.
     */
    SettingKey<Boolean> FRESCO_TRIM_MEMORY_ON = new SettingKey<>("FRESCO_TRIM_MEMORY_ON", true).panel("Fresco 在 onTrimMemory 中 trim", true);

    SettingKey<String> SHARE_DESC_SUFFIX = new SettingKey<>("share_desc_suffix", "");
    SettingKey<String> SHARE_DESC_SUFFIX_URL = new SettingKey<>("share_desc_suffix_url", "");
    SettingKey<String> TRACKING_CUSTOM_UA = new SettingKey<>("tracking_custom_ua_format", "").panel("自定义 UA", "");
    SettingKey<Boolean> ENABLE_CLIPBOARD = new SettingKey<>("enable_clipboard", true);

    /**
     * Arrays.asList returns a fixed-size list, so calling add or remove on this default list
     * throws UnsupportedOperationException.
     */
    SettingKey<List<String>> APP_LINK_BLACK_LIST = new SettingKey<>("app_link_black_list", Arrays.asList("com.android.browser"));
    /**
     * The extra option strings after the value describe what true and false mean for the panel.
     */
    SettingKey<Boolean> SHARE_HIDE_USER_INFO = new SettingKey<>("share_url_should_hide_user_info", false).panel("分享时隐藏拼接用户信息", false, "true:隐藏", "false:不隐藏");

    /**
     * 是否主动上传alog，默认true
     */
    SettingKey<Boolean> ENABLE_ALOG_ACTIVE_UPLOAD = new SettingKey<>("enable_alog_active_upload", true).panel("是否允许vigo alog主动上报", true);
    /**
     * Per the label, this is the number of entries kept by the user cache, with a default of 20.
     */
    SettingKey<Integer> USER_CACHE_SIZE = new SettingKey<>("USER_CACHE_SIZE", 20).panel("UserCenter 中缓存数量", 20);
    /**
     * The default and the panel value are the same string literal, and any change has to keep them
     * identical.
     */
    SettingKey<String> TRACKING_SKIP_PARAMS = new SettingKey<>("tracking_skip_params", "__1112_t_sk_v__").panel("tracking 不添加反作弊参数", "__1112_t_sk_v__");
    SettingKey<Boolean> USE_UNIFIED_THREAD_POOL = new SettingKey<>("use_unified_thread_pool", true).panel("使用统一的线程池", true);
    SettingKey<Boolean> ENABLE_MULTI_PROCESS_WEBVIEW_HOOK = new SettingKey<>("enable_multi_process_webview_hook", true).panel("解决火山在 Android P 上 webview 多进程下 crash", true);

    /**
     * The default and the panel value are two separate SettingVersionInfo objects, so changing one
     * instance does not affect the other.
     */
    SettingKey<SettingVersionInfo> SETTINGS_VERSION = new SettingKey<>("settings_version_info", new SettingVersionInfo()).panel("当前settings_version", new SettingVersionInfo());

    /**
     * 在 Activity onPause 时设置 TextureView gone
     */
    SettingKey<Boolean> GONE_TEXTURE_WHEN_PAUSE = new SettingKey<>("gone_texture_when_pause", true).panel("在 Activity onPause 时设置 TextureView gone", true);

    /**
     * 打开 Push 多进程保活
     */
    SettingKey<Boolean> ENABLE_PUSH_MULTI_PROCESS_DAEMON = new SettingKey<>("enable_push_multi_process_daemon", false).panel("打开 Push 多进程保活", false);

    /**
     * Unlike most keys here, this one is built as an InvariantSettingKey and has no panel call.
     */
    SettingKey<AnrOptimizeOption> ANR_OPTIMIZE_OPTION = new InvariantSettingKey<AnrOptimizeOption>("anr_optimize_option", new AnrOptimizeOption());

    /**
     * Built the same way as ANR_OPTIMIZE_OPTION: an InvariantSettingKey with a default model
     * object and no panel call.
     */
    SettingKey<MemoryLeakFixOption> MEMORY_LEAK_FIX_OPTION = new InvariantSettingKey<MemoryLeakFixOption>("memory_leak_fix_option", new MemoryLeakFixOption());

    /**
     * getLoginPromptForHomeUpperRight and getLoginPromptForComment read this key, but only when
     * the server prompt text is empty.
     */
    SettingKey<Boolean> USE_PHONE_LOGIN_PANEL = new SettingKey<>("use_phone_login_panel", false).panel("是否采用新版登录面板", false);

    // 是否允许一键绑定
    SettingKey<Boolean> ENABLE_ONEKEY_BIND = new SettingKey<>("enable_onekey_bind", false).panel("是否允许一键绑定", false);

    /**
     * Per its label, this integer setting configures the crash fix task, with a default of 1.
     */
    SettingKey<Integer> CRASH_FIX_TASK_CONFIG = new SettingKey<>("crash_fix_task_config", 1).panel("CrashFixTask 的配置", 1);

    SettingKey<Boolean> SYS_OPTIMIZER_TASK = new SettingKey<>("sys_optimizer_task", true).panel("SysOptimizerTask 开关", true);

    SettingKey<Integer> LOOPER_TAKE_OVER_INTERCEPTORS = new SettingKey<>("looper_take_over_interceptors", 255).panel("接管 Looper 时用到的拦截器配置", 255);

    SettingKey<Boolean> SP_ANR_OPT = new SettingKey<>("sp_anr_opt", true).panel("SharedPreference ANR 优化", true);

    SettingKey<Integer> ONE_KEY_LOGIN_STATUS = new SettingKey<>("one_key_login_status", 0).panel("一键登录状态监控", 0);

    SettingKey<Boolean> ENABLE_LOGIN_BY_TENCENT_PLATTFORM = new SettingKey<>("tencent_login", false).panel("腾讯渠道是否能登录成功", false);

    // 设备上是否登录成功过
    SettingKey<Boolean> ENABLE_DEVICE_LOGINED = new SettingKey<>("device_logined", false).panel("该设备上是否登录成功过", false);

    //是否可以使用可信环境一键登录
    SettingKey<Boolean> ENABLE_TRUST_LOGIN_USE = new SettingKey<>("enable_trust_login_use", false).panel("是否可以使用可信环境一键登录", false);

    //是否展示可信环境登录面板
    SettingKey<Boolean> ENABLE_TRUST_ENVIRONMENT_LOGIN = new SettingKey<>("enable_trust_environment_login", false).panel("是否展示可信环境登录面板", false);

    //登录面板UI改造-点击取消，是否可以跳转到失败dialog
    SettingKey<Boolean> ENABLE_TRANS_LOGIN_STATUS_DIALOG = new SettingKey<>("enable_trans_login_status_dialog", true).panel("登录面板UI改造-点击取消，是否可以跳转到失败dialog", true);

    //群聊分享文案
    SettingKey<String> IM_GROUP_SHARE_TEXT = new SettingKey<String>("group_share_text", "%s邀请你加入vigo群聊").panel("群聊分享文案", "%s邀请你加入vigo群聊");

    //群聊分享链接
    SettingKey<String> IM_GROUP_SHARE_URL = new SettingKey<String>("group_share_url", "https://www.video-app.example/node/share/group_profile/").panel("群聊分享链接","https://www.video-app.example/node/share/group_profile/");

    //vigo表情面板上的表情信息
    SettingKey<String[]> VIGO_EMOJI_INFO = new SettingKey<String[]>("vigo_emoji_info", new String[] {}).panel("vigo表情面板上的表情信息", new String[] {});

    //是否开启时光影集
    SettingKey<Integer> ENABLE_FLOW_MEMORY = new SettingKey<Integer>("enable_android_memory_album", 0).panel("是否开启时光影集", 0);

    //是否展示新的UGC引导入口
    SettingKey<Integer> ENABLE_VIDEO_UGC_ENTRANCE = new SettingKey<Integer>(
            "new_no_video_ugc_entrance", 0).panel("是否展示新的ugc引导入口", 0);

    //是否开启发布优化预发模式
    SettingKey<Boolean> ENABLE_PRE_UPLOAD = new SettingKey<Boolean>("enable_pre_upload", false).panel("是否允许预发", true);
    /**
     * IM 数据清洗的关闭开关
     */
    SettingKey<Boolean> CLOSE_IM_MIGATE = new SettingKey<Boolean>("close_im_migate", false).panel("关闭清洗开关", false);

    /**
     * The key string carries a numeric suffix and must be kept exactly as it is, because lookups
     * match the whole key.
     */
    SettingKey<Boolean> HS_DISABLE_SESSION = new SettingKey<Boolean>("hs_disable_session_895", true).panel("火山：客户端使用服务端response里面下发的sessionkey", true);

    /**
     * 添加新老uid，同会话中的uid判断
     */
    SettingKey<Boolean> VCD_IM_UID_CHECK = new SettingKey<Boolean>("vcd_im_uid_check", false).panel("添加新老uid，同会话中的uid判断", false);

    /**
     * 是否开启清草稿功能
     */
    SettingKey<Boolean> ENABLE_TRY_CLEAR_DRAFT = new SettingKey<>("enable_try_clear_draft",
            false).panel("尝试始终清洗草稿", false);
    /**
     * follow自动埋点开关
     */
    SettingKey<Integer> FOLLOW_AUTO_MOC = new SettingKey<>("follow_auto_moc", 0).panel("follow自动埋点开关", 0);

    /**
     * 时光影集引导气泡展示时间
     */
    SettingKey<Integer> FLOW_MEMORY_POP_SHOW_DAY = new SettingKey<>(
            "flow_memory_pop_show_day", 7).panel(" 时光影集引导气泡展示时间", 7);

    /**
     * 是否开启VBoost硬件加速
     */
    SettingKey<Boolean> ENABLE_VBOOST = new SettingKey<>("enable_vboost", false).panel("是否开启vboost硬件加速", true);

    /**
     * 是否开启启动优化
     */
    SettingKey<LaunchOptConfig> LAUNCH_OPT_CONFIG = new SettingKey<>("launch_opt_config",
            new LaunchOptConfig()).panel("启动优化开关", new LaunchOptConfig());

    /**
     * 是否打开VCD功能
     */
    SettingKey<Boolean> KEY_VCD_START = new SettingKey<>("key_vcd_start", true).panel("默认开启VCD", true);

    /**
     * 多账号特殊配置
     */
    SettingKey<Boolean> CLOSE_MULTI_LOGIN = new SettingKey<Boolean>("close_multi_login", false).panel("是否关闭多账号", false);
    /**
     * The label repeats the number 5, so a new maximum must be changed in the label as well as in
     * both numeric arguments.
     */
    SettingKey<Integer> ACCOUNT_MAX_COUNT = new SettingKey<Integer>("account_max_count", 5).panel("最多支持5个账号", 5);

    /**
     * 设备上登录过账号
     */
    SettingKey<Boolean> HAS_LOGIN_ON_THIS_DEVICE = new SettingKey<Boolean>("has_login_account", false).panel("是否在该设备上登录过账号", false);
    /**
     * 火山号名称
     */
    SettingKey<String> PROFILE_HOTSSON_ID_NAME = new SettingKey<String>(
            "profile_hotsoon_id_name", "火山号").panel("火山号", "火山号");
    SettingKey<Boolean> LOCAL_CHECK_HOTSOON_ID = new SettingKey<Boolean>("local_check_hotsoon_id", true).panel("客户端判断火山号", true);

    /**
     * VCD支持的抖音版本
     */
    SettingKey<Integer> AWEME_SUPPORT_VERSION_CODE = new SettingKey<Integer>("aweme_support_version_code", 985).panel("VCD支持的抖音版本号", 985);

    /**
     * 磁盘清理：春节答题相关数据
     */
    SettingKey<Integer> DISK_FANTASY_CLEAN_SWITCH = new SettingKey<Integer>("disk_fantasy_clean_switch", 0).panel("春节答题磁盘清理", 0);
    /**
     * 磁盘清理：视频编辑相关资源
     */
    SettingKey<Integer> DISK_VIDEOEDIT_CLEAN_SWITCH = new SettingKey<Integer>("disk_videoedit_clean_switch", 0).panel("视频编辑磁盘资源清理", 0);

    /**
     * boot相关磁盘上传时间控制
     */
    SettingKey<BootDiskReportConfig> BOOT_DISK_REPORT_DELAY = new SettingKey<BootDiskReportConfig>("boot_disk_report_android", new BootDiskReportConfig()).panel("启动时磁盘信息采集上报延迟", new BootDiskReportConfig());

    /**
     * boot时client_pref_stat 采集策略控制
     */
    SettingKey<Integer> BOOT_CLIENT_PREF_STAT_SWITCH = new SettingKey<Integer>("boot_client_pref_stat_switch", 2).panel("启动时client_pref_stat采集的开关", 2);

    /**
     * 内存采集配置
     */
    SettingKey<MemoryReportConfig> MEMORY_COLLECT_REPORT_CONFIG = new SettingKey<MemoryReportConfig>("mem_collect_opt_android", new MemoryReportConfig()).panel("内存采集配置", new MemoryReportConfig());

    /**
     * Camera 预启动任务开关
     */
    SettingKey<Integer> ENABLE_CAMERATASK_PRESTART = new SettingKey<Integer>("enable_camera_prestart", 0).panel("是否开启camera preload task", 0);

    /**
     * 删除已下线的插件
     */
    SettingKey<Integer> ENABLE_DELETE_UNDECLARED_PLUGIN = new SettingKey<Integer>("enable_delete_undeclared_plugin", 0).panel("是否开启已下线插件删除", 0);

    /**
     * 设备信息采集类采样率配置
     */
    SettingKey<CollectionSampleRateConfig> COLLECTION_SAMPLE_RATE_CONFIG = new SettingKey<CollectionSampleRateConfig>("collection_sample_rate_config", new CollectionSampleRateConfig()).panel("设备信息采集类采样率配置", new CollectionSampleRateConfig());

    /**
     * 启动预加载Flutter
     */
    SettingKey<Long> RD_FLUTTER_PRELOAD_DELAY = new SettingKey<Long>("rd_flutter_preload_delay", 5000L).panel("启动预加载 Flutter 延迟", 5000L);

    /**
     * 是否开启推荐登录前置
     */
    SettingKey<Boolean> HTS_RECOMMEND_LOGIN_TYPE = new InvariantSettingKey<>("hts_recommend_login_type", false).panel("是否开启推荐登录前置",false);
    /**
     * APM框架定时清理磁盘工具配置
     */
    SettingKey<ApmDiskCleanConfig> APM_DISK_CLEAN_CONFIG = new SettingKey<ApmDiskCleanConfig>("disk_apm_clean_config", new ApmDiskCleanConfig()).panel("Apm数据库清理配置", new ApmDiskCleanConfig());

    SettingKey<Integer> USER_LAUNCH_IMPROVE_V2_NETWORK_DISPATCH = new SettingKey<Integer>("user_launch_improve_v2_network_dispatch", 1).panel("对于启动优化v2中网络分发单独增加开关控制", 1);

    /**
     * The constant name and the key string differ in wording, so searches should use the key
     * string when tracing this setting to its server value.
     */
    SettingKey<Boolean> HTS_TEST_RECOMMEND_QUERY_NOT_ALL_TIME = new InvariantSettingKey<>("hts_test_recommend_query_all_time", true).panel("方便测试，不是每次启动都请求recommend接口", true);

    /**
     * Like the other model-valued keys, this one supplies a fresh UpdateGuideConfig both as the
     * default and to panel.
     */
    SettingKey<UpdateGuideConfig> UPDATE_GUIDE_CONFIG = new SettingKey<UpdateGuideConfig>("text_guide_config_for_update", new UpdateGuideConfig()).panel("功能页引导文案能力配置", new UpdateGuideConfig());

    /**
     * Returns the prompt for the default scene. That is the server text when LOGIN_GUIDE has a
     * value whose default text is non-empty, and otherwise the local resource R.string.jsy.
     */
    static String getLoginPromptDefault() {
        // The key is read on each call rather than kept in a field here, so the result follows
        // whatever getValue() currently returns.
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        // TextUtils.isEmpty treats null and "" the same way. A config that is present but whose
        // getFromDefault() returns "" therefore takes the resource branch, just as a null config
        // does.
        if (value != null && !TextUtils.isEmpty(value.getFromDefault())) {
            return value.getFromDefault();
        } else {
            return ResourceUtils.getString(R.string.jsy);
        }
    }


    /**
     * Returns the image for the default scene: null when LOGIN_GUIDE has no value, otherwise the
     * config's URL unchanged. There is no resource fallback, so callers must handle a null result.
     */
    static String getLoginImageDefault() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        return value == null ? null : value.getImageUrlFromDefault();
    }


    /**
     * Returns the prompt for the home upper-right scene, which has three outcomes. A non-empty
     * server text is returned as it is; otherwise R.string.cj5 is used when USE_PHONE_LOGIN_PANEL
     * is true and R.string.jt2 when it is false.
     */
    static String getLoginPromptForHomeUpperRight() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        if (value != null && !TextUtils.isEmpty(value.getFromHomeUpperRight())) {
            return value.getFromHomeUpperRight();
        } else {
            // This branch runs only when the config is missing or its text is empty, and the
            // Boolean from getValue() is unboxed for the if test.
            if (CoreSettingKeys.USE_PHONE_LOGIN_PANEL.getValue()) {
                return ResourceUtils.getString(R.string.cj5);
            }
            // Reached when the phone login panel setting is false, which is also its declared
            // default.
            return ResourceUtils.getString(R.string.jt2);
        }
    }

    /**
     * Returns the home upper-right image: null without a config, otherwise the config's URL passed
     * through with no empty-string check.
     */
    static String getLoginImageForHomeUpperRight() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        return value == null ? null : value.getImageUrlFromHomeUpperRight();
    }

    /**
     * Returns the prompt for the follow scene. Unlike the home upper-right and comment prompts,
     * its fallback is a single resource, R.string.jt0, with no check of the phone login panel
     * setting.
     */
    static String getLoginPromptForFollow() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        if (value != null && !TextUtils.isEmpty(value.getFromFollow())) {
            return value.getFromFollow();
        } else {
            return ResourceUtils.getString(R.string.jt0);
        }
    }

    /**
     * Returns the follow image: null when LOGIN_GUIDE has no value, otherwise the config's follow
     * URL.
     */
    static String getLoginImageForFollow() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        return value == null ? null : value.getImageUrlFromFollow();
    }

    /**
     * Returns the prompt for the like scene, which reads the config's favorite text; when that
     * text is null or empty it falls back to R.string.jt1.
     */
    static String getLoginPromptForLike() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        if (value != null && !TextUtils.isEmpty(value.getFromFavorite())) {
            return value.getFromFavorite();
        } else {
            return ResourceUtils.getString(R.string.jt1);
        }
    }

    /**
     * Returns the like image, also taken from the favorite field of the config, or null when no
     * config is present.
     */
    static String getLoginImageForLike() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        return value == null ? null : value.getImageUrlFromFavorite();
    }

    /**
     * Returns the prompt for the comment scene, using the same three-way choice as the home
     * upper-right prompt. A non-empty server text comes first; otherwise R.string.cj4 is used when
     * the phone login panel is on and R.string.jsz when it is off.
     */
    static String getLoginPromptForComment() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        if (value != null && !TextUtils.isEmpty(value.getFromComment())) {
            return value.getFromComment();
        } else {
            if (CoreSettingKeys.USE_PHONE_LOGIN_PANEL.getValue()) {
                return ResourceUtils.getString(R.string.cj4);
            }
            return ResourceUtils.getString(R.string.jsz);
        }
    }

    /**
     * Returns the comment image: null without a config, otherwise the config's comment URL
     * unchanged.
     */
    static String getLoginImageForComment() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        return value == null ? null : value.getImageUrlFromComment();
    }

    /**
     * Unlike the other image getters, the three flash getters return "" rather than null when
     * LOGIN_GUIDE has no value. When a config is present, its field is returned unchanged and can
     * still be null.
     */
    static String getLoginImageForFlash() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        return value == null ? "" : value.getImageUrlFromFlash();
    }

    /**
     * Returns the flash scene text from the config's getFlashPropemt(), or "" when there is no
     * config.
     */
    static String getFlashPropertNewText() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        return value == null ? "" : value.getFlashPropemt();
    }

    /**
     * Returns the flash image URL used for login from the config, or "" when there is no config.
     */
    static String getFlashNewUrl() {
        LoginGuideConfig value = CoreSettingKeys.LOGIN_GUIDE.getValue();
        return value == null ? "" : value.getFlashUrlImageForLogin();
    }
}
