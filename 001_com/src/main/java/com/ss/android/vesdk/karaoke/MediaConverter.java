/*
 * Media conversions through the coexist FFMpegManager singleton: building an MP4 from still images
 * described by Photo2Mp4Params, and creating a black MP4 from a path and three ints. Both return
 * the manager's int result.
 */
package com.ss.android.vesdk.karaoke;

import com.ss.android.medialib.coexist.FFMpegManager;

public class MediaConverter {
    public static int photo2Mp4(Photo2Mp4Params photo2Mp4Params) {
        // Photo2Mp4Params extends the other, non-coexist FFMpegManager's params class, so its nine
        // fields are copied one by one into the coexist type this manager accepts.
        FFMpegManager.PhotoToMp4Params photoToMp4Params = new FFMpegManager.PhotoToMp4Params();
        photoToMp4Params.inputImages = photo2Mp4Params.inputImages;
        photoToMp4Params.outputVideo = photo2Mp4Params.outputVideo;
        photoToMp4Params.outputAudio = photo2Mp4Params.outputAudio;
        photoToMp4Params.metaData = photo2Mp4Params.metaData;
        photoToMp4Params.resolution = photo2Mp4Params.resolution;
        photoToMp4Params.interval = photo2Mp4Params.interval;
        photoToMp4Params.maxDurationInMs = photo2Mp4Params.maxDurationInMs;
        photoToMp4Params.fadeInFadeOutEnabled = photo2Mp4Params.fadeInFadeOutEnabled;
        photoToMp4Params.scaleType = photo2Mp4Params.scaleType;
        return FFMpegManager.getInstance().photo2Mp4(photoToMp4Params);
    }

    public static int createBlackMp4(String str, int i, int i2, int i3) {
        return FFMpegManager.getInstance().createBlackMp4(str, i, i2, i3);
    }
}
