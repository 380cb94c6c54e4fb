/*
 * Static helpers that read and reset fields of a WorkModel and turn its stored codes into editing
 * SDK values. They cover flags for music source and filter choice, clearing of music and MV data,
 * speed and cut-time scaling, output ratio, rotation and the list of MV images. Nothing is cached;
 * each call reads only what is passed in. Methods taking a WorkModel use it without a null check.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.text.TextUtils;

import com.ss.android.ugc.live.shortvideo.model.VEResultSize;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.vesdk.ROTATE_DEGREE;
import com.ss.android.vesdk.VEEditor;
import com.ss.android.vesdk.VESize;

import java.io.File;

public class WorkModelHelper {

    private WorkModelHelper() {
    }

    /**
     * Null-safe, because the constant is the receiver of equals.
     */
    public static boolean isFromKSong(String source) {
        return "karaoke".equals(source);
    }

    public static boolean isChat(WorkModel workModel) {
        return !TextUtils.isEmpty(workModel.getChatTopicId());
    }

    public static boolean isLocalMusic(WorkModel workModel) {
        return workModel.getMusicType() == 3001;
    }

    public static boolean isRecommendMusic(WorkModel workModel) {
        // TextUtils.equals returns false for a null type rather than throwing.
        return TextUtils.equals(workModel.getMusicNewRecType(), "lab_recommend");
    }

    public static boolean isRecordPageChooseFilter(WorkModel workModel) {
        return workModel.getChooseFilterFrom() == 1;
    }

    /**
     * Object and path fields become null, the template id becomes an empty string, and the
     * counters become 0.
     */
    public static void clearMvMusicInfo(WorkModel workModel) {
        workModel.setMvMusicInfo(null);
        workModel.setMvSourcePath(null);
        workModel.setMvImgs(null);
        workModel.setMvMusicUsed(0);
        workModel.setMvTemplateId("");
        workModel.setDefaultMvCoverTime(0);
    }


    /**
     * 3333 gives 2.0, 2222 gives 0.5, and any other index gives 1.0.
     */
    public static float getCutSpeed(int speedIndex) {
        return speedIndex == 3333 ?
                2.0f : speedIndex == 2222 ?
                0.5f : 1.0f;
    }

    /**
     * getVeSize must not return null; the result is a new VESize with the same width and height.
     */
    public static VESize getVESize(WorkModel workModel) {
        VEResultSize veResultSize = workModel.getVeSize();
        return new VESize(veResultSize.getWidth(), veResultSize.getHeight());
    }

    public static boolean isEmptyAudioPartPath(WorkModel workModel) {
        return workModel.getAudioFilePaths() == null || workModel.getAudioFilePaths().length == 0;
    }

    public static boolean isEmptyVideoPathPath(WorkModel workModel) {
        return workModel.getVideoFilePaths() == null || workModel.getVideoFilePaths().length == 0;
    }

    public static boolean isRecordPageChooseMusic(WorkModel workModel) {
        return workModel.getChooseMusicFrom() == 1001
                || workModel.getChooseMusicFrom() == 1003;
    }

    /**
     * Text fields become empty strings rather than null, and start and duration become 0.
     */
    public static void clearMusicInfo(WorkModel workModel) {
        workModel.setMusicPath("");
        workModel.setMusicTrackUrl("");
        workModel.setMusicName("");
        workModel.setMusicSinger("");
        workModel.setMusicId("");
        workModel.setMusicStart(0);
        workModel.setMusicCover("");
        workModel.setMusicDuration(0);
    }

    /**
     * Codes 1 to 5 each select a fixed ratio; any other value, including 0, falls back to the
     * original ratio.
     */
    public static VEEditor.VIDEO_RATIO getPreVideoRatio(WorkModel workModel) {
        VEEditor.VIDEO_RATIO pre_video_ratio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL;
        switch (workModel.getVideoRatio()) {
            case 5:
                pre_video_ratio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_9_16;
                break;
            case 4:
                pre_video_ratio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_16_9;
                break;
            case 1:
                pre_video_ratio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_1_1;
                break;
            case 3:
                pre_video_ratio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_3_4;
                break;
            case 2:
                pre_video_ratio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_4_3;
                break;
            default:
                pre_video_ratio = VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_ORIGINAL;
                break;

        }
        return pre_video_ratio;
    }

    /**
     * Handled rotations give a one-element array and any other value gives an empty array, so
     * callers must accept a zero-length result.
     */
    public static ROTATE_DEGREE[] getRotateDegree(WorkModel workModel) {
        ROTATE_DEGREE[] rotateDegrees = null;
        switch (workModel.getCutRotation()) {
            case 0:
                rotateDegrees = new ROTATE_DEGREE[]{ROTATE_DEGREE.ROTATE_NONE};
                break;
            case 90:
                rotateDegrees = new ROTATE_DEGREE[]{ROTATE_DEGREE.ROTATE_90};
                break;
            case 180:
                rotateDegrees = new ROTATE_DEGREE[]{ROTATE_DEGREE.ROTATE_90};
                break;
            default:
                rotateDegrees = new ROTATE_DEGREE[0];
        }
        return rotateDegrees;
    }

    /**
     * Lists the entries of workRoot + "mv/" as absolute paths in the order File.list returns them,
     * which is not sorted; a missing folder yields an empty array.
     */
    public static String[] getMvPicPath(WorkModel workModel) {
        String[] imagePath;
        File folder = new File(workModel.getWorkRoot() + "mv/");
        if (folder.exists()) {
            imagePath = new String[folder.list().length];
            for (int j = 0; j < folder.list().length; j++) {
                imagePath[j] = folder.getAbsolutePath() + "/" + folder.list()[j];
            }
        } else {
            imagePath = new String[]{};
        }
        return imagePath;
    }

    /**
     * Integer arithmetic: speed 3333 doubles the duration and 2222 halves it rounding down, so
     * 1001 becomes 500; other speeds return it unchanged.
     */
    public static int getCutTime(int speed, int duration) {
        int value = duration;
        if (speed == 3333) {
            value = duration * 2;
        } else if (speed == 2222) {
            value = duration / 2;
        }
        return value;
    }
}
