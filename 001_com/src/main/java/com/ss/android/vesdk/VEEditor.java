// Stand-in for the video editing SDK (VESDK)'s VEEditor (not served by any registry).
package com.ss.android.vesdk;

/**
 * Java-side state covers only position, play flags and a few stored settings. Work that needs
 * media (compile, reverse) reports ERROR_NO_ENGINE through listener callbacks posted to the main
 * thread. Most other methods do nothing or return fixed values.
 */
public class VEEditor {
    /** Returned or reported when the work needs the native engine, which this stand-in lacks. */
    public static final int ERROR_NO_ENGINE = -1;

    private final com.ss.android.vesdk.runtime.VEEditorResManager resManager;
    /**
     * Bound to the main Looper, so every posted callback runs on the main thread after the posting
     * method has returned. destroy empties its queue.
     */
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    private SCALE_MODE scaleMode;
    private VEListener.n encoderListener;
    /**
     * Kept within 0 to getDuration by seek. Since getDuration is 0, it stays 0.
     */
    private int curPosition;
    /**
     * True only after play on an editor that has not been destroyed. pause and destroy set it
     * false.
     */
    private boolean playing;
    /**
     * Set by destroy and never reset, so play after destroy leaves playing false.
     */
    private boolean destroyed;

    public VEEditor() {
        this((String) null);
    }

    /**
     * Each editor gets its own VEEditorResManager for the given workspace, which may be null.
     */
    public VEEditor(String workspace) {
        resManager = new com.ss.android.vesdk.runtime.VEEditorResManager(workspace);
    }

    /**
     * The surface view is not kept, so this matches the one-argument constructor.
     */
    public VEEditor(String workspace, android.view.SurfaceView surfaceView) {
        this(workspace);
    }

    public com.ss.android.vesdk.runtime.VEEditorResManager getResManager() {
        return resManager;
    }

    /** No media is loaded, so the length is zero. */
    public int getDuration() {
        return 0;
    }

    public void setScaleMode(SCALE_MODE mode) {
        scaleMode = mode;
    }

    public SCALE_MODE getScaleMode() {
        return scaleMode;
    }

    public void setVEEncoderListener(VEListener.n listener) {
        encoderListener = listener;
    }

    public int seek(int time, SEEK_MODE mode) {
        // Clamps time into 0..getDuration and ignores mode. With duration 0, seek(500, m) gives
        // min(500, 0) = 0 and then max(0, 0) = 0; a negative time also ends at 0. The return is
        // always 0.
        curPosition = Math.max(0, Math.min(time, getDuration()));
        return 0;
    }

    public int seek(int time, SEEK_MODE mode, final VEListener.SeekListener listener) {
        // Seeks synchronously first, then posts onSeekDone with the same code. The listener
        // therefore runs on the main thread after this method returns. A null listener gets no
        // callback.
        final int ret = seek(time, mode);
        if (listener != null) {
            handler.post(() -> listener.onSeekDone(ret));
        }
        return ret;
    }

    /** Nothing can be encoded here: the listener hears an error and no file is written. */
    public boolean compile(String outputPath, String wavPath, VEVideoEncodeSettings settings, final VEListener.CompileListener listener) {
        // The error is posted rather than called directly, so it arrives after compile has
        // returned false. If destroy runs before the main thread reaches it, the callback is
        // dropped.
        if (listener != null) {
            handler.post(() -> listener.onCompileError(ERROR_NO_ENGINE, 0, 0f, "video engine not available"));
        }
        return false;
    }

