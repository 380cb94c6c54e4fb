/*
 * Saves short-video editing state and one-time UI flags as single key-value entries in Android
 * SharedPreferences, so the values last between screens and across app restarts. Nearly every
 * accessor opens the private preferences file named by SHORT_VIDEO; the beauty toggle alone uses a
 * file named by IS_OPEN_BEAUTY, so clearing one file leaves the other as it was. Each setter
 * builds a one-key edit and passes the editor to SharedPrefsEditorCompat.apply, and each getter
 * gives its own default for a missing key. The time-speed list is the one compound value:
 * setTimeSpeedModel flattens it into a delimited string and getTimeSpeedModel parses it back.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.ss.android.ugc.live.shortvideo.model.TimeSpeedModel;

import java.util.LinkedList;
import java.util.List;

/**
 * Only static methods; keys are shared across the whole file, so two methods that use the same key
 * constant read and write the same entry.
 */
public class SharedPrefUtil {
    /**
     * This is the name of the preferences file that almost every accessor opens, not a key inside
     * it.
     */
    private static final String SHORT_VIDEO = "ShortVideo";
    /**
     * Serves as both the file name and the key inside that file for the beauty toggle.
     */
    private static final String IS_OPEN_BEAUTY = "IsOpenBeauty";
    private static final String SENSETIME_LICENSE = "SensetimeLicense";
    private static final String VIDEO_TEXT = "VideoText";
    private static final String VIDEO_THUMB = "VideoThumb";
    private static final String VIDEO_POSTER = "VideoPoster";
    private static final String VIDEO_WIDTH = "VideoWidth";
    private static final String VIDEO_HEIGHT = "VideoHeight";
    private static final String VIDEO_SLIDE_HINT = "VideoSlideHint";
    private static final String VIDEO_LOCAL_PATH = "VideoLocalPath";
    private static final String VIDEO_MUSIC_PIC = "VIDEO_MUSIC_PIC";
    private static final String VIDEO_MUSIC_SINGER = "VIDEO_MUSIC_SINGER";
    private static final String VIDEO_MUSIC_PATH = "VIDEO_MUSIC_PATH";
    private static final String VIDEO_MUSIC_ALBUM = "VIDEO_MUSIC_ALBUM";
    private static final String VIDEO_MUSIC_AUTHOR = "VIDEO_MUSIC_AUTHOR";
    private static final String VIDEO_MUSIC_ID = "VIDEO_MUSIC_ID";
    private static final String VIDEO_MUSIC_TEXT = "VIDEO_MUSIC_TEXT";
    private static final String VIDEO_MUSIC_SOURCE = "VIDEO_MUSIC_SOURCE";
    private static final String VIDEO_MUSIC_START = "VIDEO_MUSIC_START";

    private static final String VIDEO_DEST_WIDTH = "VIDEO_DEST_WIDTH";
    private static final String VIDEO_DEST_HEIGHT = "VIDEO_DEST_HEIGHT";
    private static final String VIDEO_DURATION_FEATURE = "VIDEO_DURATION_FEATURE";

    private static final String KEY_EDIT_MUSIC_VOLUME = "k_edit_music_volume";
    private static final String KEY_EDIT_MAN_VOLUME = "k_edit_man_volume";
    private static final String VIDEO_MATERIAL_ID_LIST = "VIDEO_MATERIAL_ID_LIST";

    private static final String HAS_CLICK_EDIT = "has_click_edit";
    private static final String HAS_REMIND_NOT_EDIT = "has_remind_not_edit";
    private static final String COVER_PAGE_ENTER_TIME = "cover_page_enter_time";
    private static final String VIDEO_FRAGMENT_MODEL = "VIDEO_FRAGMENT_MODEL";
    /**
     * These are format templates, not keys: %s is replaced by a user id, so each account gets its
     * own sync flag.
     */
    private static final String DOUYIN_SYNC_CHECK = "%s_douyin_sync_check";
    private static final String TOUTIAO_SYNC_CHECK = "%s_toutiao_sync_check";
    private static final String FIRST_OPEN_BACK_CAMERA = "first_open_back_camera";
    private static final String VIDEO_FRAGMENT_COUNT = "VIDEO_FRAGMENT_COUNT";
    private static final String KEY_ACTIVE_CODE = "active_code";
    private static final String IS_FIRST_LONG_MODE = "is_first_long_mode";

    private static final String DETECT_GUIDE_TIME = "detect_guide_time";

    private static final String KEY_SHOW_ONCE_AR_GUIDE = "key_show_once_ar_guide";

