/*
 * Static karaoke helpers: file paths under the external music directory, a check for switching to
 * original vocals, rendering a bitmap into a short video, and opening the feedback page. Per-music
 * paths are keyed by the MD5 of the music's mid, so the same music always maps to the same files.
 * Temporary paths use random UUIDs instead.
 */
package com.ss.android.ugc.live.shortvideo.ksong;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.BitmapUtils;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.effectmanager.common.utils.MD5Utils;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.UUID;

public class KSongConfig {

    /**
     * Resolved once, when the class loads. Every path helper joins its file name onto this
     * directory.
     */
    private static final String KSONG_DOWNLOAD_DIR =
            EnvUtils.graph().getFileOperation().getExternalMusicDir(EnvUtils.context()).getAbsolutePath();

    private KSongConfig() {
    }

    /**
     * 生产唱歌相关目录下的临时文件路径
     */
    public static String genKSongTmpFilePath() {
        // Each call returns a new name, so a caller that needs the same file again must keep the
        // returned string.
        return new File(KSONG_DOWNLOAD_DIR,
                UUID.randomUUID().toString() + "_.tmp").getAbsolutePath();
    }

    /**
     * 是否支持切换原唱伴唱
     *
     * @return  后台总开关  & 当前音乐支持
     */
    public static boolean enableMusicOriginal(Music music) {
        // The setting must equal exactly 1. A null music returns false before
        // isEnableKaraokeOriginal is called.
        return ShortVideoSettingKeys.KARAOKE_ENABLE_SWITCH_ORIGIN.getValue() == 1 && music != null && music.isEnableKaraokeOriginal();
    }


    /**
     * 下载路径
     */
    public static String genKSongDownLoadFilePath(Music music) {
        // Every per-music file shares the MD5-of-mid stem and differs only by suffix, so it can be
        // found again without storing its path. music must be non-null because getMid is called on
        // it.
        return new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + ".mp3").getAbsolutePath();
    }

    /**
     * 歌词 下载路径
     */
    public static String genKSongLyricFilePath(Music music) {
        return new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_lyric").getAbsolutePath();
    }


    /**
     * Calculate the MIDI file path.
     */

    public static String genKSongMidiFilePath(Music music) {
        return new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_midi").getAbsolutePath();
    }

    public static String genKSongWavPath(Music music) {
        // Each wav name below has a .tmp sibling with the same stem, produced by the matching Tmp
        // method.
        return new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_resample.wav").getAbsolutePath();

    }

    public static String genKSongWavSingPath(Music music) {
        return new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_resample_sing.wav").getAbsolutePath();

    }

    public static String genKSongWavSingTmpPath(Music music) {
        return new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_resample_sing.tmp").getAbsolutePath();
    }

    public static String genKSongWavTmpPath(Music music) {
        return new File(KSONG_DOWNLOAD_DIR, MD5Utils.getMD5String(music.getMid()).trim() + "_resample.tmp").getAbsolutePath();
    }

    /**
     * Deferred: nothing runs until subscription, and subscribeOn moves the bitmap save and
     * encoding onto the io scheduler.
     */
    public static Single<String> genTmpPhotoMovie(Bitmap bitmap, long duation) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> e) throws Exception {
                // Three separate UUID paths are used: the saved image, the output video and the
                // output audio.
                File tmpFile = new File(genKSongTmpFilePath());
                final String outputVideo = genKSongTmpFilePath();
                BitmapUtils.saveBitmapToSD(bitmap, tmpFile.getParent(), tmpFile.getName());
                // The same saved image is passed twice as the input frames.
                String[] inputImages = new String[]{tmpFile.getAbsolutePath(), tmpFile.getAbsolutePath()};
                FFMpegManager.PhotoToMp4Params params = new FFMpegManager.PhotoToMp4Params();
                params.inputImages = inputImages;
                params.resolution = new int[]{540, 960};
                params.outputVideo = outputVideo;
                params.outputAudio = genKSongTmpFilePath();
                params.interval = 2;
                params.maxDurationInMs = duation;
                // A thrown exception and a non-zero return code are both reported through onError.
                // Only a return of 0 emits the output video path.
                int ret = 0;
                try {

                    ret = FFMpegManager.getInstance().photo2Mp4(params);
                } catch (Exception ex) {
                    e.onError(ex);
                    return;
                }
                if (ret != 0) {
                    e.onError(new Exception("photo2Mp4 failed"));
                    return;
                }
                e.onSuccess(outputVideo);
            }
        }).subscribeOn(Schedulers.io());
    }


    /**
     * 跳转到 feedback
     */
    public static void goFeedBackWebPage(String searchKeyword, String keyword, String typeSource, String feedback_url, Context context) {

        Intent intent = SmartRouter.buildRoute(context, "//feedback")
                .withParam("key_appkey", EnvUtils.liveStreamService().getFeedKey())
                .withParam("bundle_user_webview_title", true)
                .withParam("utm_source", searchKeyword)
                .withParam("source", keyword)
                .withParam("custom_feedback_url", true).buildIntent();
        String baseFeedBackUrl = AppBuildConfig.I18N
                ? "https://www.intl-app.example/in_app/music_search_feedback/?type_source="
                : "https://app.example/live_inapp/page/music_search_feedback/index.html/?type_source=";
        // A null or empty typeSource falls back to "default", and searchKeyword is then added as
        // utm_source, the same value already set as a route parameter.
        UrlBuilder ub = new UrlBuilder(baseFeedBackUrl + (TextUtils.isEmpty(typeSource) ? "default" : typeSource));
        ub.addParam("utm_source", searchKeyword);
        // Target26IntentSetter may replace the uri with a FileProvider uri on API 24 and above
        // before it sets the data.
        Target26IntentSetter.setData(intent, Uri.parse(ub.build()));
        context.startActivity(intent);

    }


}