    public static VEEditor genReverseVideo(com.ss.android.vesdk.runtime.VEEditorResManager resManager, aj videoPaths, int start, int end, final VEListener.l listener) {
        // The new editor reuses the given manager's workspace string, or null when the manager is
        // null. videoPaths, start and end are not read.
        VEEditor editor = new VEEditor(resManager != null ? resManager.workspace : null);
        if (listener != null) {
            // Posted through the returned editor's own handler, so destroying that editor before
            // the main thread runs the callback drops onReverseDone.
            editor.handler.post(() -> listener.onReverseDone(ERROR_NO_ENGINE));
        }
        return editor;
    }
    public enum VIDEO_RATIO {
        VIDEO_OUT_RATIO_16_9, VIDEO_OUT_RATIO_1_1, VIDEO_OUT_RATIO_3_4, VIDEO_OUT_RATIO_4_3, VIDEO_OUT_RATIO_9_16, VIDEO_OUT_RATIO_ORIGINAL,
        ;
    }
    public enum SEEK_MODE {
        EDITOR_SEEK_FLAG_LAST_UpdateIn, EDITOR_SEEK_FLAG_LAST_UpdateInOut, EDITOR_SEEK_FLAG_LAST_UpdateOut, EDITOR_SEEK_FLAG_LastSeek, EDITOR_SEEK_FLAG_OnGoing,
        ;
    }
    public enum SET_RANGE_MODE {
        EDITOR_TIMERANGE_FLAG_AFTER_SPEED, EDITOR_TIMERANGE_FLAG_BEFORE_SPEED
    }
    public void destroy() {
        // Sets the flags, then removes every pending callback and message; passing null to
        // removeCallbacksAndMessages matches all of them. No queued seek, compile or reverse
        // report from this editor arrives after destroy.
        destroyed = true;
        playing = false;
        handler.removeCallbacksAndMessages(null);
    }
    public int getCurPosition() { return curPosition; }
    public int play() {
        // Returns 0 whether or not playback was marked started, so only the playing field shows if
        // a destroyed editor refused.
        playing = !destroyed;
        return 0;
    }
    public void setSpeedRatioAndUpdate(float p0) {}
    public int pause() {
        playing = false;
        return 0;
    }
    public enum SCALE_MODE {
        SCALE_MODE_CANVAS, SCALE_MODE_CENTER_CROP, SCALE_MODE_CENTER_INSIDE
    }
    public void setLoopPlay(boolean p0) {}
    public void setOnInfoListener(com.ss.android.vesdk.EditorCallback p0) {}
    public void setOnErrorListener(com.ss.android.vesdk.EditorCallback p0) {}
    public void setPageMode(int p0) {}
    public void setPreviewFps(int p0) {}
    public void prepare() {}
    public void setInOut(int p0, int p1) {}
    public void setDisplayState(float p0, float p1, float p2, int p3, int p4) {}
    /**
     * Always a fresh 0 by 0 size, which VESize.isValid reports as invalid. The two-argument
     * overload returns null instead.
     */
    public VESize getInitSize() { return new VESize(0, 0); }
    public static void setOptConfig(java.lang.Integer p0) {}
    public void cancelReverseVideo() {}
    public void setInfoStickerPosition(int p0, float p1, float p2) {}
    public void getCurrDisplayImage() {}
    public void cancelGetVideoFrames() {}
    public enum GET_FRAMES_FLAGS {
        GET_FRAMES_MODE_NOEFFECT_SCORE,
        ;
    }
    public int initMV(String p0, String[] p1, String[] p2) { return 0; }
    public void setExternalAlgorithmResult(String p0, String p1, String p2) {}
    public void setMaxWidthHeight(int p0, int p1) {}
    public void setUseLargeMattingModel(boolean p0) {}
    public void setOnInfoListener(com.ss.android.vesdk.VECommonCallback p0) {}
    public void setOnErrorListener(com.ss.android.vesdk.VECommonCallback p0) {}
    public void setOnErrorListener(Object p0) {}
    public int addAudioTrack(String p0, int p1, int p2, boolean p3) { return 0; }
    public void setDestroyVersion(boolean p0) {}
    public void setEnableMultipleAudioFilter(boolean p0) {}
    public void deleteAudioFilters(int[] p0) {}
    public void deleteAudioTrack(int p0) {}
    public int addReverb2(int p0, com.ss.android.vesdk.LoginSettings p1, int p2, int p3) { return 0; }
    public int addEqualizer(int p0, com.ss.android.vesdk.VEEqualizerParams p1, int p2, int p3) { return 0; }
    public int addFFmpegPitchTempo(int p0, int p1, int p2, int p3, int p4) { return 0; }
    public int addLoudnessFilter(int p0, float p1, int p2, int p3) { return 0; }
    public int addFadeInFadeOut(int p0, int p1, int p2, int p3, int p4, int p5) { return 0; }
    public int addAudioCleanFilter(int p0, int p1, int p2, int p3) { return 0; }
    public void setAudioOffset(int p0, int p1) {}
    public void updateLoudnessFilter(int p0, float p1) {}
    public void addReverb2(int p0, com.ss.android.vesdk.VEReverbParams p1, int p2, int p3) {}
    public void addAudioTrack(String p0, int p1, int p2, int p3, int p4, boolean p5) {}
    public void addFFmpegPitchTempo(int p0, int p1, float p2, int p3, int p4) {}
    public int addAudioTrack(Object p0, int p1, int p2, boolean p3) { return 0; }
    public void setVolume(int p0, int p1, float p2) {}
    public void addAudioTrack(String p0, int p1, int p2, int p3, int p4, boolean p5, int p6, int p7) {}
    /**
     * -1 signals that there is no background track index.
     */
    public int getMVBackgroundAudioTrackIndex() { return -1; }
    public int addReverb2(int p0, com.ss.android.vesdk.ae p1, int p2, int p3) { return 0; }
    public int updateAudioTrack(int p0, int p1, int p2, boolean p3) { return 0; }
    public void deleteFilterEffects(int[] p0) {}
    public int[] addFilterEffects(int[] p0, int[] p1, String[] p2) { return null; }
    public int enableFilterEffect(int p0, String p1) { return 0; }
    public void disableFilterEffect(int p0, int p1) {}
    public void enableReversePlay(boolean p0) {}
    public void deleteRepeatEffect(int p0) {}
    public void deleteSlowEffect(int p0) {}
    public int addRepeatEffect(int p0, int p1, int p2, int p3, int p4) { return 0; }
    public int addSlowMotionEffect(int p0, int p1, int p2, int p3, float p4, float p5) { return 0; }
    public void updateSceneTime(com.ss.android.vesdk.VideoPathList p0) {}
    public void setDisplayState(float p0, float p1, int p2, int p3, int p4) {}
    public void updateSceneFileOrder(com.ss.android.vesdk.VideoPathList p0) {}
    public void setSurfaceReDraw(boolean p0) {}
    public void setFirstFrameListener(VEListener.VEFirstFrameListener listener) {}
    public com.ss.android.vesdk.VESize getInitSize(int p0, int p1) { return null; }
    public int setColorFilter(String p0, float p1) { return 0; }
    public void updateAudioTrack(int p0, int p1, int p2, int p3, int p4, boolean p5) {}
    public Object getReverseVideoPaths() { return null; }
    public Object getReverseAudioPaths() { return null; }
    /**
     * Reports ERROR_NO_ENGINE as a return value, with no listener or handler involved.
     */
    public int genReverseVideo() { return ERROR_NO_ENGINE; }
    public void setInfoStickerAlpha(int p0, float p1) {}
    public void pause(boolean p0) {}
    public int addImageSticker(String p0, float p1, float p2, float p3, float p4) { return 0; }
    public void setInfoStickerLayer(int p0, int p1) {}
    public void setInfoStickerScale(int p0, float p1) {}
    public void setInfoStickerRotation(int p0, float p1) {}
    public void setInfoStickerTime(int p0, int p1, int p2) {}
    public float[] getInfoStickerBoundingBox(int p0) { return null; }
    public Object getCurrDisplayImage(int p0) { return null; }
    public void refreshCurrentFrame() {}
    public void removeInfoSticker(int p0) {}
    public Object addInfoSticker(String p0, Object p1) { return null; }
    public void setReverseMediaPaths(String[] p0, String[] p1) {}
    public enum VIDEO_GRAVITY {
        CENTER_IN_PARENT
    }
    public enum VIDEO_SCALETYPE {
        CENTER
    }
    public void initBingoAlgorithm() {}
    public void setTrackDurationType(int p0, int p1, int p2) {}
    public int setMusicAndResult(String p0, int p1, int p2, com.ss.android.vesdk.clipparam.VEAlgorithmPath p3) { return 0; }
    public void genRandomSolve() {}
    public Object getAllVideoRangeData() { return null; }
    public int init(String[] p0, String[] p1, Object p2, Object p3) { return 0; }
    /**
     * Calls the listener once, at once, on the calling thread, not through the handler. It passes
     * null data, timestamp -1, zero size and score 0. timestamps, width, height and flags are not
     * read, and the listener's int result is discarded.
     */
    public int getImages(int[] timestamps, int width, int height, GET_FRAMES_FLAGS flags, VEListener.VEGetImageListener listener) {
        if (listener != null) {
            listener.onGetImageData(null, -1, 0, 0, 0f);
        }
        return 0;
    }
    public int init2(String[] p0, int[] p1, int[] p2, String[] p3, String[] p4, int[] p5, int[] p6, float[] p7, float[] p8, com.ss.android.vesdk.ROTATE_DEGREE[] p9, Object p10) { return 0; }
    public int init(String[] p0, String[] p1, String[] p2, Object p3) { return 0; }
    public void init(String[] p0, Object p1, Object p2, Object p3) {}
    public void init2(String[] p0, int[] p1, int[] p2, Object p3, Object p4, Object p5, Object p6, Object p7) {}
    public int addAudioTrack(String p0, int p1, Object p2, boolean p3) { return 0; }
    public void addMetadata(String p0, String p1) {}
    public void setInOut(int p0, int p1, Object p2) {}
    public void initWithCanvas(String[] p0, int[] p1, int[] p2, Object p3, Object p4, Object p5, Object p6, Object p7, com.ss.android.vesdk.filterparam.VECanvasFilterParam[] p8, Object p9, Object p10, Object p11) {}
}
