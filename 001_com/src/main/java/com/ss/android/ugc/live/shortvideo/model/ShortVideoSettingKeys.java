package com.ss.android.ugc.live.shortvideo.model;

import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.provider.QingyanConfig;

/**
 * Interface fields are implicitly public static final, so each SettingKey here is built once, when
 * the interface is first initialized, and is then shared by all code that reads it. Each key is
 * given a lookup string, a default of the declared type, and optional descriptive strings. The
 * lookup string often differs from the field name; for example, ENANBLE_VIDEO_RECODE_720P passes
 * "recording_720p". Renaming a field leaves that string untouched, but editing a string changes
 * the key that is handed to SettingKey.
 */
public interface ShortVideoSettingKeys {

    /**
     * Switches are declared either as Boolean or as Integer. The Integer switches use 0 and 1 in
     * their descriptions, so check a key's type before comparing its value.
     */
    SettingKey<Boolean>
            ENABLE_NEW_SYNC_PROCESS =
            new SettingKey<>("enable_new_sync_process", false, "同步平台开关");

    /**
     * The extra strings list the accepted values: 0 means software encoding and 1 means hardware
     * encoding. The default of 0 selects software.
     */
    SettingKey<Integer>
            ENANBLE_VIDEO_RECODE_HARDWARE =
            new SettingKey<>("enable_video_recode_hardware", 0, "是否允许recode 硬编码",
                             "0:软编", "1:硬编码");

    /**
     * The sense is inverted by the DISABLE name: true drops the watermark, and the default false
     * keeps it.
     */
    SettingKey<Boolean>
            DISABLE_VIDEO_WATER_MARK =
            new SettingKey<>("disable_video_watermark", false, "默认加水印", "true: 不加水印",
                             "false: 加水印");

    /**
     * This is an Integer switch where 1 turns on 720p recording. Its key string is
     * "recording_720p", not a name that begins with enable.
     */
    SettingKey<Integer>
            ENANBLE_VIDEO_RECODE_720P =
            new SettingKey<>("recording_720p", 0, "是否开启720录制分辨率", "0:关闭", "1:开启");

    SettingKey<Integer>
            SHOW_LOCAL_MUSIC_TAB =
            new SettingKey<>("allow_local_music", 0, "是否展示本地音乐tab");

    SettingKey<Integer>
            SHOW_KARAOK_CLASSIFY_TAB =
            new SettingKey<>("enable_karaoke_category", 0, "是否展示K歌歌曲分类tab", "0: 不展示",
                             "1: 展示");

    /**
     * The list id is declared as a String default, not a number, so callers receive it as text.
     */
    SettingKey<String>
            KARAOKE_NEWEST_MUSIC_LIST_ID =
            new SettingKey<>("karaoke_newest_list_id", "6670352102310546184", "K歌最新列表歌单id");

    SettingKey<Camera2AB>
            CAMERA_AB_SETTING_KEY =
            new SettingKey<>("camera_type_setting", new Camera2AB(1, 0),
                             "camera类型和硬件级别");

    /**
     * Tab numbering here has 0 for the shooting tab and 1 for the live tab.
     * NEW_USER_CAMERA_DEFAULT_TAB below uses a different scale, so the value 1 means shooting
     * there but live here.
     */
    SettingKey<Integer>
            DEFAULT_ENTER_TAB =
            new SettingKey<>("default_enter_tab", 0, "开播页默认打开tab：0-拍摄tab，1-直播tab");

    /**
     * This key passes only a string and a default, with no description. The default cap is 50.
     */
    SettingKey<Integer>
            MAX_VIDEO_TEXT_LENGTH =
            new SettingKey<>("video_post_desc_max_length", 50);

    /**
     * The ternary is evaluated once, when the interface is initialized. It gives 30 when
     * AppBuildConfig.I18N is true and 20 otherwise.
     */
    SettingKey<Integer>
            MAX_VIDEO_TITLE_LENGTH =
            new SettingKey<>("video_post_title_max_length",
                             AppBuildConfig.I18N ? 30 : 20);

