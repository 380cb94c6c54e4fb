// Stand-in for the media recording library (medialib)'s MediaRecordPresenter (not served by any registry).
package com.ss.android.medialib.coexist.presenter;

public class MediaRecordPresenter {
    public int setStickerPath(String p0) { return 0; }
    public void slamProcessPanEvent(float p0, float p1, float p2) {}
    public void slamProcessRotationEvent(float p0, float p1) {}
    public void slamProcessScaleEvent(float p0, float p1) {}
    public void slamProcessTouchEvent(float p0, float p1) {}
    public void enableSingScoring(boolean p0) {}
    public void setOnScoringListener(Object p0) {}
    public void setScoringSources(String p0, int[] p1) {}
    public com.ss.android.medialib.coexist.model.MidiDrawData[] getMidiDrawingData() { return new com.ss.android.medialib.coexist.model.MidiDrawData[0]; }
    public void setAudioPlayCompletedCallback(Object p0) {}
    public void unInitKaraokeEchoEnv() {}
    public void reInitRecord(android.content.Context p0, int p1, Object p2) {}
    public void initRecord(android.content.Context p0, int p1, Object p2) {}
    public void setAudioPlayCompletedCallback(com.ss.android.medialib.coexist.listener.IPlayCompletionCallback p0) {}
    public void setTimestampCallback(TimestampCallback callback) {}
    public interface TimestampCallback {
        void onTimestamp(long timestamp);
    }
    public Object getAudioPlayTimeMs() { return null; }
    public static boolean isDeviceSupportOppoKaraoke(android.content.Context p0) { return false; }
    public static boolean isDeviceSupportVivoKaraoke(android.content.Context p0) { return false; }
    public void setDRCEnable(boolean p0) {}
    public void setEchoPlaybackEnabled(boolean p0) {}
    public void setEchoPlaybackVolume(float p0) {}
    public void setAudioEq(int p0) {}
    public void setAudioEq(com.ss.android.medialib.coexist.audioeffect.EqualizerParams p0) {}
    public void setMusicPath(String p0) {}
    public void setMusicPitch(int p0) {}
    public void setOriginalEnable(boolean p0) {}
    public void setOriginalPath(String p0) {}
    public void setPlayAheadTime(long p0) {}
    public void setPlayVolume(float p0) {}
    public void setAudioReverb(com.ss.android.medialib.coexist.audioeffect.ReverbParams p0) {}
    public static int getDeviceOutputFramePerBuffer(android.content.Context p0) { return 0; }
    public static int getDeviceOutputSampleRate(android.content.Context p0) { return 0; }
    public void setAudioReverb(com.ss.android.medialib.coexist.audioeffect.ReverbEffect p0) {}
    public void setMusicTime(long p0, long p1) {}
    public boolean initKaraokeEchoEnv(android.content.Context p0, com.ss.android.medialib.coexist.karaoke.EchoEnvConfig p1, Object p2, com.ss.android.medialib.coexist.karaoke.KaraokeEchoCallback p3) { return false; }
    public void clearEnv() {}
    public void deleteLastFrag() {}
    public int enableTTFaceDetect(boolean p0) { return 0; }
    public void stopRecord() {}
    public void setOnOpenGLCallback(Object p0) {}
    public void stopPlay() {}
    public void finish() {}
    public void unInitFaceBeautyPlay() {}
    public void enableBlindWaterMark(boolean p0) {}
    public void startPlay(Object p0, String p1) {}
    public void initFaceBeautyPlay(int p0, int p1, String p2, int p3, int p4, Object p5, String p6, int p7) {}
    public void setEffectBuildChainType(int p0) {}
    public int tryRestore(int p0, String p1) { return 0; }
    public int startRecord(double p0, boolean p1, float p2, boolean p3) { return 0; }
    public int concat(String p0, String p1, String p2, String p3) { return 0; }
    public void updateRotation(int p0, int p1, int p2) {}
    public void enableSlam(boolean p0) {}
    public void setRenderCacheTexture(String p0, String p1) {}
    public void processTouchEvent(float p0, float p1) {}
    public void setPreviewSizeRatio(float p0) {}
    public void updateCameraInfo() {}
    public void setSwGopSize(java.lang.Integer p0) {}
    public void setDeviceRotation(float[] p0) {}
    public int slamProcessIngestOri(double[] p0, double p1) { return 0; }
    public void updateRotation(float p0, float p1, float p2) {}
    public int slamProcessTouchEventByType(int p0) { return 0; }
    public int slamProcessIngestAcc(double p0, double p1, double p2, double p3) { return 0; }
    public int slamProcessIngestGra(double p0, double p1, double p2, double p3) { return 0; }
    public int slamProcessIngestGyr(double p0, double p1, double p2, double p3) { return 0; }
    public int slamProcessPanEvent(float p0, float p1, float p2, float p3, float p4) { return 0; }
    public int slamDeviceConfig(boolean p0, int p1, boolean p2, boolean p3, boolean p4, boolean p5, String p6) { return 0; }
    public void setAudioType(int p0) {}
    public void initFaceBeautyPlay(int p0, int p1, String p2, int p3, int p4, Object p5, Object p6, int p7) {}
    public void setUseMusic(int p0) {}
    public Object setScoringSources(String p0, String p1) { return null; }
    public boolean previewDuetVideo() { return false; }
    public void setPreviewDuetVideoPaused(boolean p0) {}
    public float getPlayVolume() { return 0; }
    public float getEchoVolume() { return 0; }
    public void seekSingScoring(int p0) {}
    public void setSingScoringTranspose(int p0) {}
    public void getScoreInfo(double[] p0) {}
    public void setOnScoringListener(com.ss.android.medialib.coexist.presenter.ScoringListener p0) {}
    public void setAudioReverb(com.ss.android.medialib.coexist.audioeffect.ReverbConfig p0) {}
    public void setFilter(String p0) {}
    public void setFilterIntensity(float p0) {}
    public void enableEffectBGM(boolean p0) {}
    public void pauseSlamAudio(boolean p0) {}
    public void setBeautyFace(int p0, String p1) {}
    public void setBeautyFace(float p0, float p1) {}
    public void setRenderCacheString(String p0, String p1) {}
    public long getEndFrameTime() { return 0; }
    public int slamProcessTouchEventByType(int p0, float p1, float p2, int p3) { return 0; }
    public int startEchoPlay() { return 0; }
    public void stopEchoPlay() {}
    public Object setBeautyIntensity(int p0, float p1) { return null; }
    public void setEffectType(int p0) {}
    public int startPlay(android.view.Surface p0, String p1) { return 0; }
    public void setVideoQuality(int p0) {}
    public int concat(String p0, String p1, int p2, String p3, String p4) { return 0; }
    public int setKaraokeRecordMode(int p0) { return 0; }
    public void updateRotation(int p0, boolean p1) {}
    public int setReshape(String p0, float p1, float p2) { return 0; }
    public void setFilter(String p0, String p1, float p2) {}
    public boolean isStopRecording() { return false; }
    public void setDetectInterval(int p0) {}
    public int setFaceMakeUp(Object p0) { return 0; }
    public int setFaceMakeUp(Object p0, float p1, float p2) { return 0; }
    public void onDrawFrameTime(Object p0) {}
    public void setSurfaceTexture(boolean p0) {}
    public void onDrawFrame(Object p0, Object p1) {}
    public void shotScreen(String p0, int[] p1, Object p2) {}
    public MediaRecordPresenter() {}
    public MediaRecordPresenter(Object p0) {}
    public MediaRecordPresenter(boolean p0, Object p1) {}
}
