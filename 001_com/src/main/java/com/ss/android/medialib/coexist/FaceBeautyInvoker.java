// Stand-in for the media recording library (medialib)'s FaceBeautyInvoker (not served by any registry).
package com.ss.android.medialib.coexist;

/**
 * Collects many instance controls for recording, effects, audio playback and scoring, SLAM input,
 * watermarking and encoding. No method reads its arguments or any field. Int-returning calls give
 * 0, long getters give 0, and String, array and Object results are null, while void calls return
 * at once. As a result, start/stop, init/uninit and set/get pairs have no effect on one another.
 * The static listener setters apply to the class as a whole and keep nothing.
 */
public class FaceBeautyInvoker {
    public void setEncoderCaller(com.ss.android.medialib.coexist.MediaEngineFacade p0) {}
    /**
     * Returns 0 for any buffer and length, including a null array or a length larger than the
     * array, because neither is read.
     */
    public int addPCMData(byte[] p0, int p1) { return 0; }
    public int updateVolumeTaps(float[] p0, int p1) { return 0; }
    public int nativeGetSensetimeGenCodeReturn() { return 0; }
    public void updateAudioTrackPts(long p0) {}
    /**
     * getAudioPlayTimeMs, getAudioEndTime and getEndFrameTime all return 0. A duration computed
     * from them is therefore 0, and an integer division by it throws ArithmeticException.
     */
    public long getAudioPlayTimeMs() { return 0; }
    public int resetStartTime(long p0, long p1) { return 0; }
    public int deleteLastFrag() { return 0; }
    public int enableBlindWaterMark(boolean p0) { return 0; }
    /**
     * The two key ints are neither range-checked nor stored, so any pair, whether equal or
     * negative, yields 0.
     */
    public int setBlindWaterMarkDiffKeys(int p0, int p1) { return 0; }
    public int setBlindWaterMarkPosition(int p0, int p1) { return 0; }
    public int setVideoQuality(int p0) { return 0; }
    public void setUseMusic(int p0) {}
    public int setSwGopSize(int p0) { return 0; }
    public int setSwMaxRate(int p0) { return 0; }
    /**
     * Returns null rather than an empty string for any context and strings, so calling a String
     * method on the result throws NullPointerException.
     */
    public String nativeActiveSenseTime(android.content.Context p0, String p1, String p2) { return null; }
    public int nativeCreateSenseTimeInstance(Object p0, String p1) { return 0; }
    public Object initAudioPlayer(String p0, int p1, int p2, long p3, boolean p4) { return null; }
    public void setAudioTrackBufferDelayInUs(long p0) {}
    public long getAudioEndTime() { return 0; }
    public long getEndFrameTime() { return 0; }
    public int initAudioConfig(int p0, int p1) { return 0; }
    public void setSurfaceTexture(android.graphics.SurfaceTexture p0) {}
    public void initMessageCenter() {}
    public int initFaceBeautyPlay(int p0, int p1, String p2, int p3, int p4, String p5, String p6, int p7, boolean p8) { return 0; }
    public void expandPreviewAndRecordInterval(boolean p0) {}
    public void destroyMessageCenter() {}
    public Object uninitFaceBeautyPlay() { return null; }
    /**
     * Returns 0 for every int and float array, null included, so a per-frame loop never receives
     * an error code to stop on.
     */
    public int onFrameAvailable(int p0, float[] p1) { return 0; }
    public void setDeviceRotation(float[] p0) {}
    public int nativeSlamProcessDoubleClickEvent(float p0, float p1) { return 0; }
    /**
     * The three sensor ingest methods each take four doubles and buffer none of them, so calling
     * them at any rate or in any order has no effect.
     */
    public void nativeSlamProcessIngestAcc(double p0, double p1, double p2, double p3) {}
    public void nativeSlamProcessIngestGyr(double p0, double p1, double p2, double p3) {}
    public void nativeSlamProcessIngestGra(double p0, double p1, double p2, double p3) {}
    public void nativeSlamProcessIngestOri(double[] p0, double p1) {}
    public int detectSkeleton() { return 0; }
    public void nativeSlamProcessTouchEvent(float p0, float p1) {}
    public void nativeSlamProcessPanEvent(float p0, float p1, float p2, float p3, float p4) {}
    public void nativeSlamProcessScaleEvent(float p0, float p1) {}
    public void nativeSlamProcessRotationEvent(float p0, float p1) {}
    public int nativeSlamGetTextLimitCount() { return 0; }
    /**
     * Returns null rather than an empty array, so iterating over the result needs a null check.
     */
    public String[] nativeSlamGetTextParagraphContent() { return null; }
    public int nativeHideSlamKeyBoard(boolean p0) { return 0; }
    public int nativeSetSlamInputText(String p0, int p1, int p2, String p3) { return 0; }
    public void nativeSlamProcessTouchEventByType(int p0, float p1, float p2, int p3) {}
    public int setSkeletonTemplateIdentity(int p0, int p1) { return 0; }
    public void nativeSetPreviewSizeRatio(float p0) {}
    public int nativeSlamSetLanguge(String p0) { return 0; }
    public void nativeSlamDeviceConfig(boolean p0, int p1, boolean p2, boolean p3, boolean p4, boolean p5, String p6) {}
    public void setColorFormat(int p0) {}
    public void setEncodeConfig(int[] p0) {}
    public void setEffectType(int p0) {}
    /**
     * startRecord and stopRecord both return 0 and share no flag. A stopRecord with no prior
     * startRecord, or two startRecord calls in a row, still returns 0.
     */
    public int startRecord(double p0, boolean p1, float p2, boolean p3) { return 0; }
    public int stopRecord() { return 0; }
    public int onFrameTime(double p0) { return 0; }
    public void updateRotation(float p0, float p1, float p2) {}
    public int setCameraInfo(int p0, int p1) { return 0; }
    public Object startPlay(android.view.Surface p0, int p1, int p2, String p3) { return null; }
    public int clearFragFile() { return 0; }
    public int save() { return 0; }
    public void set3DStickerCaller(com.ss.android.medialib.coexist.Sticker3DCallback p0) {}
    public int startVibe(int p0, String p1) { return 0; }
    public int startVibePreview(int p0, String p1) { return 0; }
    public void setVibeRmsData(float[] p0) {}
    public void stopVibe() {}
    public void stopVibePreview() {}
    /**
     * tryRestore, concat, save and clearFragFile each return 0 without touching any file, so a 0
     * result here does not show that a file exists.
     */
    public int tryRestore(int p0, String p1) { return 0; }
    public int concat(String p0, String p1, String p2, String p3) { return 0; }
    public void nativeEnableTTFaceDetect(boolean p0) {}
    public void nativeSetDetectInterval(int p0) {}
    public int stopPlay() { return 0; }
    /**
     * initWavFile returns 0 and writeFile discards its bytes and offsets, so closeWavFile returns
     * 0 without writing anything, whichever boolean is passed.
     */
    public int initWavFile(int p0, int p1, double p2) { return 0; }
    public int closeWavFile(boolean p0) { return 0; }
    public void writeFile(byte[] p0, int p1, int p2, int p3) {}
    public int setBeautyFace(int p0, String p1) { return 0; }
    public int setBeautyFaceIntensity(float p0, float p1) { return 0; }
    public void setFilter(String p0, String p1, float p2) {}
    public int setFilterIntensity(float p0) { return 0; }
    public int setIntensityByType(int p0, float p1) { return 0; }
    public int setStickerPath(String p0) { return 0; }
    public int setFaceMakeUp(String p0, float p1, float p2) { return 0; }
    public int setFaceMakeUp2(String p0) { return 0; }
    public int setFaceProfile(int p0) { return 0; }
    public int setReshape(String p0, float p1, float p2) { return 0; }
    public void uninitAudioPlayer() {}
    public int setMusicTime(long p0, long p1) { return 0; }
    public void nativeSetOnPlayEndCallback(com.ss.android.medialib.coexist.listener.IPlayCompletionCallback p0) {}
    public void nativeSetOriginalEnable(boolean p0) {}
    public void nativeSetOriginalPath(String p0) {}
    public void nativeSetPlayVolume(float p0) {}
    public void nativeSetMusicPitch(int p0) {}
    public void nativeEnableSingScoring(boolean p0) {}
    public void nativeSetScoringFile(String p0, String p1) {}
    public void nativeSetSingScoringTranspose(int p0) {}
    public void nativeSeekSingScoring(int p0) {}
    /**
     * Leaves the caller's double array unchanged, so whatever values it held before the call
     * remain.
     */
    public void nativeGetScoreInfo(double[] p0) {}
    public void nativeEnableEffectBGM(boolean p0) {}
    public void nativeGetMidiDrawingData() {}
    public void nativeSetRenderCacheTexture(String p0, String p1) {}
    public void nativeSetRenderCacheString(String p0, String p1) {}
    public int setPlayLength(long p0) { return 0; }
    public void setEchoPlaybackEnabled(boolean p0) {}
    public void nativeSetEchoPlaybackVolume(float p0) {}
    public void stopEchoPlay() {}
    public int startEchoPlay() { return 0; }
    public void nativeSetEffectBuildChainType(int p0) {}
    public void setCodecConfig(byte[] p0, int p1) {}
    public int initMediaCodecSurface(android.view.Surface p0) { return 0; }
    public int setHardEncoderStatus(boolean p0) { return 0; }
    public void resetPerfStats() {}
    public void nativePauseSlamAudio(boolean p0) {}
    public void setPlayAheadTime(long p0) {}
    public void nativeSetDRCEnable(boolean p0) {}
    public void nativeSetOnAudioProcessedListener(com.ss.android.medialib.coexist.listener.OnAudioProcessedListener p0, boolean p1) {}
    public Object nativePreviewDuetVideo() { return null; }
    public void enableUse16BitAlign(boolean p0) {}
    public void nativeSetKaraokeRecordMode(int p0) {}
    public void unInitKaraokeEchoEnv() {}
    public void nativeProcessTouchEvent(float p0, float p1) {}
    public void nativeUseLargeMattingModel(boolean p0) {}
    public void initDuet(String p0, float p1, float p2, float p3, boolean p4, boolean p5) {}
    public void nativeSetPreviewDuetVideoPaused(boolean p0) {}
    public static void setTextureTimeListener(com.ss.android.medialib.coexist.listener.TextureTimeListener p0) {}
    public void nativeSetScoringSources(String p0, int[] p1) {}
    /**
     * setFaceDetectListener has a typed overload and an Object overload. The compiler picks one by
     * the argument's static type, and both discard the argument.
     */
    public static void setFaceDetectListener(com.ss.android.medialib.coexist.listener.FaceDetectListener p0) {}
    public static void setFaceDetectListener(Object p0) {}
    public static void setSlamDetectListener(com.ss.android.medialib.coexist.listener.SlamDetectListener p0) {}
    public static void setNativeInitListener(com.ss.android.medialib.coexist.listener.NativeInitListener p0) {}
    public void nativeSetAudioReverb(int p0, Object p1) {}
    public void nativeSetAudioEq(Object p0) {}
    /**
     * None of the eight arguments is read, so initKaraokeEchoEnv and unInitKaraokeEchoEnv can be
     * called in either order.
     */
    public void initKaraokeEchoEnv(int p0, int p1, int p2, int p3, boolean p4, boolean p5, boolean p6, Object p7) {}
    public void setGetTimestampCallback(Object p0) {}
    public void setOnOpenGLCallback(Object p0) {}
    /**
     * Returns 0 without writing to the path or filling the int array, and the Object argument is
     * never invoked.
     */
    public int shotScreen(String p0, int[] p1, Object p2) { return 0; }
}