    /**
     * This Boolean covers recording only. COMPOSE_HARDWARE and the Integer
     * ENANBLE_VIDEO_RECODE_HARDWARE are separate switches with their own defaults.
     */
    SettingKey<Boolean>
            VIDEO_IS_HARDWARE =
            new SettingKey<>("video_is_hardware", false, "录制是否硬编码");

    /**
     * On this scale 0 is upload or album, 1 is shooting, 2 is live and 3 is karaoke. The default 1
     * therefore opens the shooting tab.
     */
    SettingKey<Integer>
            NEW_USER_CAMERA_DEFAULT_TAB =
            new SettingKey<>("new_user_camera_default_tab", 1,
                             "拍摄页新用户默认tab：0-上传/相册，1-拍摄，2直播，3K歌");

    /**
     * The type argument is written out here instead of using the diamond, which makes no
     * difference to the resulting type.
     */
    SettingKey<Integer>
            VIDEO_RATE_CONTROL =
            new SettingKey<Integer>("video_rate_control", 10000);

    /**
     * A single VideoShootingConfStruct, built with its no-argument constructor during interface
     * initialization, is passed as the default.
     */
    SettingKey<VideoShootingConfStruct>
            VIDEO_SHOOTING_CONF =
            new SettingKey<VideoShootingConfStruct>("video_shooting_conf", new VideoShootingConfStruct(),
                             "拍摄参数配置");

    SettingKey<Integer>
            ENTABLE_PIC_VIDEO =
            new SettingKey<Integer>("enable_pic_video", 1);

    /**
     * This is the compose-stage counterpart of VIDEO_IS_HARDWARE. Per the description, true
     * selects hardware encoding.
     */
    SettingKey<Boolean>
            COMPOSE_HARDWARE =
            new SettingKey<>("compose_hardware", false,
                             "合成是否硬编码： true ：硬编码  ");
    SettingKey<Integer>
            COMPOSE_RATE_CONTROL =
            new SettingKey<>("compose_rate_control", 10000);

    SettingKey<Integer>
            HTTP_RETRY_COUNT =
            new SettingKey<>("http_retry_count", 0);

    SettingKey<Integer>
            ENABLE_HASH_TAG =
            new SettingKey<>("enable_hashtag", 0);
    SettingKey<Integer>
            ENABLE_POI =
            new SettingKey<>("enable_poi", 0, "是否开启POI");
    SettingKey<Integer>
            ENABLE_JEDI_HASH_TAG_SEARCH =
            new SettingKey<>("enable_jedi_hash_tag_search", 0, "是否使用使用Jedi重构的话题圈搜索页");

    /**
     * The region default is an empty string.
     */
    SettingKey<String>
            REGION =
            new SettingKey<>("region", "");
    /**
     * As with VIDEO_SHOOTING_CONF, one VideoUploadSDKConf instance is created at initialization
     * and passed as the default.
     */
    SettingKey<VideoUploadSDKConf>
            VIDEO_UPLOAD_SDK_CONF =
            new SettingKey<>("video_upload_sdk_conf", new VideoUploadSDKConf(), "上传参数配置");

    SettingKey<String>
            KMUSIC_FEEDBACK_URL =
            new SettingKey<>("kmusic_feedback_url", "", "K歌反馈链接地址");

    SettingKey<Integer>
            ENABLE_KMUSIC_SEARCH_FEEDBACK =
            new SettingKey<>("enable_kmusic_search_feedback", 1, "搜索结果反馈开关");

    SettingKey<Boolean>
            ENABLE_LIVE_RECORD_I18N =
            new SettingKey<>("enable_live_record_i18n", false, "vigo开播页是否展示直播tab");

    /**
     * Per the description, 0 and 1 choose between two libraries for sticker downloads, and the
     * second of these is okhttp.
     */
    SettingKey<Integer>
            ENABLE_STICKER_OKHTTP =
            new SettingKey<>("enable_sticker_okhttp", 0, "贴纸下载使用库：0-ttnet；1-okhttp");

    SettingKey<Integer>
            KARAOKE_ENABLE_HOT_VIDEOS =
            new SettingKey<>("karaoke_enable_hot_videos", 1, "K歌页是否展示热门视频入口：0-不展示；1-展示");

