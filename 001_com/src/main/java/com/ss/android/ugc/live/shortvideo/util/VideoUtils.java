/*
 * Static helpers that read basic facts about media files: audio length, and video duration and
 * height through the ak and ag calls. Video length comes from Android's MediaMetadataRetriever or
 * from the FFMpegManager graph. Each reader fills or receives an int array and returns one slot of
 * it. getAudioFileLength and getVideoLength return 0 for a missing file, and getVideoLength2
 * returns -1 on failure.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.medialib.coexist.FFMpegManager;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.vesdk.ag;
import com.ss.android.vesdk.ak;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoUtils {

    private VideoUtils() {
    }

    /**
     * Returns 0 without calling ak when the file is absent; otherwise it returns slot 3 of the
     * ten-int array.
     */
    public static int getAudioFileLength(String filePath) {
        int audioLength = 0;
        if (EnvUtils.fileOperation().checkFileExists(filePath)) {
            int[] audioInfo = new int[10];
            ak.getAudioFileInfo(filePath, audioInfo);
            // 时长
            audioLength = audioInfo[3];
        }
        return audioLength;
    }

    /**
     * Initialises the model source and ag with the app context and ShortVideoConfig.sDir before
     * reading; the result is slot 3. No existence check is made.
     */
    public static int getVideoDuration(String path) {
        ToolsSourceProvider.initDownloadModel();
        ag.init(EnvUtils.context(), ShortVideoConfig.sDir);
        int[] info = new int[10];
        ak.getVideoFileInfo(path, info);
        return info[3];
    }

    /**
     * Accepts only strings of ASCII digits; null or empty gives false, and "-5" or "1.5" also give
     * false because the pattern allows no sign or point.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Same setup as getVideoDuration, plus the cloud-config and asset flags around ag.init; the
     * height is slot 1.
     */
    public static int getVideoHeight(String videoPath) {
        int height = 0;
        int[] info = new int[10];
        ToolsSourceProvider.initDownloadModel();
        ag.setCloudConfigEnable(ToolsSourceProvider.enableVESdkCloudConfig());
        ag.init(EnvUtils.context(), ShortVideoConfig.sDir);
        ag.setAssetManagerEnable(ToolsSourceProvider.enableLoadModelFromAssets());
        ak.getVideoFileInfo(videoPath, info);
        height = info[1];
        return height;
    }

    /**
     * Returns the duration metadata in milliseconds. It returns 0 when the path is empty, the file
     * is missing, the value is not all digits, or setDataSource throws one of the two caught
     * exceptions.
     */
    public static long getVideoLength(Context context, String videoPath) {
        long duration = 0L;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        if (!TextUtils.isEmpty(videoPath)) {
            File localVideoFile = new File(videoPath);
            if (localVideoFile.exists()) {
                try {
                    retriever.setDataSource(context, Uri.fromFile(localVideoFile));
                    String str = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (isNumeric(str)) {
                        duration = Long.parseLong(str);
                    }
                    retriever.release();
                } catch (IllegalArgumentException e) {
                } catch (SecurityException e) {

                }
            }
        }
        return duration;
    }

    public static long getVideoLength2(Context context, String videoPath) {
        long duration = 0L;
        int[] values = FFMpegManager.getInstance().initVideoToGraph(videoPath);
        // A non-zero first slot means the graph could not be set up. uninitVideoToGraph runs on
        // both paths, so the shared instance is released either way.
        if (values[0] != 0) {
            FFMpegManager.getInstance().uninitVideoToGraph();
            return -1;
        }
        duration = values[1];
        FFMpegManager.getInstance().uninitVideoToGraph();
        return duration;
    }
}
