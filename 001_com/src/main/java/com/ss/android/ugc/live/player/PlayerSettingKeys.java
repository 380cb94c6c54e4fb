/*
 * Declares the player's remote setting keys, each with a key string and a default value; most also
 * register a panel entry with a label, a value and sometimes option descriptions.
 * VideoPreloadManager2.init reads VIDEO_PRELOAD_PARALLEL, VIDEO_CACHE_PRELOAD_DNS_ENABLE and
 * VIDEO_CACHE_TTNET_ENABLE.
 */
package com.ss.android.ugc.live.player;

import com.ss.android.ugc.core.setting.InvariantSettingKey;
import com.ss.android.ugc.core.setting.SettingKey;

public interface PlayerSettingKeys {

    SettingKey<Boolean> VIDEO_USE_READ_DATA_SPEED = new SettingKey<>("video_use_read_data_speed", false);

    /**
     * The panel label lists the choices 0 ijk, 1 ttengine and 2 ttplayer.
     */
    SettingKey<Integer> VIDEO_PLAYER_TYPE = new SettingKey<>("video_player_type", 1)
            .panel("播放器类型, 0: ijk, 1: ttengine, 2: ttplayer", 1);

    /**
     * Label: minimum network speed for enabling preload, in KB.
     */
    SettingKey<Integer> VIDEO_PRELOAD_MIN_SPEED = new SettingKey<>("video_preload_min_speed", 0)
            .panel("最小开启预加载的网速，单位：KB", 0);

    SettingKey<Boolean> ANDROID_VIDEO_ENABLE_H265 = new SettingKey<>("android_video_enable_h265", true)
            .panel("是否允许播放H265", true);

    SettingKey<Boolean> ANDROID_VIDEO_ENABLE_BITRATE = new SettingKey<>("android_video_enable_bitrate", true)
            .panel("是否允许多码率", true);

    /**
     * Options: 0 in-house player in process, 1 in-house player out of process, 2 system player.
     */
    SettingKey<Integer> ANDROID_TTPLAYER_TYPE = new SettingKey<>("android_ttplayer_type", 0)
            .panel("TTPlayer type", 1, "0: 自研播放器进程内", "1: 自研播放器进程外", "2: 系统播放器");

    SettingKey<Boolean> TTPLAYER_OPTION_NOTIFY_BUFFERING_DIRECTLY  = new SettingKey<>("ttplayer_option_notify_buffering_directly", false);

    /**
     * The label marks it as an in-house player parameter; the key string gives its unit as
     * milliseconds, default 1000.
     */
    SettingKey<Integer> TTPLAYER_BUFFER_DATA_OF_MILLISECONDS = new SettingKey<>("video_player_buffer_data_milliseconds", 1000).panel("VIGO自研播放器参数", 1000);

    SettingKey<Boolean> ENABLE_ENGINE_REUSE = new SettingKey<>("enable_engine_reuse", false);

    SettingKey<Integer> TTPLAYER_BUFFER_DATA_OF_SECONDS = new SettingKey<>("video_player_buffer_data_seconds", 2).panel("自研播放器参数", 2);

    SettingKey<Boolean> PLAYER_OPTION_USE_TEXTURE_RENDER = new SettingKey<>("player_option_use_texture_render", false);

    SettingKey<Integer> TTPLAYER_NETWORK_TIMEOUT = new SettingKey<>("video_player_network_timeout", 0).panel("自研播放器参数", 0);

    SettingKey<Integer> TTPLAYER_BUFFER_TIMEOUT = new SettingKey<>("video_player_buffer_timeout", 0).panel("自研播放器参数", 0);

    /**
     * Label: first-frame optimization, whether to skip stream info parsing.
     */
    SettingKey<Integer> PLAYER_OPTION_SKIP_FIND_STREAM_INFO = new SettingKey<>("player_option_skip_find_stream_info", 0).panel("首帧优化参数：是否跳过流信息解析", 0);

    /**
     * When false, VideoPreloadManager2.init switches the Preloader to strategy 1.
     */
    SettingKey<Boolean> VIDEO_PRELOAD_PARALLEL = new SettingKey<>("video_preload_parallel", true).panel("VideoCache预加载是否并行", true);