    SettingKey<Integer>
            KARAOKE_ENABLE_SWITCH_ORIGIN =
            new SettingKey<>("karaoke_enable_switch_origin", 1,
                             "K歌是否支持原伴唱切换：0-不支持；1-支持");

    /**
     * Unlike the 0/1 switches, this key uses 1 for the new page and 2 for the old one. The default
     * is 1, and 0 is not listed.
     */
    SettingKey<Integer>
            RECORD_PAGE_TYPE =
            new SettingKey<>("record_page_type", 1, "1: 新页面  2： 老页面");

    SettingKey<Integer>
            ENABLE_KARAOKE_AAUDIO =
            new SettingKey<>("enable_karaoke_aaudio", 0,
                             "是否使用aaudio:0-不使用，1-使用");

    SettingKey<Integer>
            ENABLE_KARAOKE_REDUCEVOICE =
            new SettingKey<>("enable_karaoke_reducevoice", 0,
                             "降噪开关：0-关；1-开");

    SettingKey<Integer>
            ENABLE_READ_FROM_ASSETS =
            new SettingKey<>(
                    "enable_read_from_assets", 0,
                    "是否支持effesdk直接读取assets:0-否；1-是");

    SettingKey<Integer>
            KARAOKE_DEFAULT_CLIP_DURATION =
            new SettingKey<>("karaoke_default_clip_duration", 30,
                             "K歌精选片段长度");

    SettingKey<Integer>
            ENABLE_KARAOKE_OBOE =
            new SettingKey<>("enable_karaoke_oboe", 0,
                             "K歌oboe黑名单：0-关闭，1-打开");

    /**
     * The field name leaves out "upper limit", but the key is "video_duration_upper_limit". Its
     * default is 15.
     */
    SettingKey<Integer>
            VIDEO_DURATION =
            new SettingKey<>("video_duration_upper_limit", 15);

    SettingKey<Integer>
            VIDEO_RECORD_CRF =
            new SettingKey<>("video_record_crf", 15, "录制crf");

    /**
     * The description limits this GOP size to software-encoded karaoke recording.
     */
    SettingKey<Integer>
            VIDEO_RECORD_GOP =
            new SettingKey<>("video_record_gop", 30, "K歌录制软编 gop大小");

    /**
     * This is one of the few switches that defaults to true.
     */
    SettingKey<Boolean>
            ENBALE_REMUX_ONLY =
            new SettingKey<>("enable_remux_only", true, "是否允许K歌 remux only");

    /**
     * This key takes 1 or 2 to pick the reverb type instead of toggling something on or off. The
     * default 1 is the first option.
     */
    SettingKey<Integer>
            KARAOK_RECORD_REVERB_TYPE =
            new SettingKey<>("karaok_record_reverb_type", 1,
                             "K歌录制页面reverb类型:1-就混响；2-新混响");

    SettingKey<Integer>
            OPEN_RECOMMEND_MUSIC =
            new SettingKey<>("enable_video_recommend_music", 0, "是否开始自动配乐");

    SettingKey<Integer>
            INFO_STICKER_MAX_COUNT =
            new SettingKey<>("info_sticker_max_count", 10, "添加信息化贴纸最大数量限制");

    /**
     * Both caption limits read keys named "video_text_sticker_*". The defaults are at most 20
     * captions of up to 300 characters each.
     */
    SettingKey<Integer>
            CAPTION_MAX_COUNT =
            new SettingKey<>("video_text_sticker_max_count", 20, "字幕最大个数");

    SettingKey<Integer>
            CAPTION_MAX_LENGTH =
            new SettingKey<>("video_text_sticker_max_length", 300, "字符最大长度");

    SettingKey<Integer>
            ENABLE_MUSIC_ITEM =
            new SettingKey<>("enable_music_item", 1, "个人页是否显示KSONG");
    /**
     * Per the description, 1 lets the VESDK supply the performance parameters.
     */
    SettingKey<Integer>
            ENABLE_CONFIG_FROM_VESDK =
            new SettingKey<>("enable_config_from_vesdk", 0, "是否由VESDK下发性能参数 0:否 ,1: 是");

