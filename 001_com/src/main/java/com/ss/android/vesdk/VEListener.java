// Stand-in for the video editing SDK (VESDK)'s VEListener (not served by any registry).
package com.ss.android.vesdk;

/**
 * Groups the callback types used by the editor and recorder. Many methods have empty default
 * bodies, so an implementer overrides only the events it needs.
 */
public interface VEListener {
    public interface n {
        void onEncoderDataAvailable(byte[] data, int offset, int size, boolean isFinish);
    }
    public interface VEFirstFrameListener {
        void onRendered();
    }
    /**
     * VEEditor.getImages calls this once with null rgba and timestamp -1, so an implementer must
     * accept null data. The returned int is ignored there.
     */
    public interface VEGetImageListener {
        int onGetImageData(byte[] rgba, int timestamp, int width, int height, float score);
    }
    public interface ConcatListener {
            void onDone(int p0, String p1, String p2);
    }
    /**
     * Has one abstract method, so a lambda can implement it. Subinterface f adds a default body,
     * and f therefore cannot take a lambda.
     */
    public interface OnDoneListener {
            void onDone(int ret);
    }
    public interface AudioRecordStateListener {
    }
    public interface AudioRecorderStateListener {
            void onState(int p0);
    }
    /**
     * All four methods default to doing nothing, so an empty implementation is valid.
     */
    public interface CameraStateListener {
            default void cameraOpenSuccess() {}
            default void cameraOpenFailed(int ret) {}
            default void onError(int ret, String msg) {}
            default void onInfo(int infoType, int ext, String msg) {}
    }
    public interface CameraOpenListener {
            default void cameraOpenSuccess() {}
            default void cameraOpenFailed(int p0) {}
    }
    /**
     * Both methods default to no-ops.
     */
    public interface RecorderStateListener {
            default void onNativeInit(int code, String msg) {}
            default void onHardEncoderInit(boolean result) {}
    }
    public interface RecorderPreviewListener {
        void onPreviewResult(int ret, String msg);
    }
    public interface b {
            default void onInternalEventV3(String event, org.json.JSONObject params, String category, String label, String extValue) {}
    }
    public interface s {
            default void monitorLog(String key, org.json.JSONObject jsonObject) {}
    }
    /**
     * Re-declares the two RecorderStateListener methods with empty defaults and adds onError and
     * onInfo, also empty. Any v is still a RecorderStateListener.
     */
    public interface v extends RecorderStateListener {
            default void onHardEncoderInit(boolean isSupported) {}
            default void onError(int errno, String content) {}
            default void onNativeInit(int ret, String msg) {}
            default void onInfo(int infoKey, int value1, String value2) {}
    }
    public interface u extends RecorderPreviewListener {
    }
    /**
     * Repeats the same four empty defaults as CameraStateListener, so implementing g behaves the
     * same and still counts as a CameraStateListener.
     */
    public interface g extends CameraStateListener {
            default void cameraOpenSuccess() {}
            default void cameraOpenFailed(int i) {}
            default void onError(int i, String s) {}
            default void onInfo(int i, int i1, String s) {}
    }
    /**
     * VEEditor.compile posts onCompileError(ERROR_NO_ENGINE, 0, 0f, message) on the main thread.
     * The shown code never calls onCompileDone or onCompileProgress.
     */
    public interface CompileListener {
            default void onCompileDone() {}
            default void onCompileProgress(float v) {}
            default void onCompileError(int i, int error, float v, String msg) {}
    }
    public interface VECameraStateListener {
    }
    /**
     * onSeekDone is abstract, so VEEditor.seek can take a lambda here. Subinterface m gives it a
     * default body and so cannot take a lambda.
     */
    public interface SeekListener {
            void onSeekDone(int i);
    }
    public interface m extends SeekListener {
            default void onSeekDone(int ret) {}
    }
    /**
     * Gives the same three empty defaults as CompileListener.
     */
    public interface k extends CompileListener {
            default void onCompileDone() {}
            default void onCompileProgress(float v) {}
            default void onCompileError(int i, int i1, float v, String s) {}
    }
    public interface CameraOpenCallback {
            default void cameraOpenSuccess() {}
            default void cameraOpenFailed(int code) {}
    }
    /**
     * VEEditor.genReverseVideo posts onReverseDone(ERROR_NO_ENGINE) to the main thread. Both
     * methods default to no-ops.
     */
    public interface l {
            default void onReverseProgress(double v) {}
            default void onReverseDone(int retCode) {}
    }
    public interface f extends OnDoneListener {
            default void onDone(int ret) {}
    }
    public interface InfoListener {
            void onInfo(int p0, int p1, String p2);
    }
    public interface VERecorderStateListener {
            void onHardEncoderInit(boolean p0);
    }
    public interface VERecorderStateExtListener {
            default void onInfo(int p0, int p1, String p2) {}
            default void onError(int p0, String p1) {}
    }
}
