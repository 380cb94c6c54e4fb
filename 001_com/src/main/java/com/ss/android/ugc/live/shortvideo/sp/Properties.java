/*
 * Declares the module's stored settings as typed Property constants, each with its key string(s)
 * and a default value. Interface fields are implicitly public static final, so all of them are
 * built together the first time any one is used. Callers read and write values through these
 * shared Property objects.
 */
package com.ss.android.ugc.live.shortvideo.sp;

import android.util.LruCache;

import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IUserInput;
import com.ss.android.ugc.live.shortvideo.ksong.bean.KSongSearchWords;
import com.ss.android.ugc.live.shortvideo.properties.Property;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public interface Properties {
    /**
     * Read once, when the interface is first initialized, from the live stream service in
     * EnvUtils.graph(). That graph must be usable at that moment, and the value does not follow
     * later user changes.
     */
    long USER_ID = EnvUtils.graph().getLiveStreamService().getCurUserId();
    /**
     * This constant and the next share the same first string and differ only in the second. The
     * KSongSearchWords default is one object made at initialization.
     */
    Property<KSongSearchWords> KSONG_SEARCH_WORDS = new Property<>("sp_ksong_search_worlds", "ksong_search_worlds", new KSongSearchWords());
    Property<KSongSearchWords> KSONG_SINGER_SEARCH_WORDS = new Property<>("sp_ksong_search_worlds", "ksong_singer_search_worlds", new KSongSearchWords());
    /**
     * Two-argument constants give only a key and a default; the three-argument ones, such as the
     * lines above, add a leading string.
     */
    Property<Boolean> USE_SENSETIME = new Property<>("use_sensetime", true);
    Property<Integer> BEAUTY_LEVEL = new Property<>("beauty_level", -1);
    Property<Integer> ENLARGE_EYES_LEVEL = new Property<>("enlarge_eyes_level", 0);
    Property<Boolean> FIRST_USE_STICKER = new Property<>("first_use_sticker", false);
    Property<Integer> UNIQUE_ENLARGE_EYES_LEVEL = new Property<>("unique_enlarge_eyes_level", -1);
    Property<String> LAST_USED_FILTER_ID = new Property<>("last_used_filter_id", "0");
    Property<Integer> KEY_CAMERA_POSITION = new Property<>("camera_position", 1);
    Property<Boolean> FIRST_ENTER_VIDEO_RECORD = new Property<>("first_enter_video_record", true);
    Property<Boolean> FIRST_ENTER_CAMERA_ALBUM = new Property<>("first_enter_camera_album", true);
    Property<Boolean> ALBUM_SHOW_RECORD_ITEM = new Property<>("album_show_record_item", false);
    Property<Boolean> KEY_FIRST_OPEN_BACK_CAMERA = new Property<>("first_open_back_camera", true);
    Property<Boolean> KEY_LIVE_FRAGMENT = new Property<>("live_fragment_open", false);
    Property<Boolean> KEY_FIRST_ENTER_FOR_DEFAULT_TAB = new Property<>("first_enter_tab", true);

    //第一次发布提示框已经弹过
    Property<Boolean> SP_I18N_PUBLISH_SHARE_FIRST_HAVED_SHOW = new Property<>("default_app_sp", "SP_I18N_PUBLISH_SHARE_FIRST_HAVED_SHOW".toLowerCase(), false);
    //记录camera使用的相机类型，默认前置摄像头
    Property<Integer> KEY_LIVE_CAMERA_TYPE = new Property<>("live_camera_type", 1);
    //第一次进入k歌
    Property<Boolean> FIRST_ENTER_KSONG = new Property<>("first_enter_KSONG", true);

    Property<Boolean> SAVE_TO_ALBUM = new Property<>("save_to_album", true);
    Property<Boolean> SYNC_TO_TWITTER = new Property<>("sync_to_twitter", false);
    Property<Boolean> SYNC_TO_YOUTUBE = new Property<>("sync_to_youtube", false);
    Property<Boolean> SYNC_TO_FACEBOOK = new Property<>("sync_to_facebook", false);

    /**
     * Key strings keep their spelling as written, for example "delate_video_file" here and
     * "flow_meomory_pop_last_time" below. Altering one gives a different key.
     */
    Property<String> NEED_DELETE_VIDEO_FILE = new Property<>("delate_video_file", "");

    //k歌mv区视频录制类型
    Property<Integer> DEFAULT_KSONG_RECORD_TYPE = new Property<>("default_ksong_record_type", 0);

    Property<Boolean> HAS_USED_FILTER = new Property<>("has_used_filter", false);

    Property<Integer> KARAOKE_CLIP_DURATION = new Property<>("karaoke_clip_duration", 0);

    Property<Integer> KARAOKE_CLIP_HINT_TIMES = new Property<>("karaoke_clip_hint_times", 0);

    /**
     * Android's LruCache counts one per entry by default, so 100 * 1024 allows 102,400 entries.
     * This single cache instance is the default value.
     */
    Property<LruCache<String, Long>> MUSICITEM_UPDATE_TIME = new Property<>("music_item_updatetime", new LruCache<String, Long>(100 * 1024));

    //第一次进入k歌打开 热门片段弹窗默认开启
    Property<Boolean> FIRST_ENTER_KSONG_WITH_HOT_PART = new Property<>("first_enter_ksong_with_hot_part", true);
    //推荐音乐弹窗次数记录
    Property<Integer> RECOMMEND_MUSIC_POPUP_COUNT = new Property<>("recommend_music_popup", 0);
    //是否已显示切换引导气泡
    Property<Boolean> HAS_SHOW_SWITCH_POPUP = new Property<>("has_show_switch_popup", false);

    Property<Integer> KARAOKE_ADD_MV_INDEX = new Property<>("karaoke_add_mv_index", 0);

    /**
     * Same sizing as MUSICITEM_UPDATE_TIME: up to 102,400 entries, with one instance made at
     * initialization.
     */
    Property<LruCache<String, IUserInput>> ORIGIN_STICKER_AUTHRO_INFO = new Property<>("origin_sticker_author_info", new LruCache<String, IUserInput>(100 * 1024));

    Property<Boolean> KARAOKE_LRC_LARGE_MODE = new Property<>("karaoke_lrc_large_mode", false);

    /**
     * The L suffix matters: a bare 0 would box to Integer and not fit Property<Long>. The other
     * Long constants use 0L for the same reason.
     */
    Property<Long> LAST_CLOSE_MEMORY_HINT_TIME = new Property<>("last_close_memory_hint_time", 0L);

    Property<Boolean> OPEN_SYNC_TO_GROUP_LAST_TIME = new Property<>("open_sync_to_group", true);

    Property<Boolean> HAS_SHOW_K_GUIDE = new Property<>("has_show_k_guide", false);

    //上次相片有修改的时间，比较上次更新相册
    Property<Long> LAST_GEN_TIME_ALBUM_TIME = new Property<>("last_gen_time_album_time", 0L);

    //进入流量记忆
    Property<Boolean> HAS_ENTER_FLOW_MEMORY = new Property<>("has_enter_flow_memory", false);

    //开启流量记忆
    Property<Boolean> ENABLE_FLOW_MEMORY = new Property<>("enable_flow_memory", true);

    Property<Long> TIME_LAST_PREUPLOAD_SHOW = new Property<>("last_preupload_show_time", 0L);

    //流量记忆弹窗上次弹出时间
    Property<Long> FLOW_MEMORY_POP_LAST_TIME = new Property<>("flow_meomory_pop_last_time", 0L);

    Property<Long> LAST_CHAT_RED_TIME = new Property<>("last_chat_red_time", 0L);

    Property<Boolean> ENABLE_PREUPLOAD = new Property<>("enable_pre_upload", false);

    Property<Boolean> IS_CHAT_GUIDE_CLICK = new Property<>("is_chat_guide_click", false);

    Property<Integer> CHAT_GUIDE_CLICK_COUNT = new Property<>("chat_guide_click_count", 0);

    Property<Boolean> IS_CHAT_BUBBLE_CLICK = new Property<>("is_chat_bubble_click", false);

    Property<Boolean> HAS_SHOW_LIVE_GUIDE_DIALOG = new Property<>("has_show_live_guide_dialog", false);
 }