    SettingKey<Integer>
            ENABLE_QINGYAN_BEAUTY =
            new SettingKey<>("enable_qingyan", 0,
                             "是否启用轻颜美颜--610以后生效 0:否 ,1: 是");
    /**
     * Beauty and reshape are switched separately; both default to 0.
     */
    SettingKey<Integer>
            ENABLE_QINGYAN_RESHAPE =
            new SettingKey<>("enable_qingyan_reshape", 0, "是否启用轻颜瘦脸 0:否 ,1: 是");
    /**
     * Each level array takes its default from a matching QingyanConfig constant. The keys for the
     * arrays below mix "qingyan_*" and "makeup_*" prefixes.
     */
    SettingKey<int[]>
            WHITEN_VALS =
            new SettingKey<>("qingyan_beauty_white_levels", QingyanConfig.DEFAULT_WHITEN_VALS);
    SettingKey<int[]>
            SMOOTH_VALS =
            new SettingKey<>("qingyan_beauty_smooth_levels", QingyanConfig.DEFAULT_SMOOTH_VALS);

    SettingKey<int[]>
            RESHAPE_CHEEK_VALS =
            new SettingKey<>("qingyan_reshape_cheek_levels",
                             QingyanConfig.DEFAULT_RESHAPE_CHEEK_VALS);
    SettingKey<int[]>
            RESHAPE_EYE_VALS =
            new SettingKey<>("qingyan_reshape_eye_levels", QingyanConfig.DEFAULT_RESHAPE_EYE_VALS);
    SettingKey<int[]>
            LIPSTICK_VALS =
            new SettingKey<>("makeup_lip_levels", QingyanConfig.DEFAULT_LIPSTICK_VALS);
    SettingKey<int[]>
            BLUSHER_VALS =
            new SettingKey<>("makeup_blusher_levels", QingyanConfig.DEFAULT_BLUSHER_VALS);
    /**
     * The field is named NASOLABIAL_VALS, but it reads "makeup_decree_levels".
     */
    SettingKey<int[]>
            NASOLABIAL_VALS =
            new SettingKey<>("makeup_decree_levels", QingyanConfig.DEFAULT_NASOLABIAL_VALS);
    SettingKey<int[]>
            POUCH_VALS =
            new SettingKey<>("makeup_pouch_levels", QingyanConfig.DEFAULT_POUCH_VALS);
    /**
     * This default of 35 is a single value, separate from the WHITEN_VALS array.
     */
    SettingKey<Integer>
            DEFAULT_WHITE_VAL =
            new SettingKey<>("qingyan_default_white_val", 35, "默认轻颜美白值");
    /**
     * The makeup feature is a Boolean that defaults to off, while the beauty and reshape switches
     * are Integers.
     */
    SettingKey<Boolean>
            ENABLE_QINGYAN_MAKEUP =
            new SettingKey<>("enable_qingyan_makeup", false, "是否允许使用轻颜美妆功能");
    SettingKey<Integer>
            SHARPE_VAL =
            new SettingKey<>("qingyan_beauty_sharpe_value", 5);

    /**
     * The field is named for info-sticker search, but the key is "enable_third_party_stickers".
     */
    SettingKey<Integer>
            ENABLE_INFO_STICKER_SEARCH =
            new SettingKey<>("enable_third_party_stickers", 0, "是否打开信息化贴纸搜索");

    SettingKey<Integer>
            ENABLE_CAMERA_LOG =
            new SettingKey<>("enable_camera_log", 0, "是否打开工具日志系统");

    SettingKey<Integer>
            KARAOKE_SCORE_RANGE =
            new SettingKey<>("karaoke_score_range", 5, "命中描色");

    SettingKey<Boolean>
            ENABLE_NEW_EFFECT_ENGINE =
            new SettingKey<>("enable_new_effect_engine", false, "起否开启新的Effect引擎");

    SettingKey<Boolean>
            ENABLE_CLEAR_NOISE =
            new SettingKey<>("enable_clear_noise", false, "是否默认打开降噪");

    /**
     * The description asks that native libraries be placed on external storage before this switch
     * is turned on.
     */
    SettingKey<Boolean>
            ENABLE_SDCARD_SOLOAD =
            new SettingKey<>("enable_sdcard_soload", false,
                             "请将so push到sdcard/veso_root/ 并打开此开关");

