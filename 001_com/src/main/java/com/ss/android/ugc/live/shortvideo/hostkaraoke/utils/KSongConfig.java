/*
 * Gathers the karaoke origin-track check, per-song file naming and a feedback-page launcher. Every
 * path sits in the external music directory, resolved once at class load. Per-song names are the
 * trimmed MD5 of the song mid plus a suffix, so one song always maps to the same mp3, lyric, midi
 * and wav files. The .tmp variants sit beside their finished files. The feedback method builds a
 * router intent and attaches the page URL as its data through KSongConfig$_lancet.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.StorageFileUtils;
import com.ss.android.ugc.effectmanager.common.utils.MD5Utils;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;

import java.io.File;
import java.util.UUID;

public class KSongConfig {
    /**
     * Resolved once when the class loads, so ResourceUtils' context must be ready by then, and
     * later storage changes are not picked up.
     */
    private final static String KSONG_DOWNLOAD_DIR =
            StorageFileUtils.getExternalMusicDir(ResourceUtils.getContext()).getAbsolutePath();

    private KSongConfig() {
    }

    //判定music类是否支持原唱
    public static boolean enableMusicOriginal(Music music) {
        // The remote switch is checked before the song, so with the switch off even a song that
        // supports the original track gives false.
        if(ShortVideoSettingKeys.KARAOKE_ENABLE_SWITCH_ORIGIN.getValue() != 1) {
            return false;
        }

        if (music == null) {
            return false;
        }
        return music.isEnableKaraokeOriginal();
    }

    public static String genKSongTmpFilePath(){
        // A random UUID name gives each call a distinct path; only the path is built, and no file
        // is created.
        String path = new File(KSONG_DOWNLOAD_DIR, UUID.randomUUID().toString() + "_.tmp").getAbsolutePath();
        return path;
    }

    public static String genKSongDownLoadFilePath(Music music) {
        // The name is derived from the mid, so a finished download for the same song is found at
        // the same path again; music and its mid must be non-null.
        String path = new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + ".mp3").getAbsolutePath();
        return path;
    }

    public static String genKSongLyricFilePath(Music music) {
        String path = new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_lyric").getAbsolutePath();
        return path;
    }

    public static String genKSongMidiFilePath(Music music) {
        String path = new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_midi").getAbsolutePath();
        return path;
    }

    public static String genKSongWavPath(Music music) {
        String path = new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_resample.wav").getAbsolutePath();
        return path;
    }

    public static String genKSongWavSingPath(Music music) {
        String path = new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_resample_sing.wav").getAbsolutePath();
        return path;
    }

    public static String genKSongWavSingTmpPath(Music music) {
        // Temporary sibling of the genKSongWavSingPath file, differing only in the .tmp suffix.
        String path = new File(KSONG_DOWNLOAD_DIR,
                MD5Utils.getMD5String(music.getMid()).trim() + "_resample_sing.tmp").getAbsolutePath();
        return path;
    }

    public static String genKSongWavTmpPath(Music music) {
        String path = new File(KSONG_DOWNLOAD_DIR,
                MD5Utils.getMD5String(music.getMid()).trim() + "_resample.tmp").getAbsolutePath();
        return path;
    }

    /**
     * 跳转反馈H5
     * @param utmSource utm_source
     * @param source source
     * @param typeSource type_source
     * @param taskId 未使用
     * @param context 上下文
     */
    public static void goFeedBackWebPage(String utmSource, String source, String typeSource, String taskId, Context context) {
        // The route carries the app key, the title flag and the utm_source and source values;
        // type_source goes only into the page URL set as intent data.
        Intent intent = SmartRouter.buildRoute(context, "//feedback")
                .withParam("key_appkey", AppConfig2.FEEDBACK_APPKEY)
                .withParam("bundle_user_webview_title", true)
                .withParam("utm_source", utmSource)
                .withParam("source", source)
                .withParam("custom_feedback_url", true)
                .buildIntent();

        // Picks the international or the domestic page prefix; both end in type_source=, so the
        // value is appended directly.
        String feedbackUrlPrefix = AppConfig2.IS_I18N ?
                "https://www.feedback-intl.example/in_app/music_search_feedback/?type_source=" :
                "https://feedback.example/falcon/live_inapp/page/music_search_feedback/index.html/?type_source=";
        // A null or empty typeSource becomes default; for example, typeSource "" yields
        // type_source=default.
        UrlBuilder urlBuilder = new UrlBuilder(feedbackUrlPrefix + (TextUtils.isEmpty(typeSource) ? "default" : typeSource));

        urlBuilder.addParam("utm_source", utmSource);
        // Data is set through the lancet helper, so on API 24+ a file Uri would be swapped for its
        // FileProvider form.
        KSongConfig$_lancet.setIntentData(intent, Uri.parse(urlBuilder.build()));
        context.startActivity(intent);
    }
}
