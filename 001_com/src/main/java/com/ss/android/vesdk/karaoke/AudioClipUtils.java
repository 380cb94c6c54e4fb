/*
 * Static and instance pass-throughs to the shared coexist FFMpegManager singleton, for checking
 * and replacing audio clips and resampling audio to WAV; each method returns the manager's int
 * result unchanged.
 */
package com.ss.android.vesdk.karaoke;

import com.ss.android.medialib.coexist.FFMpegManager;

public class AudioClipUtils {
    public static int replaceClipCheck(String str, int i) {
        return FFMpegManager.getInstance().replaceClipCheck(str, i);
    }

    public static int replaceClip(String str, String str2, String str3, int i) {
        // The manager's five-argument replaceClip is always called with a fixed trailing argument
        // of 0.
        return FFMpegManager.getInstance().replaceClip(str, str2, str3, i, 0);
    }

    public static int resampleAudioToWav(String str, String str2, long j, long j2) {
        return FFMpegManager.getInstance().resampleAudioToWav(str, str2, j, j2);
    }

    /**
     * Unlike the static methods above, this and the next overload are instance methods, so callers
     * need an AudioClipUtils object.
     */
    public int resamplePitchAudioToWav(String str, String str2, long j, long j2, int i) {
        return FFMpegManager.getInstance().resamplePitchAudioToWav(str, str2, j, j2, i);
    }

    public int resampleAudioToWav(String str, String str2, int i, long j, long j2) {
        return FFMpegManager.getInstance().resampleAudioToWav(str, str2, i, j, j2);
    }
}