    //是否打开影集
    SettingKey<Integer>
            ENABLE_PHOTO_ALBUM =
            new SettingKey<>("enable_mv", 0, "是否开启影集");


    SettingKey<Boolean>
            ENABLE_COMPILE_REMUX =
            new SettingKey<>("enable_compile_remux", false, "是否打开compile_remux");

    /**
     * The default GOP size for the compile stage is 35.
     */
    SettingKey<Integer>
            COMPILE_GOP_SIZE =
            new SettingKey<>("compile_gop_size", 35, "设置gop");

    /**
     * The product is evaluated at compile time as 3 × 1024 × 1024 × 2 = 6,291,456, which is well
     * within int range.
     */
    SettingKey<Integer>
            COMPILE_BPS_VAL =
            new SettingKey<>("compile_bps_val", 3 * 1024 * 1024 * 2, "合成码率值");

    /**
     * The pre-upload hint frequency is held separately, in PREUPLOAD_HINT_SEQUENCE.
     */
    SettingKey<Boolean>
            ENABLE_PRE_UPLOAD =
            new SettingKey<>("enable_pre_upload", false, "是否启预发布");

    /**
     * The L suffix is required here. With the diamond the type argument is Long, and a plain int
     * literal would box to Integer, which does not compile.
     */
    SettingKey<Long>
            UI_BLOCK_TIME_LIMIT =
            new SettingKey<>("ui_block_time_limit", 20L, "UI卡顿检测时间阈值");

    /**
     * The three useful-sticker keys take literal display strings as defaults: the title, the left
     * option and the right option.
     */
    SettingKey<String>
            USEFUL_STICKER_TITLE =
            new SettingKey<>("useful_sticker_title", "你觉得视频有用吗？", "有用投票器默认title");
    SettingKey<String>
            USEFUL_STICKER_LEFT =
            new SettingKey<>("useful_sticker_left", "有用", "有用投票器左选项");
    SettingKey<String>
            USEFUL_STICKER_RIGHT =
            new SettingKey<>("useful_sticker_right", "没用", "有用投票器右选项");
    SettingKey<Integer>
            SDK_OPT_CONFIG =
            new SettingKey<>("sdk_opt_config", 10, "sdk优化");
    /**
     * The field name omits "fast_import", but the key is "enable_1080p_fast_import", which ties it
     * to fast import.
     */
    SettingKey<Integer>
            ENABLE_1080P =
            new SettingKey<>("enable_1080p_fast_import", 0, "是否打开1080P快速导入");

    // 是否展示 背景穿越贴纸
    SettingKey<Integer>
            ENABLE_PHOTO_UPLOAD_EFFECT =
            new SettingKey<>("enable_photo_upload_effect", 1, "是否展示背景穿越贴纸");

    //快速导入
    SettingKey<Integer>
            ENBALE_FAST_IMPORT =
            new SettingKey<>("android_fast_import_key", 1, "快速导入开关，默认打开");

    /**
     * The trailing strings list the accepted channels. The default "default" is also the first
     * entry in that list.
     */
    SettingKey<String>
            EFFECT_MANAGER_CHANNEL =
            new SettingKey<>("effect_manager_channel", "default", "是否固定effect channel设置", "default", "test", "local_test", "online");

    SettingKey<Integer>
            SHOULD_SHOW_STICKER_COLLECYION =
            new SettingKey<>("should_show_sticker_collection", 0, "是否展示收藏按钮: 0-不展示，1-展示");

    /**
     * The field reads "vigo_publish_location_selection", and per the description it controls city
     * selection on the publish page.
     */
    SettingKey<Integer>
            ENBALE_PUBLISH_POSITION =
            new SettingKey<>("vigo_publish_location_selection", 0, "发布页城市选择");

