/*
 * Records karaoke sessions by passing camera frames, audio settings, singing scores and echo
 * control to a native media presenter, while most visual-effect, reaction and gesture calls return
 * fixed values. The constructor picks video mode or audio-only mode depending on whether a render
 * view is supplied. init builds the camera capture and, in audio-only mode, immediately
 * initializes recording and starts playback. In video mode, surfaceCreated leads to startPreview,
 * which opens the camera and runs startPlayback; the GL callbacks then attach a texture capture
 * pipeline, and captured frames reach the presenter through mCaptureListener. Recording toggles
 * mCurRecordStatus between 2 and 3, and each stopped segment is added to timeSpeedModels so that
 * totalRecordedTime sets the music offset for the next segment.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import com.ss.android.medialib.coexist.FaceBeautyInvoker;
import com.ss.android.medialib.coexist.MediaEngineFacade;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.listener.NativeInitListener;
import com.ss.android.medialib.coexist.model.MidiDrawData;
import com.ss.android.medialib.coexist.model.TimeSpeedModel;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.medialib.coexist.presenter.ScoringListener;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.opengl.EffectCallbacks;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.vesdk.algorithm.FaceBeautyDetectParam;
import com.ss.android.vesdk.algorithm.FaceDetectExtParam;
import com.ss.android.vesdk.algorithm.HDRNetDetectParam;
import com.ss.android.vesdk.algorithm.HandDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.camera.CameraCapture;
import com.ss.android.vesdk.camera.CaptureSource;
import com.ss.android.vesdk.capture.CapturePipeline;
import com.ss.android.vesdk.capture.SurfaceCapturePipeline;
import com.ss.android.vesdk.karaoke.AudioPlayCompletedCallback;
import com.ss.android.vesdk.karaoke.EchoDataCallback;
import com.ss.android.vesdk.karaoke.EchoEnvCallback;
import com.ss.android.vesdk.karaoke.EchoStateCallback;
import com.ss.android.vesdk.render.FrameRecordListener;
import com.ss.android.vesdk.render.RenderView;
import com.ss.android.vesdk.render.SurfaceRenderView;
import com.ss.android.vesdk.runtime.ResManager;
import com.ss.android.vesdk.utils.VEUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.libsdl.app.coexist.AudioRecorderInterface;

/**
 * Karaoke recorder: camera frames are drawn through the native media presenter,
 * audio is recorded with optional echo playback and sing scoring.
 */
