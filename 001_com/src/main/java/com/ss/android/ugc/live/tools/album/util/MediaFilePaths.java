/*
 * Appends fixed scratch file names straight onto the given directory string, so that string must
 * already end with a separator.
 */
package com.ss.android.ugc.live.tools.album.util;

public class MediaFilePaths {
    public static String getPhotoMp4File(String tempPath) {
        return tempPath + "photo_split.mp4";
    }

    public static String getPhotoWavFile(String tempPath) {
        return tempPath + "photo_split.wav";
    }

    public static String getOutVideoPutFile(String tempPath) {
        return tempPath + "output.mp4";
    }
}