    /**
     * Copied into Proxy.useTtnet by VideoPreloadManager2.init and echoed in each cache error
     * report.
     */
    SettingKey<Boolean> VIDEO_CACHE_TTNET_ENABLE = new SettingKey<>("android_video_cache_ttnet_enable", false).panel("VideoCache是否使用TTNet", false);

    SettingKey<Integer> TTPLAYER_PRELOADER_TYPE = new SettingKey<>("video_preloader", 0).panel("自研播放器预加载组件类型", 0);

    SettingKey<Boolean> ENABLE_MEDIA_PROXY = new SettingKey<>("enable_media_proxy", true);

    SettingKey<Integer> PRELOAD_VIDEO_SIZE = new SettingKey<>("preload_video_size", 400);
    /**
     * Copied into Proxy.useTtnetDnsLookup by VideoPreloadManager2.init.
     */
    SettingKey<Boolean> VIDEO_CACHE_PRELOAD_DNS_ENABLE = new SettingKey<>("video_cache_enable_dns", true);

    /**
     * Options: 0 duration computed by the business code, 1 computed by the player.
     */
    SettingKey<Integer> VIDEO_DURATION_CAL_TYPE = new SettingKey<>("video_duration_cal_type", 0).panel("视频时长计算方式", 0, "0: 业务自己算", "1: 播放器来算");
    /**
     * Default 512 * 1024 = 524288 bytes; the label says speed measurement starts after this many
     * bytes load.
     */
    SettingKey<Integer> BYTES_FOR_ESTIMATE = new SettingKey<>("bytes_for_estimate", 512 * 1024).panel("加载 bytes 后使用测速", 512 * 1024);

    SettingKey<Boolean> PLAYER_HARDWARE_ASYNC = new SettingKey<>("player_hardware_async", true).panel("是否异步初始化硬解", true);

    /**
     * The label gives the range 0 to 0.2, where a higher value makes speed measurement more
     * sensitive.
     */
    SettingKey<Double> SPEED_MEASUREMENT_DECAY = new SettingKey<>("speed_measurement_decay", 0.05d).panel("测速灵敏度取值范围：0 ~ 0.2, 数值越高灵敏度越高", 0.05d);

    SettingKey<Boolean> LIVE_IM_SHARE_SWITCH = new SettingKey<>("live_im_share_switch", false).panel("直播私信分享好友开关", false);


    /**
     * The only key built as an InvariantSettingKey; its panel lists three cache implementations, 2
     * being TTVideoDataLoader.
     */
    SettingKey<Integer> VIDEO_CACHE_TYPE = new InvariantSettingKey<>("video_cache_type", 2).panel("video cache", 0, "0:旧版", "1: 阿杰版", "2: TTVideoDataLoader");

    /**
     * Label: 0 uses the new speed measurement, 1 the old one.
     */
    SettingKey<Integer> NEW_VIDEO_CACHE_MODE = new SettingKey<Integer>("new_video_cache_mode", 0).panel("新的 vidoecache 0: 使用新测速，1: 使用老测速", 0);

    SettingKey<Boolean> USE_MULTI_STREAM_SPEED = new SettingKey<>("use_multi_stream_speed", true);
    SettingKey<Integer> PLAYER_DECODER_TYPE = new SettingKey<>("player_decoder_type", 2).panel("解码器类型", 2);
    SettingKey<Boolean> ENABLE_DRAW_VIDEO_PRELOAD_SERIAL = new SettingKey<>("enable_draw_video_preload_serial", true).panel("Draw是否串行预加载", false);
    SettingKey<Boolean> PLAYER_RELEASE_ASYNC = new SettingKey<>("player_release_async", true).panel("是否异步释放播放器", true);
    SettingKey<Boolean> PLAYER_ENABLE_VOLUME_BALANCE = new SettingKey<>("player_enable_volume_balance", false).panel("是否允许音量统一", false);
    /**
     * Label: whether to set the surface earlier, before prepare.
     */
    SettingKey<Boolean> SET_SURFACE_BEFORE_PREPARE = new SettingKey<>("set_surface_before_prepare", true).panel("是否前置surface的设置时机", true);

}
