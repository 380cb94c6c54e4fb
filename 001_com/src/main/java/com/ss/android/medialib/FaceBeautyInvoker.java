// Stand-in for the media recording library (medialib)'s FaceBeautyInvoker (not served by any registry).
package com.ss.android.medialib;

/**
 * Instance methods act on one object, while the listener setters near the end are static and so
 * shared by the whole class.
 */
public class FaceBeautyInvoker {
    /**
     * Declares no method, so unlike the other nested callbacks it cannot be given as a lambda.
     */
    public interface OnRunningErrorCallback {
    }
    /**
     * This and each later nested callback declare a single method, so each can be written as a
     * lambda.
     */
    public interface FaceInfoCallback {
            void onResult(com.ss.android.medialib.model.FaceAttributeInfo faceAttributeInfo, com.ss.android.medialib.model.FaceDetectInfo info);
    }
    /**
     * Takes the same FaceBeautyManager type as AVCEncoder.setEncoderCaller.
     */
    public void setEncoderCaller(com.ss.android.medialib.FaceBeautyManager p0) {}
    public void set3DStickerCaller(com.ss.android.medialib.D3StickerCaller p0) {}
    public String nativeActiveSenseTime(android.content.Context p0, String p1, String p2) { return null; }
    public int nativeGetSensetimeGenCodeReturn() { return 0; }
    public int nativeCreateSenseTimeInstance(Object p0, String p1) { return 0; }
    public void initD3StickerCaller() {}
    public int initFaceBeautyPlay(int p0, int p1, String p2, int p3, int p4, String p5, String p6, int p7) { return 0; }
    public void expandPreviewAndRecordInterval(boolean p0) {}
    public void setRenderType(int p0) {}
    public void uninitD3StickerCaller() {}
    public Object uninitFaceBeautyPlay() { return null; }
    public void setUseMusic(int p0) {}
    public int startPlay(android.view.Surface p0, int p1, int p2, String p3) { return 0; }
    public int detectSkeleton() { return 0; }
    public int initAudioPlayer(String p0, int p1, int p2, long p3) { return 0; }
    public void nativeSetPreviewSizeRatio(float p0) {}
    public int onFrameAvailable(int p0, float[] p1) { return 0; }
    public void updateRotation(float p0, float p1, float p2) {}
    /**
     * Takes the same float array as DeviceRotationHolder.setDeviceRotation.
     */
    public void setDeviceRotation(float[] p0) {}
    public void setSurfaceTexture(android.graphics.SurfaceTexture p0) {}
    public int stopPlay() { return 0; }
    public int setFilter(String p0, String p1, float p2) { return 0; }
    public int setFilterIntensity(float p0) { return 0; }
    public int setFaceProfile(int p0) { return 0; }
    public void setBeautyFace(int p0, String p1) {}
    public void setBeautyFaceIntensity(int p0, int p1) {}
    /**
     * Two int arguments choose the int overload; one float, as in (1, 0.5f), widens the other int
     * and selects this float overload.
     */
    public void setBeautyFaceIntensity(float p0, float p1) {}
    public int setReshape(String p0, float p1, float p2) { return 0; }
    public int setStickerPath(String p0) { return 0; }
    public int enableBlindWaterMark(boolean p0) { return 0; }
    public int setBlindWaterMarkDiffKeys(int p0, int p1) { return 0; }
    public int setBlindWaterMarkPosition(int p0, int p1) { return 0; }
    public int startRecord(double p0, boolean p1, float p2, boolean p3) { return 0; }
    public int tryRestore(int p0, String p1) { return 0; }
    public int stopRecord() { return 0; }
    /**
     * Its parameters match EncoderCallback.onWriteFile: a byte array and three ints.
     */
    public int writeFile(byte[] p0, int p1, int p2, int p3) { return 0; }
    public int setHardEncoderStatus(boolean p0) { return 0; }
    public int concat(String p0, String p1, String p2, String p3) { return 0; }
    public int initWavFile(int p0, int p1, double p2) { return 0; }
    public int addPCMData(byte[] p0, int p1) { return 0; }
    public int closeWavFile() { return 0; }
    public int resetStartTime(long p0, long p1) { return 0; }
    public long getEndFrameTime() { return 0; }
    public int deleteLastFrag() { return 0; }
    public int clearFragFile() { return 0; }
    public int setPlayLength(long p0) { return 0; }
    public int setCameraInfo(int p0, int p1) { return 0; }
    public int initMediaCodecSurface(android.view.Surface p0) { return 0; }
    public String getErrorByCode(int p0) { return null; }
    public int setSkeletonTemplateIdentity(int p0, int p1) { return 0; }
    public com.ss.android.medialib.model.BodyDanceResult getBodyDanceResult() { return null; }
    /**
     * Same signature as EncoderCallback.setColorFormat.
     */
    public void setColorFormat(int p0) {}
    public int updateVolumeTaps(float[] p0, int p1) { return 0; }
    public int startVibePreview(int p0, String p1) { return 0; }
    public void stopVibePreview() {}
    public int startVibe(int p0, String p1) { return 0; }
    public void stopVibe() {}
    public void setEncodeConfig(int[] p0) {}
    public void setCodecConfig(byte[] p0, int p1) {}
    public void setBodyDanceMode(int p0) {}
    public void setBodyHitMode(int p0) {}
    public void enableUse16BitAlign(boolean p0) {}
    /**
     * Static and returns a boolean rather than a listener.
     */
    public static boolean getNativeInitListener() { return false; }
    /**
     * setNativeInitListener has three static overloads; the argument's declared type picks one: a
     * NativeInitListener or a SurfaceVideoRecorder reaches its own form, anything else the Object
     * form.
     */
    public static void setNativeInitListener(Object p0) {}
    /**
     * setFaceDetectListener likewise has Object, FaceDetectListener and OnResultListener forms,
     * chosen at compile time by the argument's declared type.
     */
    public static void setFaceDetectListener(Object p0) {}
    public static void setNativeInitListener(com.ss.android.medialib.listener.NativeInitListener p0) {}
    public static void setFaceDetectListener(com.ss.android.medialib.listener.FaceDetectListener p0) {}
    public static void setFaceDetectListener(com.ss.android.medialib.callback.OnResultListener p0) {}
    public static void setNativeInitListener(com.ss.android.vesdk.SurfaceVideoRecorder p0) {}
    public interface OnARTextCountCallback {
            void onResult(int count);
    }
    public interface OnARTextContentCallback {
            void onResult(String[] contents);
    }
    /**
     * The only nested callback that returns a value: the implementer gives back a
     * BefTextLayoutResult for the content and layout passed in.
     */
    public interface OnARTextBitmapCallback {
            com.ss.android.vesdk.model.BefTextLayoutResult onResult(String content, com.ss.android.vesdk.model.BefTextLayout layout);
    }
    public interface EffectAlgorithmCallback {
            void onResult(int[] effectIds, long[] countStartEndTime, float algorithmExecuteCount);
    }
    public interface OnHandDetectCallback {
            void onResult(int[] result);
    }
    public interface OnCherEffectParmaCallback {
            void onCherEffect(String[] cherEffectParams, double[] params, boolean[] switchStates);
    }
    public interface OnSmartBeautyCallback {
            void onResult(com.ss.android.medialib.model.SmartBeautyInfo smartBeautyInfo);
    }
    public interface OnSkeletonDetectCallback {
            void onResult(com.ss.android.medialib.model.SkeletonInfo skeletonInfo);
    }
    public interface OnSceneDetectCallback {
            void onResult(com.ss.android.medialib.model.SceneDetectInfo info);
    }
    /**
     * Its method is onInfo rather than onResult, and takes two ints.
     */
    public interface OnPreviewRadioListener {
            void onInfo(int radio, int ext);
    }
    /**
     * These setters take Object, so the compiler accepts any argument and cannot check its type.
     */
    public void setOnOpenGLCallback(Object p0) {}
    public void setBodyResultListener(Object p0) {}
    public int shotScreen(String p0, Object p1) { return 0; }
    public void setGetTimestampCallback(Object p0) {}
    /**
     * Static like the listener setters above, so it is not tied to any one instance.
     */
    public static void setMessageListener(Object p0) {}
}
