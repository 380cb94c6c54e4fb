/*
 * Contract for the video side of recording: delayed start and stop, hardware-encoding choice and
 * frame rate, fragment deletion, restoring a concatenated video, and the audio play clock.
 */
package com.ss.android.ugc.live.shortvideo.karaok.view;

public interface ICameraTask {
  void setRecordDelayTime(long delay);

  void stopRecordVideo();

  long getAudioPlayTimeMs();

  int startRecordVideo(boolean useHardEncode, float framerate);

  int enableTTFaceDetect();

  void deleteLastFrag();

  int tryRestoreVideo(int concatVideoStatus,String concatOutputPath);

  void onDestroy();
}