    /**
     * The constructor is private, so all access goes through the static methods.
     */
    private SharedPrefUtil() {
    }

    /**
     * Returns an empty string, not null, when no license has been stored.
     */
    public static String getSensetimeLicense(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(SENSETIME_LICENSE, "");
    }

    /**
     * The license is stored as given; a null value is not mapped to an empty string here.
     */
    public static void setSensetimeLicense(Context context, String license) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(SENSETIME_LICENSE, license);
        SharedPrefsEditorCompat.apply(editor);
    }


    /**
     * Reads from its own preferences file rather than SHORT_VIDEO, and defaults to true, so beauty
     * counts as on until false is written.
     */
    public static boolean getIsOpenBeauty(Context context) {
        return context.getSharedPreferences(IS_OPEN_BEAUTY, Context.MODE_PRIVATE).getBoolean(IS_OPEN_BEAUTY, true);
    }

    public static void setIsOpenBeauty(Context context, boolean isOpen) {
        SharedPreferences.Editor editor = context.getSharedPreferences(IS_OPEN_BEAUTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_OPEN_BEAUTY, isOpen);
        SharedPrefsEditorCompat.apply(editor);
    }

    // Stored as "duration,speed" entries, each followed by '$'.
    public static void setTimeSpeedModel(Context context, List<TimeSpeedModel> models) {
        // Example with integer durations: models (1500, 1.0f) and (800, 2.0f) produce
        // "1500,1.0$800,2.0$". StringBuilder.append(float) uses Float.toString, which does not
        // depend on locale, so the decimal mark is always a dot and never collides with the comma
        // separator.
        StringBuilder data = new StringBuilder("");
        // A null or empty list still overwrites the key with "", which clears any fragments saved
        // before; getTimeSpeedModel reads "" back as an empty list.
        if (models != null && models.size() >= 1) {
            for (TimeSpeedModel model : models) {
                data.append(model.getDuration()).append(',').append(model.getSpeed()).append("$");
            }
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_FRAGMENT_MODEL, data.toString());
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Rebuilds the list saved by setTimeSpeedModel and keeps the entries in their saved order. It
     * returns an empty list, never null, when nothing usable is stored.
     */
    public static List<TimeSpeedModel> getTimeSpeedModel(Context context, int expectSize) {
        List<TimeSpeedModel> list = new LinkedList<>();
        try {
            String[] temps;
            String[] models;
            // A missing key reads as "", which skips parsing entirely and leaves the list empty.
            String model = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_FRAGMENT_MODEL, "");
            if (!StringUtils.isEmpty(model)) {
                // String.split drops trailing empty strings, so the '$' after the last entry adds
                // no blank element; "1500,1.0$800,2.0$" splits into exactly two pieces.
                models = model.split("\\$");
                if (models != null && models.length >= 1) {
                    for (String m : models) {
                        // Skips empty pieces, such as the one a doubled "$$" would leave in the
                        // middle of the string.
                        if (!StringUtils.isEmpty(m)) {
                            temps = m.split(",");
                            // A piece without exactly one comma, such as "1500" or "1,2,3", is
                            // skipped without stopping the rest of the read.
                            if (temps != null && temps.length == 2) {
                                // A non-numeric part throws NumberFormatException, which the catch
                                // below absorbs. Entries added before that point stay in the list,
                                // and every later entry is dropped.
                                list.add(new TimeSpeedModel(Integer.valueOf(temps[0]),
                                        Float.valueOf(temps[1])));
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        if (expectSize == -1 || list.size() == expectSize) {

        } else {

        }
        return list;
    }

    /**
     * Passes the text through unchanged, so a null is handed to putString as is rather than turned
     * into "".
     */
    public static void setVideoText(Context context, String text) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_TEXT, text);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Defaults to null, unlike the music getters, which default to "".
     */
    public static String getVideoText(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_TEXT, null);
    }

    public static void setVideoThumb(Context context, String url) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_THUMB, url);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static String getVideoThumb(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_THUMB, null);
    }

    /**
     * Kept as a float; getVideoPoster returns 0 when nothing was written.
     */
    public static void setVideoPoster(Context context, float posterDuration) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putFloat(VIDEO_POSTER, posterDuration);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static float getVideoPoster(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getFloat(VIDEO_POSTER, 0);
    }

    /**
     * The source width defaults to 0 when unset, as does the height in getVideoHeight.
     */
    public static void setVideoWidth(Context context, int width) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putInt(VIDEO_WIDTH, width);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static int getVideoWidth(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(VIDEO_WIDTH, 0);
    }

    public static void setVideoHeight(Context context, int height) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putInt(VIDEO_HEIGHT, height);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static int getVideoHeight(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(VIDEO_HEIGHT, 0);
    }

    public static void setVideoDestWidth(Context context, int width) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putInt(VIDEO_DEST_WIDTH, width);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * The output size falls back to 960 by 540 when never written; 960/540 reduces to 16/9.
     */
    public static int getVideoDestWidth(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(VIDEO_DEST_WIDTH, 960);
    }

    public static void setVideoDestHeight(Context context, int height) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putInt(VIDEO_DEST_HEIGHT, height);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Defaults to 540, which pairs with the 960 width default.
     */
    public static int getVideoDestHeight(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(VIDEO_DEST_HEIGHT, 540);
    }

    public static void setVideoSlideHint(Context context, boolean isHint) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(VIDEO_SLIDE_HINT, isHint);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Returns true until setVideoSlideHint(false) has been stored.
     */
    public static boolean getVideoSlideHint(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getBoolean(VIDEO_SLIDE_HINT, true);
    }

    public static void setVideoLocalPath(Context context, String path) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_LOCAL_PATH, path);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Returns null when no path was saved.
     */
    public static String getVideoLocalPath(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_LOCAL_PATH, null);
    }


    public static void setMusicPic(Context context, String url) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_MUSIC_PIC, url);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * The music getters default to "" rather than null.
     */
    public static String getMusicPic(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MUSIC_PIC, "");
    }

    public static void setMusicSinger(Context context, String singer) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_MUSIC_SINGER, singer);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static String getMusicSinger(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MUSIC_SINGER, "");
    }


    public static void setMusicPath(Context context, String path) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_MUSIC_PATH, path);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static String getMusicPath(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MUSIC_PATH, "");
    }

    public static void setMusicAlbum(Context context, String album) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        // A null album is stored as "", so getMusicAlbum returns "" after this call.
        editor.putString(VIDEO_MUSIC_ALBUM, album == null ? "" : album);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static String getMusicAlbum(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MUSIC_ALBUM, "");
    }

    public static void setMusicAuthor(Context context, String author) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_MUSIC_AUTHOR, author == null ? "" : author);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static String getMusicAuthor(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MUSIC_AUTHOR, "");
    }

    /**
     * Uses the same null-to-empty mapping as album and author.
     */
    public static void setMusicId(Context context, String mMusicId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_MUSIC_ID, mMusicId == null ? "" : mMusicId);
        SharedPrefsEditorCompat.apply(editor);
    }


    public static String getMusicId(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MUSIC_ID, "");
    }

    /**
     * Unlike setMusicId, this does no null mapping and passes the value through.
     */
    public static void setMusicText(Context context, String musicUrlString) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_MUSIC_TEXT, musicUrlString);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static String getMusicText(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MUSIC_TEXT, "");
    }


    public static void setMusicSource(Context context, String source) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_MUSIC_SOURCE, source == null ? "" : source);
        SharedPrefsEditorCompat.apply(editor);
    }


    public static String getMusicSource(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MUSIC_SOURCE, "");
    }

    /**
     * The parameter named source holds the start value; it is stored as a long and defaults to 0.
     */
    public static void setMusicStart(Context context, long source) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putLong(VIDEO_MUSIC_START, source);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static long getMusicStart(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getLong(VIDEO_MUSIC_START, 0);
    }


    /**
     * Both edit volumes default to 80 when unset, and getEditManVolume uses the same default.
     */
    public static int getEditMusicVolume(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(KEY_EDIT_MUSIC_VOLUME, 80);
    }

    public static void setEditMusicVolume(Context context, int musicVolume) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_EDIT_MUSIC_VOLUME, musicVolume);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static int getEditManVolume(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(KEY_EDIT_MAN_VOLUME, 80);
    }

    public static void setEditManVolume(Context context, int manVolume) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_EDIT_MAN_VOLUME, manVolume);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Defaults to null, but setVideoMaterialIdList maps null to "". So after
     * setVideoMaterialIdList(context, null) this returns "" and no longer null.
     */
    public static String getVideoMaterialIdList(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_MATERIAL_ID_LIST, null);
    }

    public static void setVideoMaterialIdList(Context context, String materialIdListString) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_MATERIAL_ID_LIST, materialIdListString == null ? "" : materialIdListString);
        SharedPrefsEditorCompat.apply(editor);
    }


    public static void setVideoDurationFeature(Context context, String feature) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putString(VIDEO_DURATION_FEATURE, feature == null ? "" : feature);
        SharedPrefsEditorCompat.apply(editor);
    }


    /**
     * Returns null only before any write; after setVideoDurationFeature(context, null) it returns
     * "".
     */
    public static String getVideoDurationFeature(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getString(VIDEO_DURATION_FEATURE, null);
    }

    public static void setCoverPageEnterTime(Context context, int time) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putInt(COVER_PAGE_ENTER_TIME, time);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * An int that defaults to 0 when never written.
     */
    public static int getCoverPageEnterTime(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(COVER_PAGE_ENTER_TIME, 0);
    }

    public static void setHasClickEditCover(Context context, boolean isClick) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(HAS_CLICK_EDIT, isClick);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Defaults to false until setHasClickEditCover(true) is stored.
     */
    public static boolean getHasClickEditCover(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getBoolean(HAS_CLICK_EDIT, false);
    }

    public static void setHasRemindNotEdit(Context context, boolean isRemind) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(HAS_REMIND_NOT_EDIT, isRemind);
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Defaults to false when unset.
     */
    public static boolean getHasRemindNotEdit(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getBoolean(HAS_REMIND_NOT_EDIT, false);
    }


    /**
     * Builds the key by formatting the user id into the template, so users 42 and 43 get
     * independent flags.
     */
    public static void setDouyinSynchCheck(Context context, long userId, boolean isCheck) {

        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(String.format(DOUYIN_SYNC_CHECK, userId), isCheck);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static boolean isDouyinSyncChecked(Context context, long userId) {
        // Defaults to true, so a user for whom nothing was stored reads as checked.
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getBoolean(String.format(DOUYIN_SYNC_CHECK, userId), true);
    }

    /**
     * Uses the same per-user key scheme with the second template; isToutiaoSyncCheked also
     * defaults to true.
     */
    public static void setToutiaoSyncCheck(Context context, long userId, boolean isCheck) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(String.format(TOUTIAO_SYNC_CHECK, userId), isCheck);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static boolean isToutiaoSyncCheked(Context context, long userId) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getBoolean(String.format(TOUTIAO_SYNC_CHECK, userId), true);
    }


    public static void setFirstOpenBackCamera(Context context, boolean isFirst) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(FIRST_OPEN_BACK_CAMERA, isFirst);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static boolean isFirstOpenBackCamera(Context context) {
        // Defaults to true until setFirstOpenBackCamera(false) is stored.
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getBoolean(FIRST_OPEN_BACK_CAMERA, true);
    }

    public static void setVideoFragmentCount(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putInt(VIDEO_FRAGMENT_COUNT, count);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static int getVideoFragmentCount(Context context) {
        // Defaults to 0 when no count has been saved.
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(VIDEO_FRAGMENT_COUNT, 0);
    }


    public static String getActiveCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE);
        // Defaults to "" when no code was saved.
        return sp.getString(KEY_ACTIVE_CODE, "");
    }


    public static void setActiveCode(Context context, String code) {
        SharedPreferences sp = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE);
        // Chains putString onto a new editor in one expression; a null code is passed through
        // unchanged.
        SharedPrefsEditorCompat.apply(sp.edit().putString(KEY_ACTIVE_CODE, code));

    }

    public static boolean isFirstEnterLongMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE);
        // Defaults to true, so a call made before any write reports a first entry.
        boolean isFirst = sp.getBoolean(IS_FIRST_LONG_MODE, true);
        return isFirst;
    }

    public static void setFirstLongMode(Context context, boolean isFirst) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(IS_FIRST_LONG_MODE, isFirst);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static void setDetectGuideTime(Context context, int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        // The parameter named count is stored under DETECT_GUIDE_TIME; the getter defaults to 0.
        editor.putInt(DETECT_GUIDE_TIME, count);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static int getDetectGuideTime(Context context) {
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getInt(DETECT_GUIDE_TIME, 0);
    }



    public static void setNotArOnce(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).edit();
        // Always writes false, whatever the current value is.
        editor.putBoolean(KEY_SHOW_ONCE_AR_GUIDE, false);
        SharedPrefsEditorCompat.apply(editor);
    }

    public static boolean getShouldShowArGuide(Context context) {
        // Defaults to false when the key is missing; setNotArOnce is the only writer of this key
        // in the class, and it stores false.
        return context.getSharedPreferences(SHORT_VIDEO, Context.MODE_PRIVATE).getBoolean(KEY_SHOW_ONCE_AR_GUIDE, false);
    }

}
