/*
 * Declares the camera side of recording: a delay before recording, start and stop, dropping the
 * last fragment, face detection, audio play time and video restore.
 */
package com.ss.android.ugc.live.shortvideo.ve.view;

public interface INewCameraTask {
    void setRecordDelayTime(long delayTimeMs);
    int startRecordVideo(boolean isLandscape, float intervalMS);
    void stopRecordVideo();
    void onDestroy();
    void deleteLastFrag();
    long getAudioPlayTimeMs();
    int enableTTFaceDetect();
    int tryRestoreVideo(int eraseType, String videoPath);
}