public class KaraokeRecorder extends BaseRecorder implements
        VERecorder.FrameAvailableListener, FrameRecordListener, AudioRecorderInterface {

    public static final String TAG = KaraokeRecorder.class
            .getSimpleName();
    /**
     * Static, so every instance shares this one monitor. It guards the facing, rotation and
     * mFaceChanged values written by the capture listener and read on the GL thread, and it also
     * guards the totalRecordedTime update in stopRecord.
     */
    public static final Object mLock = new Object();
    /**
     * Fallback used until init replaces mPreviewSize with the camera capture's own preview size.
     */
    private final VESize defaultPreviewSize = new VESize(720, 1280);
    /**
     * Created once in the constructor; every later call dereferences it, and most of them do so
     * without a null check.
     */
    public MediaRecordPresenter mMediaRecordPresenter;
    /**
     * init stores this with a file separator appended, so the native init and restore calls always
     * receive a directory path that ends in the separator.
     */
    private String cacheDir;
    public CameraCapture mCameraCapture;
    /**
     * Set by the capture listener when a frame's facing or rotation differs from the last seen
     * values. Cleared by onOpenGLRunning after it has pushed the new aspect ratio and rotation to
     * the presenter.
     */
    public boolean mFaceChanged;
    /**
     * Built in onOpenGLCreate from the texture holder and added to mCapturePipelines; it stays
     * null until the native GL environment has been created.
     */
    public SurfaceCapturePipeline mTextureCapturePipeline;
    public VESize mPreviewSize = defaultPreviewSize;
    /**
     * Size of the last captured frame; 0 by 0 means no frame has been seen yet, and
     * onOpenGLRunning then skips the ratio update.
     */
    public VESize mFrameSize = new VESize(0, 0);
    /**
     * When true, onOpenGLRunning returns -1 before latching the camera texture, so no new frame is
     * drawn.
     */
    public boolean mPreventTextureRender;
    /**
     * One entry per recorded segment, holding its duration in milliseconds and its speed. Segments
     * recorded here always use speed 1.0; restored items keep their own speed.
     * TimeSpeedModel.calculateRealTime over this list rebuilds totalRecordedTime.
     */
    final List<TimeSpeedModel> timeSpeedModels = new ArrayList<>();
    /**
     * Owns the SurfaceTexture that the camera renders into; it is created in onOpenGLCreate and
     * released in onOpenGLDestroy.
     */
    public com.ss.android.medialib.camera.TextureHolder mTextureHolder = new com.ss.android.medialib.camera.TextureHolder();

    /**
     * The pipeline set handed to the camera capture on start; the texture pipeline is added on GL
     * creation and removed on GL destruction.
     */
    public PushRecheckDialogConfig<CapturePipeline> mCapturePipelines = new PushRecheckDialogConfig<>();
    private boolean surfaceDestroyed;
    private Surface previewSurface;
    /**
     * Sum of the durations of finished segments in milliseconds; it serves as the music and
     * scoring offset when the next segment starts.
     */
    private long totalRecordedTime = 0;
    /**
     * -1 and 0 are starting values, so the first captured frame with a different rotation or
     * facing sets mFaceChanged; onOpenGLRunning treats facing 1 as the front camera.
     */
    public int mRotation = -1;
    public int mFacing = 0;
    /**
     * Remembered so that initKaraokeEcho can apply it to the echo environment callback before
     * native init; unInitKaraokeEchoEnv resets it to true.
     */
    private boolean echoPlaybackEnabled = true;
    /**
     * Keeps the audio-only init in init from running twice; releaseRecorder clears it so that the
     * next init sets audio-only playback up again.
     */
    private boolean audioOnlyInitted = false;
    /**
     * True only after initKaraokeEcho has created the native echo environment;
     * unInitKaraokeEchoEnv tears the environment down only while this is true.
     */
    private boolean echoEnvReady = false;
    private boolean echoEnvInited = false;
    /**
     * Set when startEchoPlay fails, so that initKaraokeEcho starts echo playback again once the
     * environment becomes ready.
     */
    private boolean echoPlayPending = false;
    /**
     * The three echo callbacks are kept so that startPlayback can re-create the echo environment
     * after a release.
     */
    private EchoEnvCallback echoInput;
    private EchoDataCallback echoOutput;
    private EchoStateCallback echoCallback;
    /**
     * Number of segments started while karaokeRecordMode was 1; switching to mode 0 deletes that
     * many trailing segments.
     */
    private long duetRecordCount = 0;
    /**
     * Updated only when the presenter accepts the new mode.
     */
    private int karaokeRecordMode = 0;
    private SurfaceView surfaceView;
    private boolean audioOnly;
    // 0: idle, 1: starting preview, 2: ready to record, 3: recording
    private int mCurRecordStatus;

    /**
     * Registered with FaceBeautyInvoker at the start of startPlayback and unregistered in
     * releaseRecorder.
     */
    private NativeInitListener nativeInitListener = new NativeInitListener() {
        @Override
        public void onSTCallBack(int stResult) {

        }

        @Override
        public void onNativeInitCallBack(int retValue) {
            // Delegates so that the stored beauty, filter, makeup and sticker settings are
            // replayed once the native environment reports its result.
            KaraokeRecorder.this.onNativeInitCallBack(retValue);
        }

        @Override
        public void onNativeInitHardEncoderRetCallback(int retValue) {
            if (listener != null) {
                // A nonzero code means the hardware encoder initialized; InfoListener receives it
                // as info 1003 with value 1, or -1 on failure.
                boolean result = retValue != 0;
                listener.onHardEncoderInit(result);

                if (listener instanceof VEListener.InfoListener) {
                    ((VEListener.InfoListener) listener).onInfo(1003, result ? 1 : -1, "Init HardEncode");
                }
            }
        }
    };

    /**
     * Needs a render view for video mode. With one, the recorder registers for surface callbacks
     * so that surface creation and destruction drive the preview. With null, the recorder runs
     * audio-only.
     */
    public KaraokeRecorder(Context context, ResManager resManager, RenderView renderView) {
        super(context, resManager, renderView);

        // Logs the full call stack joined by " <- ", innermost frame first, so the place where a
        // recorder was created can be found in the logs.
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        if (ste.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement s : ste) {
                if (sb.length() > 0) sb.append(" <- ");
                sb.append(s.toString());
            }
            VELogger.i(TAG, "NewTEKaraokeRecorder constructor doing. stackTrace: " + sb.toString());
        }

        if (renderView != null) {
            if (renderView instanceof SurfaceRenderView) {
                this.surfaceView = ((SurfaceRenderView) renderView).getSurfaceView();
            }

            // Checks the field set by the superclass constructor rather than the parameter before
            // registering this object as the surface callback.
            if (this.renderView != null) {
                this.renderView.addSurfaceCallback(this);
            }
            audioOnly = false;
            VELogger.i(TAG, "NewTEKaraokeRecorder constructor doing. MV" +
                    " surface = " + renderView.getSurface());
        } else {
            audioOnly = true;
            VELogger.i(TAG, "NewTEKaraokeRecorder constructor doing. Audio.");
        }

        // The presenter is built once per instance with audio type 5; reInitRecord sets the same
        // type again before re-initializing.
        if (mMediaRecordPresenter == null) {
            mMediaRecordPresenter = new MediaRecordPresenter(audioOnly, null);
            mMediaRecordPresenter.setAudioType(5);
        }

        VELogger.i(TAG, "NewTEKaraokeRecorder constructor done.");
    }

    @Override
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cam) {
        return false;
    }

    /**
     * Any Throwable from the presenter, including native link errors, turns into -1 instead of
     * reaching the caller.
     */
    public static int getDeviceOutputSampleRate(Context context) {
        try {
            return MediaRecordPresenter.getDeviceOutputSampleRate(context);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int getDeviceOutputFramePerBuffer(Context context) {
        try {
            return MediaRecordPresenter.getDeviceOutputFramePerBuffer(context);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static boolean isDeviceSupportOppoKaraoke(Context context) {
        return MediaRecordPresenter.isDeviceSupportOppoKaraoke(context);
    }

    /**
     * Answers false without asking the presenter, unlike the neighbouring device checks.
     */
    public static boolean isDeviceSupportHuaweiKaraoke(Context context) {
        return false;
    }

    public static boolean isDeviceSupportVivoKaraoke(Context context) {
        return MediaRecordPresenter.isDeviceSupportVivoKaraoke(context);
    }

    @Override
    public void recordStatus(boolean work) {
        if (audioListener != null) {
            audioListener.onAudioRecordError();
        }
    }

    @Override
    public int addPCMData(byte[] buffer, int size) {
        VELogger.d(TAG, "NewTEKaraokeRecorder addPCMData...");
        if (audioListener != null) {
            audioListener.onPCMDataAvailable(Arrays.copyOf(buffer, size), size);
        }
        return 0;
    }

    @Override
    public int initWavFile(int channel, int audioFormat, double samplerate) {
        VELogger.d(TAG, "NewTEKaraokeRecorder initWavFile...");
        if (audioListener != null) {
            audioListener.onStartRecord(2, channel, audioFormat);
        }
        return 0;
    }

    @Override
    public int closeWavFile(boolean record) {
        VELogger.d(TAG, "NewTEKaraokeRecorder closeWavFile...");
        if (audioListener != null) {
            audioListener.onStopRecord(record);
        }
        return 0;
    }

    @Override
    public int[] checkComposerNodeExclusion(String path, String tag) {
        return new int[0];
    }

    @Override
    public int appendComposerNodes(String[] nodes, int count) {
        return 0;
    }

    @Override
    public int removeComposerNodes(String[] nodes, int count) {
        return 0;
    }

    @Override
    public int[] checkComposerNodeExclusion(String path, String tag, String layer) {
        return new int[0];
    }

    @Override
    public int updateComposerNode(String path, String key, float value) {
        return 0;
    }

    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings veVideoEncodeSettings, VEAudioEncodeSettings veAudioEncodeSettings, String cacheDir, String resDir) {
        int ret = 0;

        CameraCaptureImpl cameraCapture = new CameraCaptureImpl();
        cameraCapture.setCameraStateListener(cameraStateListener);
        cameraCapture.setZoomListener(zoomListener);

        ret = cameraCapture.init(context, cameraSettings);

        if (ret != 0) {
            VELogger.e(TAG, "NewTEKaraokeRecorder VECameraCapture init failed");
            return ret;
        }

        mCameraCapture = cameraCapture;
        this.cameraSettings = cameraSettings;
        videoEncodeSettings = veVideoEncodeSettings;
        this.audioEncodeSettings = veAudioEncodeSettings;
        this.cacheDir = cacheDir + File.separator;
        this.resourceDir = resDir;

        if (this.audioOnly) {
            // 纯音频模式
            VELogger.i(TAG, "NewTEKaraokeRecorder init by IsAudioOnly. mIsInittedInAudioOnlyMode: " + this.audioOnlyInitted);
            if (!audioOnlyInitted) {
                // musicPath is a superclass field filled by setRecordBGM; a non-empty path selects
                // mix mode 1, otherwise 0. Audio-only init passes zero sizes and null paths
                // because no surface is drawn.
                int audioMixMode = TextUtils.isEmpty(musicPath) ? 0 : 1;
                mMediaRecordPresenter.initFaceBeautyPlay(0, 0,
                        this.cacheDir,
                        0, 0, null, null,
                        audioMixMode);

                mMediaRecordPresenter.setUseMusic(0);
                // tryInitRecord moves the status to 2 on success; playback is then started with a
                // null surface, so only audio is played.
                tryInitRecord();
                //启动播放
                mMediaRecordPresenter.startPlay(null, Build.DEVICE);
                audioOnlyInitted = true;
            }
        }

        // onOpenGLCreate uses this size for the texture capture pipeline, so it must be set before
        // the GL environment comes up.
        mPreviewSize = mCameraCapture.getPreviewSize();
        return ret;
    }

    @Override
    public int setScoringSources(String raw, String midi) {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.setScoringSources(raw, midi);
        }
        return -1;
    }

    @Override
    public int setScoringSources(String raw, int[] midi) {
        if (mMediaRecordPresenter != null) {
            return mMediaRecordPresenter.setScoringSources(raw, midi);
        }
        return -1;
    }

    @Override
    public int setComposerResourcePath(String resourcePath) {
        return 0;
    }

    @Override
    public int setReshapeResource(String resourcePath) {
        return 0;
    }

    @Override
    public boolean getFaceClustingResult() {
        return false;
    }

    public int[] getFOV() {
        return new int[0];
    }

    @Override
    public void setCaptureMirror(boolean capture_mirror) {

    }

    @Override
    public void setSwapDuetRegion(boolean swapped) {

    }

    @Override
    public void setCustomVideoBg(String assetsDir, String leftPrefix, String rightPrefix) {

    }

    @Override
    public boolean setSharedTextureStatus(boolean enable) {
        return false;
    }

    @Override
    public int setReshapeParam(String reshapeResPath, Map<Integer, Float> reshapeParams) {
        return 0;
    }

    @Override
    public void setPreviewRatio(int previewRatio, float previewClipRatio, VESize renderViewSize, VESize renderCaptureSize) {

    }

    @Override
    public void updateAlgorithmRuntimeParam(int itemKey, float itemValue) {
    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam faceBeautifyDetectExtParam) {
    }

    @Override
    public void initFaceBeautyDetectExtParam(FaceBeautyDetectParam faceBeautyDetectParam) {
    }

    @Override
    public void initHDRNetDetectExtParam(HDRNetDetectParam hdrNetDetectParam) {

    }

    @Override
    public void initFaceDetectExtParam(FaceDetectExtParam faceDetectExtParam) {

    }

    @Override
    public void initHandDetectExtParam(HandDetectExtParam handDetectExtParam) {

    }

    /**
     * Restores the starting values, so the first frame after a new preview refreshes mFrameSize
     * and marks a geometry change for the GL thread.
     */
    private void resetCameraState() {

        this.mRotation = -1;
        this.mFacing = 0;
        this.mFrameSize.width = 0;
        this.mFrameSize.height = 0;
    }

    private void openCamera() {
        if (mCameraCapture != null) {
            mCameraCapture.open();
        }
    }

    private void closeCamera() {
        if (mCameraCapture != null) {
            mCameraCapture.close();
        }
    }

    @Override
    public void onPause() {
        stopRecord();
    }

    @Override
    public void startCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.start(mCapturePipelines);
        } else {
            VELogger.w(TAG, "NewTEKaraokeRecorder No Camera capture to startCameraPreview");
        }
    }

    @Override
    public void startCameraPreview(CaptureSource captureSource) {
        if (captureSource != null) {
            VESize previewSize = captureSource.getPreviewSize();
            CapturePipeline previewPipeline = null;
            Iterator<CapturePipeline> iterator = mCapturePipelines.getImmutableList().iterator();
            while (iterator.hasNext()) {
                CapturePipeline pipeline = iterator.next();
                if (pipeline.isPreview()) {
                    previewPipeline = pipeline;
                    break;
                }
            }
            if (previewSize != null && previewPipeline != null && previewPipeline.getSize() != null) {
                previewPipeline.getSize().width = previewSize.width;
                previewPipeline.getSize().height = previewSize.height;
            }
            captureSource.start(mCapturePipelines);
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.stopPreview();
        } else {
            VELogger.w(TAG, "NewTEKaraokeRecorder No Camera capture to stopCameraPreview");
        }
    }

    @Override
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE flashMode) {
        if (mCameraCapture != null) {
            mCameraCapture.switchFlashMode(flashMode);
        } else {
            VELogger.w(TAG, "NewTEKaraokeRecorder No Camera capture to switchFlashMode");
        }
    }

    @Override
    public void switchTorch(boolean on) {
        if (mCameraCapture != null) {
            mCameraCapture.switchTorch(on);
        } else {
            VELogger.w(TAG, "NewTEKaraokeRecorder No Camera capture to switchTorch");
        }
    }

    @Override
    public void enableFaceBeautifyDetect(int ability) {
    }

    @Override
    public void enableSkeletonDetect(boolean enable) {

    }

    @Override
    public void enableSceneRecognition(boolean enable) {
    }

    @Override
    public void enableStickerRecognition(boolean enable) {
    }

    @Override
    public boolean isSupportBodyBeauty() {
        return false;
    }

    @Override
    public void setBodyBeautyLevel(int mode) {
    }

    @Override
    public void enableBodyBeauty(boolean enable) {
    }

    @Override
    public void setFocus(FocusSettings focusSettings) {
    }

    @Override
    public void setFocus(float x, float y) {
        setFocus(x, y, renderView != null ? renderView.getWidth() : 0, renderView != null ? renderView.getHeight() : 0);
    }

    @Override
    public void setFocus(float x, float y, int w, int h) {
        if (mCameraCapture != null) {
            // Coordinates are cut to int before the call (for example, x 10.7 becomes 10), and the
            // display density is passed along with the view size.
            mCameraCapture.focusAtPoint(w, h, context.getResources().getDisplayMetrics().density, (int) x, (int) y);
        } else {
            VELogger.w(TAG, "NewTEKaraokeRecorder no Camera capture to setFocus");
        }
    }

    @Override
    public void setCameraStateListener(final VEListener.CameraStateListener l) {
        // Stored in the superclass and also applied to the current capture; a capture built later
        // in init receives the stored cameraStateListener there.
        super.setCameraStateListener(l);
        if (mCameraCapture != null) {
            mCameraCapture.setCameraStateListener(l);
        }
    }

    @Override
    public void setCameraZoomListener(final VERecorder.CameraZoomListener l) {
        super.setCameraZoomListener(l);
        if (mCameraCapture != null) {
            mCameraCapture.setZoomListener(l);
        }
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gestureEvent) {
        return false;
    }

    @Override
    public boolean suspendGestureRecognizer(VEGestureEvent gestureEvent, boolean isSuspend) {
        return false;
    }

    @Override
    public void changeCamera() {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera();
        } else {
            VELogger.w(TAG, "NewTEKaraokeRecorder No Camera capture to changeCamera");
        }
    }

    @Override
    public void setPreviewRotation(int rotation) {
    }

    @Override
    public void updateCameraOrientation() {
        if (mCameraCapture != null) {
            mCameraCapture.process(new VECameraSettings.Operation(2));
        }
    }

    @Override
    public CameraCapture detachCameraCapture() {
        CameraCapture cc = mCameraCapture;
        mCameraCapture = null;
        return cc;
    }

    @Override
    public int setEffectMaxMemoryCache(int maxMem) {
        return 0;
    }

    @Override
    public void enableDuetMicRecord(boolean recordMic) {

    }

    @Override
    public boolean previewDuetVideo() {
        return mMediaRecordPresenter.previewDuetVideo();
    }

    @Override
    public void setPreviewDuetVideoPaused(boolean pause) {
        mMediaRecordPresenter.setPreviewDuetVideoPaused(pause);
    }

    @Override
    public long getAudioPlayTimeMs() {
        return mMediaRecordPresenter.getAudioPlayTimeMs();
    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable completeCallback) {
    }

    @Override
    public int changeSurface(Surface surface) {
        return -1;
    }

    @Override
    public void changeRecordMode(VERecordMode mode) {
    }

    /**
     * Tears down the native play environment and returns the status to idle; it is reached only
     * from initInternalRecorder, when the status is already 0.
     */
    private void resetFaceBeauty() {
        mMediaRecordPresenter.unInitFaceBeautyPlay();

        mCurRecordStatus = 0;
    }

    @Override
    public boolean shouldFrameRendered() {
        return frameListener != null
                && frameListener.config() != null
                && frameListener.config().shouldFrameRendered;
    }

    @Override
    public float getComposerNodeValue(String path, String tag) {
        return 0.0f;
    }

    @Override
    public String getComposerNodePaths() {
        return null;
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return null;
    }

    @Override
    public void clearSticker() {
    }

    @Override
    public float getPlayVolume() {
        return mMediaRecordPresenter.getPlayVolume();
    }

    @Override
    public void setPlayVolume(float playVolume) {
        mMediaRecordPresenter.setPlayVolume(playVolume);
    }

    @Override
    public void setEchoPlaybackVolume(float playVolume) {
        mMediaRecordPresenter.setEchoPlaybackVolume(playVolume);
    }

    @Override
    public float getEchoVolume() {
        return mMediaRecordPresenter.getEchoVolume();
    }

    @Override
    public int setAlgorithmPreConfig(int flag, int value) {
        return 0;
    }

    @Override
    public void setOriginalPath(String originalPath) {
        mMediaRecordPresenter.setOriginalPath(originalPath);
    }

    @Override
    public void setOriginalEnable(boolean enable) {
        mMediaRecordPresenter.setOriginalEnable(enable);
    }

    @Override
    public void setPlayAheadTime(long timeMs) {
        mMediaRecordPresenter.setPlayAheadTime(timeMs);
    }

    @Override
    public void setEchoPlaybackEnabled(boolean enable) {
        echoPlaybackEnabled = enable;
        mMediaRecordPresenter.setEchoPlaybackEnabled(enable);
    }

    @Override
    public void enableAudio(boolean enable) {
    }

    @Override
    public void enableEffect(boolean enable) {
    }

    @Override
    public void seekSingScoring(int timeMs) {
        if (mMediaRecordPresenter != null)
            mMediaRecordPresenter.seekSingScoring(timeMs);
    }

    @Override
    public void setSingScoringTranspose(int noteInner) {
        if (mMediaRecordPresenter != null)
            mMediaRecordPresenter.setSingScoringTranspose(noteInner);
    }

    @Override
    public void getScoreInfo(double[] inOut) {
        if (mMediaRecordPresenter != null)
            mMediaRecordPresenter.getScoreInfo(inOut);
    }

    @Override
    public void setOnScoringListener(ScoringListener l) {
        if (mMediaRecordPresenter != null)
            mMediaRecordPresenter.setOnScoringListener(l);
    }

    @Override
    public void enableSingScoring(boolean enable) {
        if (mMediaRecordPresenter != null)
            mMediaRecordPresenter.enableSingScoring(enable);
    }

    @Override
    public MidiDrawData[] getMidiDrawingData() {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.getMidiDrawingData() : null;
    }

    @Override
    public void setAudioPlayCompletedCallback(AudioPlayCompletedCallback callback) {
        if (mMediaRecordPresenter != null)
            mMediaRecordPresenter.setAudioPlayCompletedCallback(callback);
    }

    @Override
    public void setAudioEq(EqualizerParams audioEq) {
        mMediaRecordPresenter.setAudioEq(audioEq);
    }

    @Override
    public void setAudioEq(int audioEqType) {
        mMediaRecordPresenter.setAudioEq(audioEqType);
    }

    public void setEqualizer(EqualizerParams equalizer) {
        mMediaRecordPresenter.setAudioEq(equalizer);
    }

    @Override
    public void setAudioReverb(ReverbParams audioReverb) {
        mMediaRecordPresenter.setAudioReverb(audioReverb);
    }

    @Override
    public void setAudioReverb(ReverbConfig audioReverb) {
        mMediaRecordPresenter.setAudioReverb(audioReverb);
    }

    /**
     * Dispatches on the runtime type to the matching overload; any other type, including null, is
     * ignored.
     */
    public void setAudioReverb(Object audioReverb) {
        if (audioReverb instanceof ReverbConfig) {
            setAudioReverb((ReverbConfig) audioReverb);
        } else if (audioReverb instanceof ReverbParams) {
            setAudioReverb((ReverbParams) audioReverb);
        }
    }

    @Override
    public void setDRCEnable(boolean drcEnable) {
        mMediaRecordPresenter.setDRCEnable(drcEnable);
    }

    @Override
    public void setMusicPitch(int pitchType) {
        mMediaRecordPresenter.setMusicPitch(pitchType);
    }

    @Override
    public void setDeviceRotation(float[] rotation) {
        MediaEngineFacade.getInstance().setDeviceRotation(rotation);
    }

    @Override
    public void startAudioRecorder() {
    }

    @Override
    public void stopAudioRecorder() {
    }

    public void setMusicPath(String musicPath) {
        mMediaRecordPresenter.setMusicPath(musicPath);
    }

    public void setMusicTime(long musicStart, long musicEnd) {
        mMediaRecordPresenter.setMusicTime(musicStart, musicEnd);
    }

    @Override
    public void useMusic(boolean useMusic) {
        mMediaRecordPresenter.setUseMusic(useMusic ? 1 : 0);
    }

    @Override
    public int setFilterNew(String intensity, float paramFloat) {
        return 0;
    }

    @Override
    public void setFilterNew(String leftPath, String rightPath, float position, float leftIntensity, float rightIntensity) {
    }

    @Override
    public int setFilter(String leftPath, float position, boolean filterResIntensity) {
        filterParams.setLeftResPath(leftPath);
        filterParams.setIntensity(position);
        filterParams.setUseFilterResIntensity(filterResIntensity);

        if (TextUtils.isEmpty(leftPath)) {
            mMediaRecordPresenter.setFilter("");
        } else {
            mMediaRecordPresenter.setFilter(leftPath);
            if (position >= 0 && position <= 1) {
                mMediaRecordPresenter.setFilterIntensity(position);
            }
        }
        return 0;
    }

    @Override
    public void setFilter(String leftPath, String rightPath, float position) {
        filterParams.setLeftResPath(leftPath);
        filterParams.setRightResPath(rightPath);
        filterParams.setPosition(position);
        filterParams.setUseFilterResIntensity(true);

        mMediaRecordPresenter.setFilter(VEUtils.emptyIfNull(leftPath), VEUtils.emptyIfNull(rightPath), position);
    }

    @Override
    public float getFilterIntensity(String tag) {
        return -1;
    }

    @Override
    public boolean processTouchEvent(VETouchPointer pointer, int pointerId) {
        return false;
    }

    @Override
    public int processTouchEvent(float x, float y) {
        return mMediaRecordPresenter.processTouchEvent(x, y);
    }

    @Override
    public void surfaceChanged(Surface paramSurface, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(Surface paramSurface) {
        surfaceDestroyed = false;
        startPreview(paramSurface);
        surfaceView.setLayoutParams(surfaceView.getLayoutParams());
        surfaceView.requestLayout();
    }

    @Override
    public void onDestroy() {
        if (audioOnly) {
            stopPreview();
        }
        if (renderView != null) {
            renderView.removeSurfaceCallback(this);
        }
        if (mCameraCapture != null) {
            mCameraCapture.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void surfaceDestroyed(Surface paramSurface) {
        stopPreview();
        surfaceDestroyed = true;
    }

    @Override
    public void preSurfaceCreated() {

    }

    @Override
    public void afterSurfaceDestroyed() {

    }

    @Override
    public void startPreview(Surface paramSurface) {
        VELogger.i(TAG, "NewTEKaraokeRecorder startPreview in. surface: " + paramSurface);
        previewSurface = paramSurface;
        mMediaRecordPresenter.setOnOpenGLCallback(glCallback);
        openCamera();
        startPlayback(paramSurface);
    }

    @Override
    public void setEffectBgmEnable(boolean enable) {
        mMediaRecordPresenter.enableEffectBGM(enable);
    }

    @Override
    public void pauseEffectAudio(boolean isPause) {
        mMediaRecordPresenter.pauseSlamAudio(isPause);
    }

    @Override
    public void handleEffectAudioPlay(boolean play) {

    }

    @Override
    public int switchCameraMode(int mode) {
        return 0;
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer,Float> intensities) {
        return 0;
    }

    @Override
    public int setReshapeIntensity(int type, float intensity) {
        return 0;
    }

    @Override
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        if (mCameraCapture != null) {
            return mCameraCapture.getCameraFacing();
        }

        throw new IllegalStateException("No Camera capture to getCameraFacing");
    }

    @Override
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID id) {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera(id);
        } else {
            VELogger.w(TAG, "NewTEKaraokeRecorder No Camera capture to changeCamera(" + id + ")");
        }
    }

    @Override
    public int queryZoomAbility() {
        int queryStatus = -1;
        if (mCameraCapture != null) {
            queryStatus = mCameraCapture.queryZoomAbility();
        }
        return queryStatus;
    }

    @Override
    public void startZoom(float targetZoom) {
        if (mCameraCapture != null) {
            mCameraCapture.startZoom(targetZoom);
        }
    }

    @Override
    public void stopZoom() {
        if (mCameraCapture != null) {
            mCameraCapture.stopZoom();
        }
    }

    @Override
    public float getMaxZoom() {
        return 90;
    }

    @Override
    public void startShaderZoom(float zoom) {
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean enable) {
    }

    @Override
    public int setBeautyFace(int type, String resPath) {
        beautyParams.setType(type);
        beautyParams.setResPath(resPath);
        mMediaRecordPresenter.setBeautyFace(type, resPath);
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float smoothIntensity, float whiteIntensity) {
        beautyParams.setSmoothIntensity(smoothIntensity);
        beautyParams.setWhiteIntensity(whiteIntensity);
        mMediaRecordPresenter.setBeautyFace(smoothIntensity, whiteIntensity);
        return 0;
    }

    @Override
    public int setFaceReshape(String resPath, float eyeIntensity, float cheekIntensity) {
        reshapeParams.setResPath(resPath);
        reshapeParams.setEyeIntensity(eyeIntensity);
        reshapeParams.setCheekIntensity(cheekIntensity);
        mMediaRecordPresenter.setReshape(VEUtils.emptyIfNull(resPath), eyeIntensity, cheekIntensity);
        return 0;
    }

    @Override
    public int setFaceMakeUp(String resPath) {
        makeupParams.setResPath(resPath);
        return mMediaRecordPresenter.setFaceMakeUp(VEUtils.emptyIfNull(resPath));
    }

    @Override
    public int setFaceMakeUp(String resPath, float lipstickVal, float blusherVal) {
        makeupParams.setResPath(resPath);
        makeupParams.setLipStickIntensity(lipstickVal);
        makeupParams.setBlusherIntensity(blusherVal);
        return mMediaRecordPresenter.setFaceMakeUp(VEUtils.emptyIfNull(resPath), lipstickVal, blusherVal);
    }

    @Override
    public int setSkinTone(String resPath) {
        return -1;
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        return -1;
    }

    @Override
    public void preventTextureRender(boolean shouldPrevent) {
        mPreventTextureRender = shouldPrevent;
    }

    @Override
    public int setComposerMode(int mode, int flags) {
        return 0;
    }

    @Override
    public void enableSmartBeauty(boolean enable) {

    }

    @Override
    public int setComposerNodes(String[] nodes, int count) {
        return 0;
    }

    @Override
    public float queryShaderStep() {
        return 0.0f;
    }

    @Override
    public void enableFaceExtInfo(int faceExtInfo) {

    }

    @Override
    public void setStickerRequestCallback(IStickerRequestCallback callback) {
    }

    @Override
    public int setVEEffectParams(VEEffectParams params) {
        return 0;
    }

    @Override
    public void enableScan(boolean enabled, long duration) {

    }

    @Override
    public void setScanArea(float x, float y, float w, float h) {

    }

    @Override
    public void recoverCherEffect(VECherEffectParam cherEffectParam) {

    }

    @Override
    public void addSticker(Bitmap bitmap, int style, int flags) {

    }

    @Override
    public void setVideoBgSpeed(double speed) {
    }

    @Override
    public void setRenderCacheString(String key, String value) {
        mMediaRecordPresenter.setRenderCacheString(key, value);
    }

    @Override
    public void setRenderCacheTexture(String key, String path) {
        mMediaRecordPresenter.setRenderCacheTexture(key, path);
    }

    @Override
    public int animateImageToPreview(String key, String path) {
        return 0;
    }

    @Override
    public void updateRotation(float yaw, float pitch, float roll) {
        mMediaRecordPresenter.updateRotation(yaw, pitch, roll);
    }

    @Override
    public int slamDeviceConfig(boolean hasAccelerometer, boolean hasGyroscope, boolean hasGravity, boolean hasOrientation) {
        return mMediaRecordPresenter.slamDeviceConfig(false, 0, hasAccelerometer, hasGyroscope, hasGravity, hasOrientation, "");
    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int width, int height, int mode, int bunshin) {

    }

    @Override
    public int[] getReactRegionInViewPixel() {
        return new int[0];
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        return new int[0];
    }

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        return new int[0];
    }

    @Override
    public int[] scaleReactionWindow(float scale) {
        return new int[0];
    }

    @Override
    public void setReactionBorderParam(int flags, int borderWidth) {

    }

    @Override
    public boolean setReactionMaskImagePath(String path, boolean useLegacy) {
        return false;
    }

    @Override
    public int[] updateReactionRegion(int x, int y, int width, int height, float angle) {
        return new int[0];
    }

    @Override
    public String getReactAudioPath() {
        return null;
    }

    @Override
    public boolean posInReactionRegion(int x, int y) {
        return false;
    }

    @Override
    public float rotateReactionWindow(float step) {
        return 0;
    }

    @Override
    public float getReactionWindowRotation() {
        return 0;
    }

    @Override
    public void setSwapReactionRegion(boolean swap) {

    }

    @Override
    public String getDuetAudioPath() {
        return duetConfig != null ? duetConfig.getDuetAudioPath() : null;
    }

    @Override
    public void initDuet(DuetConfig duetConfig) {
        super.initDuet(duetConfig);
        recordMode = VERecordMode.DUET_KARAOKE;
        mMediaRecordPresenter.initDuet(duetConfig.getDuetVideoPath(), null, duetConfig.getXInPercent(),
                duetConfig.getYInPercent(), duetConfig.getAlpha(), duetConfig.getIsFitMode(), true);
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mMediaRecordPresenter.getEndFrameTime();
    }

    /**
     * Replays the duet setup from the duetConfig stored by the superclass, so a restarted preview
     * keeps the duet layout.
     */
    private void initDuetIfNeeded() {
        if (VERecordMode.DUET == recordMode || VERecordMode.DUET_KARAOKE == recordMode) {
            initDuet(duetConfig);
        }
    }

    @Override
    public long getEndFrameTime() {
        return totalRecordedTime + mMediaRecordPresenter.getEndFrameTime() / 1000;
    }

    @Override
    public int reInitRecord() {
        mMediaRecordPresenter.setAudioType(5);
        int ret = mMediaRecordPresenter.reInitRecord(context, 5, this);
        if (ret == 0) {
            mCurRecordStatus = 2;
        }
        VELogger.i(TAG, "NewTEKaraokeRecorder reInitRecord, mCurRecordStatus: " + mCurRecordStatus);
        return ret;
    }

    @Override
    public void sendEffectMsg(int messageId, long arg1, long arg2, String obj) {
    }

    @Override
    public void setDropFrame(int ms) {
    }

    @Override
    public int setMaleMakeupState(boolean state) {
        return 0;
    }

    @Override
    public void stopPreview() {
        VELogger.i(TAG, "NewTEKaraokeRecorder stopPreview in. surface: " + previewSurface);
        stopRecord();
        closeCamera();
        releaseRecorder();
    }

    @Override
    public float getCameraFps() {
        return 0;
    }

    @Override
    public void capture(int type, boolean flip, boolean withEffect, VERecorder.CaptureFrameListener frameListener, VERecorder.CaptureEndListener endListener) {
    }

    @Override
    public void capture(int type, int width, int height, boolean flip, boolean withEffect, VERecorder.CaptureFrameListener frameListener, VERecorder.CaptureEndListener endListener) {
    }

    @Override
    public int shotScreen(int width, int height, boolean fastMode, boolean withWaterMark, VERecorder.ShotScreenBitmapListener bitmapListener) {
        return -1;
    }

    @Override
    public int shotScreen(int width, int height, boolean fastMode, VERecorder.ShotScreenBitmapListener bitmapListener, boolean withWaterMark, VERecorder.ShotScreenStateListener stateListener) {
        return 0;
    }

    @Override
    public int shotScreen(String outputPath, int wantedFrameWidth, int wantedFrameHeight, boolean fastMode, boolean withWaterMark, Bitmap.CompressFormat format, VERecorder.ShotScreenListener shotScreenListener) {
        return -1;
    }

    @Override
    public int shotScreen(String outputPath, int wantedFrameWidth, int wantedFrameHeight, boolean fastMode, boolean withWaterMark, Bitmap.CompressFormat format, VERecorder.ShotScreenListener shotScreenListener, boolean sync) {
        return -1;
    }

    @Override
    public void OnFrameAvailable(EGLContext eglContext, int texId, int format, int width, int height, long timestamp) {
    }

    @Override
    public int reloadComposerNodes(String[] nodeDirs, int length) {
        return 0;
    }

    @Override
    public int replaceComposerNodes(String[] oldNodeDirs, int oldLength, String[] newNodeDirs, int newLength) {
        return 0;
    }

    @Override
    public int slamSetInputText(String content, int pos, int action, String lang) {
        return 0;
    }

    @Override
    public int slamProcessIngestOri(double[] quaternion, double timestamp) {
        return mMediaRecordPresenter.slamProcessIngestOri(quaternion, timestamp);
    }

    @Override
    public int slamProcessIngestAcc(double timestamp, double x, double y, double z) {
        return mMediaRecordPresenter.slamProcessIngestAcc(timestamp, x, y, z);
    }

    @Override
    public int slamProcessIngestGyr(double timestamp, double x, double y, double z) {
        return mMediaRecordPresenter.slamProcessIngestGyr(timestamp, x, y, z);
    }

    @Override
    public int slamProcessIngestGra(double timestamp, double x, double y, double z) {
        return mMediaRecordPresenter.slamProcessIngestGra(timestamp, x, y, z);
    }

    @Override
    public int slamProcessTouchEventByType(int type, float x, float y, int action) {
        return mMediaRecordPresenter.slamProcessTouchEventByType(type, x, y, action);
    }

    @Override
    public int slamProcessPanEvent(float dx, float dy, float vx, float vy, float rotation) {
        return mMediaRecordPresenter.slamProcessPanEvent(dx, dy, vx, vy, rotation);
    }

    @Override
    public int slamProcessScaleEvent(float scale, float factor) {
        return mMediaRecordPresenter.slamProcessScaleEvent(scale, factor);
    }

    @Override
    public int slamProcessRotationEvent(float angle, float factor) {
        return mMediaRecordPresenter.slamProcessRotationEvent(angle, factor);
    }

    @Override
    public int slamProcessDoubleClickEvent(float x, float y) {
        return 0;
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean keyBoardShown) {
        return 0;
    }

    @Override
    public int slamGetTextBitmap(VERecorder.TextLayoutCallback textLayoutCallback) {
        return 0;
    }

    @Override
    public int slamGetTextLimitCount(VERecorder.SlamTextCallback callback) {
        return 0;
    }

    @Override
    public int slamSetLanguage(String language) {
        return 0;
    }

    @Override
    public int slamGetTextParagraphContent(VERecorder.SlamTextCallback callback) {
        return 0;
    }

    @Override
    public void lackPermission() {
        if (audioListener != null) {
            audioListener.audioRecorderOpenFailed(0, "lackPermission");
        }
    }

    /**
     * Stops recording and echo, detaches the playback callback, then stops and releases the native
     * recorder. Resetting the status to 0 lets the next startPlayback pass initInternalRecorder;
     * clearing audioOnlyInitted lets the next init redo the audio-only setup.
     */
    private synchronized void releaseRecorder() {
        stopRecord();
        unInitKaraokeEchoEnv();
        mMediaRecordPresenter.setAudioPlayCompletedCallback(null);
        mMediaRecordPresenter.stopPlay();
        mCurRecordStatus = 0;
        mMediaRecordPresenter.finish();
        mMediaRecordPresenter.unInitFaceBeautyPlay();
        audioOnlyInitted = false;

        // Unregisters the static native listeners so that callbacks no longer reach this instance.
        FaceBeautyInvoker.setNativeInitListener(null);
        FaceBeautyInvoker.setFaceDetectListener(null);
    }

    public boolean initKaraokeEchoEnv(EchoEnvCallback env, EchoStateCallback callback) {
        // Same as the three-argument form with no echo data callback.
        return initKaraokeEchoEnv(env, null, callback);
    }

    @Override
    public boolean initKaraokeEchoEnv(EchoEnvCallback env, EchoDataCallback data, EchoStateCallback state) {
        this.echoInput = env;
        this.echoOutput = data;
        this.echoCallback = state;

        boolean success = mMediaRecordPresenter.initKaraokeEchoEnv(context, env, data, state);
        VELogger.i(TAG, "NewTEKaraokeRecorder initKaraokeEchoEnv ret: " + success);
        return success;
    }

    @Override
    public void unInitKaraokeEchoEnv() {
        if (echoEnvReady) {
            echoEnvReady = false;
            echoPlaybackEnabled = true;
            mMediaRecordPresenter.unInitKaraokeEchoEnv();
            VELogger.i(TAG, "NewTEKaraokeRecorder unInitKaraokeEchoEnv done.");
        }
    }

    @Override
    public boolean startEchoPlay() {
        boolean ret = mMediaRecordPresenter.startEchoPlay() >= 0;
        echoPlayPending = !ret;
        return ret;
    }

    @Override
    public void stopEchoPlay() {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.stopEchoPlay();
        }
    }

    @Override
    public void setDLEEnable(boolean enable) {

    }

    @Override
    public int setBeautyIntensity(int type, float intensity) {
        switch (type) {
            case 1:
                beautyParams.setWhiteIntensity(intensity);
                break;
            case 2:
                beautyParams.setSmoothIntensity(intensity);
                break;
            case 4:
                reshapeParams.setEyeIntensity(intensity);
                break;
            case 5:
                reshapeParams.setCheekIntensity(intensity);
                break;
            case 17:
                makeupParams.setLipStickIntensity(intensity);
                break;
            case 18:
                makeupParams.setBlusherIntensity(intensity);
                break;
            case 19:
                makeupParams.setNasolabialIntensity(intensity);
                break;
            case 20:
                makeupParams.setPouchIntensity(intensity);
                break;
            default:
                break;
        }
        return mMediaRecordPresenter.setBeautyIntensity(type, intensity);
    }

    /**
     * Synchronized with the other state-changing methods. It registers the native init listener,
     * initializes the native recorder, starts playback on the surface, then sets up echo and
     * reports camera open.
     */
    private synchronized void startPlayback(final Surface paramSurface) {
        int ret;

        FaceBeautyInvoker.setNativeInitListener(nativeInitListener);
        mMediaRecordPresenter.setEffectBuildChainType(1);
        mMediaRecordPresenter.setEffectType(0);

        //(1)Init
        if ((ret = initInternalRecorder()) != 0) {
            VELogger.e(TAG, "NewTEKaraokeRecorder nativeInitFaceBeautyPlay error: " + ret);
            return;
        }

        // initInternalRecorder leaves the status at 0 on success, so this branch normally runs; it
        // moves the status through 1 to 2.
        if (mCurRecordStatus < 1) {
            mCurRecordStatus = 1;
            resetCameraState();

            mMediaRecordPresenter.setSwGopSize(videoEncodeSettings.getGopSize());
            mMediaRecordPresenter.setUseMusic(0);
            mMediaRecordPresenter.enableTTFaceDetect(true);
            mMediaRecordPresenter.enableBlindWaterMark(false);
            initDuetIfNeeded();

            // With a null surface, startPlay is skipped and ret keeps the init result of 0.
            if (paramSurface != null) {
                ret = mMediaRecordPresenter.startPlay(paramSurface, Build.DEVICE);
            }
            if (ret != 0) {
                VELogger.e(TAG, "NewTEKaraokeRecorder nativeStartPlay error: " + ret);
            }

            // Status 2 is set even when startPlay failed; the failure reaches the caller only
            // through previewListener.
            mCurRecordStatus = 2;

            if (previewListener != null) {
                previewListener.onPreviewResult(ret, "nativeStartPlay error: " + ret);
            }

            initKaraokeEcho();
            if (cameraStateListener != null) {
                cameraStateListener.cameraOpenSuccess();
            }

        } else {
            VELogger.e(TAG, "NewTEKaraokeRecorder nativeInitFaceBeautyPlay at a wrong state : " + mCurRecordStatus);
        }

    }

    /**
     * Skips the work when no echo environment callback was supplied or the environment is already
     * ready. The stored playback flag is applied before native init, and an echo play that failed
     * earlier is started again.
     */
    private void initKaraokeEcho() {
        if (echoInput == null || echoEnvReady) return;

        this.echoInput.setEchoPlaybackEnabled(echoPlaybackEnabled);
        echoEnvInited = mMediaRecordPresenter.initKaraokeEchoEnv(context, this.echoInput, this.echoOutput, this.echoCallback);
        if (echoEnvInited) {
            echoEnvReady = true;
        }

        if (echoEnvReady && echoPlayPending) {
            startEchoPlay();
        }
    }

    /**
     * Allowed only from status 0; any other state returns -105. Without a camera preview size, the
     * surface view's size is used. The encoder size is passed height first; duet modes halve it,
     * so 720 by 1280 becomes a height of 640.
     */
    private int initInternalRecorder() {
        if (mCurRecordStatus == 0) {
            resetFaceBeauty();
            int width = videoEncodeSettings.getVideoRes().width;
            int height = videoEncodeSettings.getVideoRes().height;

            int audioMixMode = TextUtils.isEmpty(musicPath) ? 0 : 1;
            if (VERecordMode.DUET == recordMode || VERecordMode.DUET_KARAOKE == recordMode) {
                height /= 2;
            }
            VESize previewSize = cameraSettings.getPreviewSize();
            return mMediaRecordPresenter.initFaceBeautyPlay(previewSize == null ? surfaceView.getHeight() : previewSize.height,
                    previewSize == null ? surfaceView.getWidth() : previewSize.width,
                    cacheDir,
                    height, width,
                    null, resourceDir, audioMixMode);
        }
        VELogger.e(TAG, "NewTEKaraokeRecorder initInternalRecorder called in a invalid state: " + mCurRecordStatus + "should be : 0");
        return -105;
    }

    /**
     * Returns -101 without a context. Once the status is 2 or higher it does nothing and returns
     * 0. Audio looping is enabled only in DEFAULT mode with musicLoop equal to 1.
     */
    private synchronized int tryInitRecord() {
        if (context == null) return -101;

        VELogger.i(TAG, "NewTEKaraokeRecorder tryInitRecord: mCurRecordStatus = " + mCurRecordStatus);

        int ret = 0;
        if (mCurRecordStatus < 2) {
            mMediaRecordPresenter.setAudioLoop(recordMode == VERecordMode.DEFAULT && musicLoop == 1);

            ret = mMediaRecordPresenter.initRecord(context, 5, this);
            if (ret == 0) {
                mCurRecordStatus = 2;
                VELogger.i(TAG, "NewTEKaraokeRecorder tryInitRecord: success.");
            } else {
                VELogger.e(TAG, "NewTEKaraokeRecorder tryInitRecord: failed: " + ret);
            }
        }
        return ret;
    }

    /**
     * Called when the native environment reports its init result. On 0, every stored beauty,
     * filter, reshape, makeup and sticker setting is pushed again, and then the native segments
     * are restored. The listener is notified in both cases, with info code 1002.
     */
    public void onNativeInitCallBack(int retValue) {
        if (retValue == 0) {
            setBeautyFace(beautyParams.getType(), beautyParams.getResPath());
            setBeautyFaceIntensity(beautyParams.getSmoothIntensity(), beautyParams.getWhiteIntensity());

            if (!TextUtils.isEmpty(filterParams.getLeftResPath()) || !TextUtils.isEmpty(filterParams.getRightResPath())) {
                setFilter(filterParams.getLeftResPath(), filterParams.getRightResPath(),
                        filterParams.getPosition());
                if (!filterParams.useFilterResIntensity()) {
                    mMediaRecordPresenter.setFilterIntensity(filterParams.getIntensity());
                }
            }
            setFaceReshape(reshapeParams.getResPath(),
                    reshapeParams.getEyeIntensity(), reshapeParams.getCheekIntensity());
            setFaceMakeUp(makeupParams.getResPath(),
                    makeupParams.getLipStickIntensity(), makeupParams.getBlusherIntensity());

            // Nasolabial and pouch intensities are replayed only when a makeup resource is set.
            if (!TextUtils.isEmpty(makeupParams.getResPath())) {
                setBeautyIntensity(19, makeupParams.getNasolabialIntensity());
                setBeautyIntensity(20, makeupParams.getPouchIntensity());
            }

            switchEffectWithTag(stickerParams.getResPath(), stickerParams.getStickerId(),
                    stickerParams.getRequestId(),
                    stickerParams.isNeedReload(),
                    stickerParams.getStickerTag());
            // Clears the native environment, then restores as many native segments as
            // timeSpeedModels holds; only on success is totalRecordedTime rebuilt from the list.
            mMediaRecordPresenter.clearEnv();
            int ret = mMediaRecordPresenter.tryRestore(timeSpeedModels.size(),
                    cacheDir);
            if (ret != 0) {
                VELogger.e(TAG, "NewTEKaraokeRecorder tryRestore ret: " + ret);
            } else {
                totalRecordedTime = TimeSpeedModel.calculateRealTime(timeSpeedModels);
            }
        } else {
            VELogger.e(TAG, "NewTEKaraokeRecorder Create native GL env failed");
        }
        if (listener != null) {
            listener.onNativeInit(retValue, "onNativeInitCallBack");
            if (listener instanceof VEListener.InfoListener) {
                ((VEListener.InfoListener) listener).onInfo(1002, retValue, "Init onNativeInitCallBack");
            }
        }
    }

    @Override
    public synchronized int stopRecord() {
        int ret;

        if (mCurRecordStatus != 3) {
            VELogger.e(TAG, "NewTEKaraokeRecorder nativeStopRecord called in a invalid state: " + mCurRecordStatus);
            return -105;
        }
        mCurRecordStatus = 2;
        mMediaRecordPresenter.stopRecord();
        // The native end time is divided by 1000 as a float and then cut to long; for example,
        // 2,480,000 µs gives a segment of 2480 ms.
        long segmentDuration = (long) (mMediaRecordPresenter.getEndFrameTime() / 1000f);
        timeSpeedModels.add(new TimeSpeedModel(segmentDuration, 1D));
        synchronized (mLock) {
            totalRecordedTime += segmentDuration;
            ret = (int) segmentDuration;
        }
        return ret;
    }

    @Override
    public int stopRecord(boolean reInit) {
        return stopRecord();
    }

    @Override
    public synchronized void deleteLastFrag() {
        if (mCurRecordStatus == 3) {
            throw new VEException(-105
                    , "nativeDeleteLastFrag could not be executed in mode: "
                    + mCurRecordStatus);
        }

        int size = timeSpeedModels.size();
        if (size > 0) {
            timeSpeedModels.remove(size - 1);
            totalRecordedTime = TimeSpeedModel.calculateRealTime(timeSpeedModels);
        }
        mMediaRecordPresenter.deleteLastFrag();
    }

    @Override
    public synchronized int startRecord(float speed) {
        int ret = tryInitRecord();
        if (ret != 0) {
            return ret;
        }

        if (mCurRecordStatus == 2) {
            if (karaokeRecordMode == 1) {
                duetRecordCount++;
            }
            mCurRecordStatus = 3;

            //伴奏位置跳转
            seekSingScoring((int) (musicStartTime + totalRecordedTime));

            mMediaRecordPresenter.setMusicTime(musicStartTime, totalRecordedTime);
            float cropRatio = 1f;
            if (!audioOnly) {
                //视频质量控制，分为 定码率和定crf
                if (videoEncodeSettings.getBitrateMode() ==
                        VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
                    int crf = videoEncodeSettings.getSwCRF();
                    // CRF values under 12 are raised to 12 (8 becomes 12); in the other mode a QP
                    // of 0 or less becomes 15.
                    mMediaRecordPresenter.setVideoQuality(crf < 12 ? 12 : crf);
                } else { // 如果等于BITRATE
                    int swQp = videoEncodeSettings.getSwQP();
                    mMediaRecordPresenter.setVideoQuality(swQp <= 0 ? 15 : swQp);
                }
                // Bitrate divided by 4 MiB: 8,388,608 bps gives 2.0, and audio-only recording
                // keeps 1.
                cropRatio = videoEncodeSettings.getBps() * 1.0f / (4 * 1024 * 1024);
            }

            ret = startRecord(false, cropRatio);
            VELogger.i(TAG, "NewTEKaraokeRecorder startRecord ret: " + ret);
        } else {
            VELogger.e(TAG, "NewTEKaraokeRecorder nativeStartRecord called in a invalid state: " + mCurRecordStatus
                    + "should be : " + 2);
            ret = -105;
        }
        return ret;
    }

    public int startRecord(boolean useHead, float cropRatio) {
        // The presenter always receives speed 1.0 and a final false flag here.
        return mMediaRecordPresenter.startRecord(1.0, useHead, cropRatio, false);
    }

    @Override
    public int concat(String videoPath, String audioPath, int type, String description, String comment) {
        if (mCurRecordStatus == 3) {
            stopRecord();
        }
        int ret;
        if (mCurRecordStatus == 0) {
            ret = -105;
        } else {
            ret = mMediaRecordPresenter.concat(videoPath, audioPath, type, description, comment);
            VELogger.i(TAG, "NewTEKaraokeRecorder concat, mCurRecordStatus: " + mCurRecordStatus + ", ret: " + ret);
        }
        return ret;
    }

    @Override
    public int concat(String videoPath, String audioPath, int type, String description, String comment, int flags) {
        if (mCurRecordStatus == 3) {
            stopRecord();
        }
        int ret;
        if (mCurRecordStatus == 0) {
            ret = -105;
        } else {
            ret = mMediaRecordPresenter.concat(videoPath, audioPath, type, description, comment);
            VELogger.i(TAG, "NewTEKaraokeRecorder concat, mCurRecordStatus: " + mCurRecordStatus + ", ret: " + ret);
        }
        return ret;
    }

    @Override
    public int switchEffect(String path, int groupId, int modeMask, boolean needReload) {
        return switchEffect(path);
    }

    @Override
    public int switchEffectWithTag(String path, int groupId, int modeMask, boolean needReload, String resTag) {
        return switchEffect(path);
    }

    @Override
    public int switchEffectWithTagSync(String path, int groupId, int modeMask, String resTag, String[] keys, float[] values) {
        return 0;
    }

    @Override
    public int switchEffect(String resource) {
        int ret;
        if (TextUtils.isEmpty(resource)) {
            resource = "";
            ret = mMediaRecordPresenter.setStickerPath("");
        } else {
            ret = mMediaRecordPresenter.setStickerPath(resource);
        }

        stickerParams.setResPath(resource);
        stickerParams.setWithoutFace(false);

        return ret;
    }

    @Override
    public synchronized int setRecordBGM(String musicPath, long startTime, long endTime, int musicLoop) {
        if (mCurRecordStatus == 3) {
            VELogger.e(TAG, "setRecordBGM could not be executed in state: " + mCurRecordStatus);
            return -2;
        }
        super.setRecordBGM(musicPath, startTime, endTime, musicLoop);
        mMediaRecordPresenter.setMusicPath(this.musicPath)
                .setAudioLoop(recordMode == VERecordMode.DEFAULT && this.musicLoop == 1)
                .setMusicTime(musicStartTime, totalRecordedTime);
        return 0;
    }

    @Override
    public int tryRestore(List<RestoreItem> items, String lastFrameUri, int musicSeekTimeMS, int musicLoop) {
        setRecordBGM(lastFrameUri, musicSeekTimeMS, musicEndTime, musicLoop);
        mMediaRecordPresenter.clearEnv();
        timeSpeedModels.clear();
        timeSpeedModels.addAll(toTimeSpeedModels(items));
        totalRecordedTime = TimeSpeedModel.calculateRealTime(timeSpeedModels);
        int ret = mMediaRecordPresenter.tryRestore(items.size(),
                cacheDir);

        VELogger.i(TAG, "NewTEKaraokeRecorder tryRestore ret: " + ret);
        return ret;
    }

    /**
     * Null or empty input gives an immutable empty list, which addAll accepts without adding
     * anything.
     */
    private List<TimeSpeedModel> toTimeSpeedModels(List<RestoreItem> items) {
        if (items == null || items.size() == 0) return Collections.emptyList();

        List<TimeSpeedModel> models = new ArrayList<>();
        for (RestoreItem item : items) {
            models.add(new TimeSpeedModel(item.getDuration(),
                    item.getSpeed()));
        }
        return models;
    }

    @Override
    public int setKaraokeRecordMode(int karaokeRecordMode) {
        if (mMediaRecordPresenter != null) {
            int ret = mMediaRecordPresenter.setKaraokeRecordMode(karaokeRecordMode);
            if (ret == 0) {
                this.karaokeRecordMode = karaokeRecordMode;
            }

            // mode 0 drops the segments recorded while in mode 1
            if (this.karaokeRecordMode == 0) {
                // Each deletion throws VEException if a recording is in progress; after the loop
                // the BGM start is reset to 0.
                for (int i = 0; i < duetRecordCount; i++) {
                    deleteLastFrag();
                }
                setRecordBGM(musicPath, 0, musicEndTime, musicLoop);
                duetRecordCount = 0;
            }
            return ret;
        }
        return -1;
    }

    // Callbacks of the native OpenGL environment.
    private EffectCallbacks.GlCallback glCallback = new EffectCallbacks.GlCallback() {

        @Override
        public int onOpenGLRunning() {

            if (mFaceChanged) {
                synchronized (KaraokeRecorder.mLock) {
                    if (mFrameSize.width > 0 && mFrameSize.height > 0) {
                        float ratio;
                        if (!mTextureCapturePipeline.isFrameLandscape()) { // 竖屏
                            ratio = mFrameSize.width / (float) mFrameSize.height;
                        } else {
                            ratio = mFrameSize.height / (float) mFrameSize.width;
                        }
                        mMediaRecordPresenter.setPreviewSizeRatio(ratio);
                    }

                    boolean isFrontCamera = (mFacing == 1);
                    mMediaRecordPresenter.updateRotation(mRotation, isFrontCamera);

                    mFaceChanged = false;
                }
            }

            // -1 tells the native side that this frame was not rendered from the camera texture.
            if (mPreventTextureRender) {
                return -1;
            }

            try {
                // The texture is latched before its timestamp is read; any exception is logged and
                // still returns 0.
                mTextureHolder.updateTexImage();
                if (mTextureHolder.getSurfaceTexture() != null) {
                    mMediaRecordPresenter.onDrawFrameTime(mTextureHolder.getSurfaceTimeStamp());
                }

            } catch (Exception e) {
                VELogger.e(TAG, "NewTEKaraokeRecorder onOpenGLRunning error: " + e.getMessage());
                return 0;
            }
            return 0;
        }

        @Override
        public void onOpenGLCreate() {
            VELogger.i(TAG, "NewTEKaraokeRecorder IOnOpenGLCallback onOpenGLCreate.");
            mTextureHolder.onCreate();
            mMediaRecordPresenter.setSurfaceTexture(mTextureHolder.getSurfaceTexture());
            mTextureCapturePipeline = new SurfaceCapturePipeline(
                    new TEFrameSizei(mPreviewSize.width, mPreviewSize.height),
                    mCaptureListener,
                    true,
                    mTextureHolder.getSurfaceTextureID(),
                    mTextureHolder.getSurfaceTexture());
            mCapturePipelines.add(mTextureCapturePipeline);
            if (mCameraCapture != null) {
                mCameraCapture.start(mCapturePipelines);
            } else {
                if (listener instanceof VEListener.InfoListener) {
                    ((VEListener.InfoListener) listener).onInfo(1000, 0, "Render Env Created.");
                }
            }
        }

        @Override
        public void onOpenGLDestroy() {
            VELogger.v(TAG, "NewTEKaraokeRecorder onOpenGLDestroy");
            mTextureHolder.onDestroy();
            mCapturePipelines.remove(mTextureCapturePipeline);
            mMediaRecordPresenter.setOnOpenGLCallback(null);
            if (listener instanceof VEListener.InfoListener) {
                ((VEListener.InfoListener) listener).onInfo(10001, 0, "Render Env Destroyed.");
            }
        }
    };

    /**
     * Receives each camera frame. It tracks frame size and geometry for the GL thread, and it
     * draws only external OES textures; any other pixel format is logged and dropped.
     */
    public CapturePipeline.CapturePipelineListener mCaptureListener = new CapturePipeline.CapturePipelineListener() {
        @Override
        public void onFrameCaptured(TECameraFrame inputFrame) {
            if (mFrameSize.width != inputFrame.getSize().width || mFrameSize.height != inputFrame.getSize().height) {
                mFrameSize.width = inputFrame.getSize().width;
                mFrameSize.height = inputFrame.getSize().height;
            }

            // The facing, rotation and flag are written together under mLock, so onOpenGLRunning
            // never reads a half-updated pair.
            if (mFacing != inputFrame.getFacing() || mRotation != inputFrame.getRotation()) {
                synchronized (mLock) {
                    mFacing = inputFrame.getFacing();
                    mRotation = inputFrame.getRotation();
                    mFaceChanged = true;
                }
            }

            if (inputFrame.getPixelFormat() ==  TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_OpenGL_OES) {
                mMediaRecordPresenter.onDrawFrame(inputFrame.getTextureID(), inputFrame.getMVPMatrix());
            } else {
                VELogger.e(TAG, "NewTEKaraokeRecorder OpenGL_OES Not support now!!");
            }
        }

        @Override
        public void onFrameSize(TEFrameSizei size) {

        }
    };

}