    /**
     * Per the description, this key is meant for testing only.
     */
    SettingKey<Boolean>
            ENBALE_TIME_ALBUM_TAG_FAKE =
            new SettingKey<>("time_album_tag_fake", false, "支持时光相册模拟tag，只为了测试");
    /**
     * Per the description, turning this on clears all time-album cache before each generation.
     */
    SettingKey<Boolean>
            CLEAR_TIME_ALBUM_CACHE =
            new SettingKey<>("clear_time_album_cache", false, "每次生成前都会清除时光相册所有缓存，谨慎使用，只为了测试");
    //时光相册预加载图片数
    SettingKey<Integer>
            MEMORY_ALBUM_PRELOAD_COUNT =
            new SettingKey<>("memory_album_preload_count", 100, "时光相册分批扫描生成照片数量");
    //时光相册频控
    SettingKey<Integer>
            MEMORY_ALBUM_FREQUENCY_CONTROL =
            new SettingKey<>("memory_album_frequency_control", 3, "照片扫描频控（单位：天）");

    //是否开启聊一聊
    SettingKey<Integer>
            ENBALE_RECORD_CHAT =
            new SettingKey<>("enable_video_chat", 0, "是否开启聊一聊");

    /**
     * Auto captions for chat default to on, while ENBALE_RECORD_CHAT defaults to 0.
     */
    SettingKey<Boolean>
            ENABLE_CHAT_AUTO_CAPTION =
            new SettingKey<>("enable_chat_auto_caption", true, "聊一聊自动字幕");

    //聊天时长
    SettingKey<Integer>
            RECORD_CHAT_DURATION =
            new SettingKey<>("video_chat_record_duration", 60, "聊一聊最大录制时长");

    /**
     * Per the description, this value is measured in days. The default is 30.
     */
    SettingKey<Integer>
            PREUPLOAD_HINT_SEQUENCE =
            new SettingKey<>("preupload_hint_sequence", 30, "预发布弹窗频控时间 天");

    /**
     * Per the description, this switches to a test version of the model files.
     */
    SettingKey<Boolean>
            ENABLE_MODEL_TEST =
            new SettingKey<>("enable_model_test", false, "是否使用测试版模型文件");

    /**
     * This music-library switch defaults to true.
     */
    SettingKey<Boolean>
            ENABLE_FLOW_MEMORY_MUSIC_LIB =
            new SettingKey<>("enable_flow_memory_music_lib", true, "是否打开时光影集音乐库");

    //最大裁剪时长
    SettingKey<Long>
            CAMERA_MAX_CUT_TIME =
            new SettingKey<>("camera_upload_max_duration", 60L, "最大裁剪时长");

    //拍摄页默认打开tab控制（VIGO 打开拍摄tab时，MV对于新用户是否默认展示）
    SettingKey<Integer>
            VIGO_NEW_USER_CAMERA_DEFAULT_TAB =
            new SettingKey<>("default_mv_tab", 0, "VIGO新用户首次进入拍摄页是否默认MV");

    /**
     * This key turns on a new order for the bottom tabs of the shooting page. It defaults to 0.
     */
    SettingKey<Integer>
            ENABLE_NEW_BOTTOM_TAB_ORDER =
            new SettingKey<>("enable_new_bottom_tab_order", 0, "拍摄页底tab新排序");

    //底tab红点配置
    SettingKey<UgcTabRedHotConfig>
            UGC_TAB_REDHOT_SHOW =
            new SettingKey<>("ugc_tab_redhot_show", new UgcTabRedHotConfig(), "UGC各个tab红点下发");

    //工具特效缓存阈值
    SettingKey<Integer>
            CAMERA_MAX_EFFECT_CACHE_SIZE =
            new SettingKey<>("camera_max_effect_cache_size", 500, "工具特效缓存阈值");

    //工具音乐缓存阈值
    SettingKey<Integer>
            CAMERA_MAX_MUSIC_CACHE_SIZE =
            new SettingKey<>("camera_max_music_cache_size", 500, "工具音乐缓存阈值");

    //新发布页
    SettingKey<Boolean> ENABLE_NEW_PUBLISH = new SettingKey<>("new_publish", true, "新发布页");

    //开启音乐库兜底下载
    SettingKey<Boolean> ENABLE_MUSIC_RELOAD = new SettingKey<>("enable_music_reload", false, "是否开启兜底音乐下载");

    //拍摄页tab气泡
    SettingKey<BottomTabBubbleImage> BOTTOM_TAB_BUBBLE_IMAGE = new SettingKey<>("vigo_ipl_bubble_image", new BottomTabBubbleImage(), "拍摄页tab气泡");
}
