/*
 * Combines a camera-manager singleton and a MediaRecordPresenter into a recorder that captures
 * video in segments with live effects, previewing on a SurfaceView or TextureView. Setup runs
 * through init(), which configures the camera, output directory and render parameters. A surface
 * callback or startPreview() then leads to bindPreview() and openCamera(), and a successful camera
 * open leads to initRecord(), which starts native playback. onNativeInitCallBack() then replays
 * the beauty, filter, reshape, makeup and sticker values that the setters cached in the inherited
 * config objects. startRecord() and stopRecord() bracket each segment, appending a RecordSegment
 * and adding its speed-adjusted length to totalRecordingTime, which restore, delete and mode
 * changes recompute or reset.
 */
package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.DeviceRotationHolder;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.callback.NativeInitListener2;
import com.ss.android.medialib.callback.OnResultListener;
import com.ss.android.medialib.camera.CameraConfig;
import com.ss.android.medialib.camera.CameraOpenListener;
import com.ss.android.medialib.camera.IESCameraInterface;
import com.ss.android.medialib.camera.IESCameraManager;
import com.ss.android.medialib.common.BitmapUtils;
import com.ss.android.medialib.common.EffectCallbacks;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.FrameInfo;
import com.ss.android.medialib.model.RecordSegment;
import com.ss.android.medialib.presenter.AudioPlayCompletedCallback;
import com.ss.android.medialib.presenter.AudioRecorderInterface;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.vesdk.algorithm.FaceBeautyDetectExtParam;
import com.ss.android.vesdk.algorithm.FaceDetectExtParam;
import com.ss.android.vesdk.algorithm.HDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.HandDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.faceinfo.FaceAttributeConverter;
import com.ss.android.vesdk.faceinfo.FaceDetectConverter;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.render.FrameRecordListener;
import com.ss.android.vesdk.render.VERenderSurfaceView;
import com.ss.android.vesdk.render.VERenderTextureView;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.ResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.runtime.device.PlatformDetector;
import com.ss.android.vesdk.utils.VEUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * <p> 基于 [SurfaceView] 或 [TextureView] 的
 * [VERecorder] 协议的实现类。
 * @see VERecorder
 */
public class SurfaceVideoRecorder extends KaraokeRecorderBase implements NativeInitListener2,
        AudioPlayCompletedCallback,
        AudioRecorderInterface,
        FrameRecordListener,
        org.libsdl.app.a_2.a_3, org.libsdl.app.b {

    /**
     * Camera singleton taken in initPresenter(). onDestroy() sets it to null, so any later call
     * that dereferences it without a null check throws NullPointerException.
     */
    IESCameraManager camera;

    /**
     * The constructor sets at most one of textureView and surfaceView, depending on the render
     * view's concrete type. surfaceCreated(), setFocus(x, y), initRecord() in reaction mode and
     * the mode-change runnable read surfaceView directly.
     */
    TextureView textureView;

    SurfaceView surfaceView;

    /**
     * Holds the surface that initRecord() hands to startPlay(). startPreview(), surfaceCreated()
     * and changeSurface() each replace it, always with a ref-only wrapper.
     */
    private SurfaceWrapper surfaceWrapper;

    /**
     * Owner of every native recording, effect and audio call. It is created in initPresenter() and
     * nulled by onDestroy(). Only some methods guard against null, so most calls made after
     * destruction throw.
     */
    public MediaRecordPresenter mMediaRecordPresenter;

    private String logTag = "IESurfaceVideoRecorder";

    /**
     * True between segments. startRecord() refuses with -105 while this is false, and stopRecord()
     * acts only when this is false and recording is true, which pairs each start with exactly one
     * stop.
     */
    private boolean recordingStopped = true;

    /**
     * Assigned only in init(). initRecord(), getAudioSourceType() and onNativeInitCallBack()
     * dereference it, so they need init() to have run first.
     */
    RecordInitParam renderConfig;

    private boolean recording = false;

    /**
     * Base path plus a trailing separator, set by init(). initFaceBeautyPlay() and both
     * tryRestore() paths receive it as the native output directory.
     */
    private String outputDir;

    /**
     * Speed of the segment in progress or the last one started. Raw presenter durations are
     * divided by it, so a segment recorded at 2.0 counts for half its raw length.
     */
    private float speed = 1.0f;

    /**
     * Set by surfaceDestroyed(), which already called stopPreview(), so onDestroy() skips a second
     * teardown. surfaceCreated() clears it again.
     */
    private boolean surfaceDestroyed;

    /**
     * One entry per finished segment, holding the raw duration in milliseconds and its speed. It
     * is cleared on mode change, restore and clearAllFrags. Its size is the segment count passed
     * to native tryRestore().
     */
    final List<RecordSegment> segments = new ArrayList<>();

    /**
     * Sum of speed-adjusted segment lengths in milliseconds. For example, segments of 3000 ms at
     * speed 2.0 and 1000 ms at speed 1.0 give 1500 + 1000 = 2500. stopRecord() updates it under
     * the instance lock.
     */
    long totalRecordingTime = 0;

    /**
     * Last rotation reported through onCameraRotationChanged(). Both setFocus() overloads pass it
     * to camera.setFocusAreas().
     */
    private int cameraRotation;

    /**
     * Set only by init(). Until then openCamera() logs and returns, both setFocus() overloads do
     * nothing, and bindPreview() skips installing the zoom and shader listeners.
     */
    private boolean initialized = false;

    /**
     * -1 means no segment is running; startRecord() sets it to 0 and stopRecord() resets it to -1.
     * getCurrentSegmentTime() refreshes it from the presenter only while it is 0 or more, so
     * between segments the live part counts as zero.
     */
    private long cachedFrameTime = -1;

    /**
     * Pairs a Surface with a flag telling whether this recorder may release it. Every wrapper
     * built in this class passes true, so release() leaves those surfaces to their owners.
     */
    public static class SurfaceWrapper {
        private Surface surface;

        private boolean refOnly;

        public Surface getSurface() {
            return surface;
        }

        public boolean isRefOnly() {
            return refOnly;
        }

        /**
         * Releases the surface only when it is present and not marked ref-only. Calling it on a
         * ref-only wrapper does nothing.
         */
        public void release() {
            if (surface != null && !refOnly) {
                surface.release();
            }
        }

        public SurfaceWrapper(Surface surface, boolean refOnly) {
            this.surface = surface;
            this.refOnly = refOnly;
        }
    }

    /**
     * Picks the underlying view from the concrete render view type. It registers this object for
     * surface lifecycle callbacks when a surface manager exists. Last, it creates the presenter,
     * so the presenter exists before any callback can reach this object.
     */
    public SurfaceVideoRecorder(Context context, ResManager resManager, VERenderView renderView) {
        super(context, resManager, renderView);
        if (renderView instanceof VERenderSurfaceView) {
            surfaceView = ((VERenderSurfaceView) renderView).getSurfaceView();
        } else if (renderView instanceof VERenderTextureView) {
            textureView = ((VERenderTextureView) renderView).getTextureView();
        }
        if (surfaceManager != null) {
            surfaceManager.addSurfaceCallback(this);
        }

        initPresenter(context);
    }

    /**
     * Takes the camera singleton and a fresh presenter, and registers this object as the
     * presenter's audio-play completion callback.
     */
    private void initPresenter(Context context) {
        this.context = context;
        camera = IESCameraManager.getInstance();
        mMediaRecordPresenter = new MediaRecordPresenter();
        mMediaRecordPresenter.setAudioPlayCompletedCallback(this);
    }

    /**
     * Wraps the caller's surface as ref-only and goes straight into bindPreview() without a
     * holder. bindPreview() opens the camera, and initRecord() later starts playback on this
     * surface.
     */
    @Override
    public void startPreview(Surface surface) {
        this.surfaceWrapper = new SurfaceWrapper(surface, true);
        bindPreview(null);
    }

    /**
     * Runs synchronously and always reports 0, whatever happens. The real preview result reaches
     * previewCallback from openCamera() or initRecord().
     */
    @Override
    public void startPreviewAsync(Surface surface, VEListener.OnDoneListener listener) {
        VELogger.w(logTag, "startPreviewAsync is now not asynchronous!!!");
        startPreview(surface);
        if (listener != null) {
            listener.onDone(0);
        }
    }
    /*--------------------------------------------------Camera preview utils------------------------------------------------*/

    public int getCameraID(VECameraSettings.CAMERA_FACING_ID cameraFacingID) {
        // Maps facing to a manager camera index: wide angle gives 2, front gives 1, and back or
        // anything else gives 0.
        if (cameraFacingID == VECameraSettings.CAMERA_FACING_ID.FACING_WIDE_ANGLE) {
            return 2;
        }
        return cameraFacingID == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT ? 1 : 0;
    }

    /**
     * Computes the preview aspect from the camera's current size. For a 1280x720 size, portrait
     * gives 1280/720 ≈ 1.778 and "landscape" scene mode gives 720/1280 = 0.5625. The raw width and
     * height are passed along as well.
     */
    private void updatePreviewRatio() {
        float ratio;
        if ("landscape".equals(cameraSettings.getSceneMode())) {
            ratio = (float) camera.getsHeight() / camera.getsWidth();
        } else {
            ratio = (float) camera.getsWidth() / camera.getsHeight();
        }
        mMediaRecordPresenter.setPreviewSizeRatio(ratio,
                camera.getsWidth(), camera.getsHeight());
    }

    /**
     * <p> 切换摄像头到指定的 facingID。
     * @param facingID 摄像头标识符
     */
    @Override
    public void changeCamera(final VECameraSettings.CAMERA_FACING_ID facingID) {
        // Records the new facing only inside onOpenSuccess, so a failed switch leaves
        // cameraSettings on the previous facing. Failures go through onOpenCameraFail(), which
        // forwards only the error code.
        final int cameraID = getCameraID(facingID);
        camera.changeCamera(context, cameraID,
                new CameraOpenListener() {
                    @Override
                    public void onOpenSuccess(int flag) {
                        cameraSettings.setCameraFacing(facingID);
                        if (cameraCallback != null) {
                            cameraCallback.cameraOpenSuccess();
                        }
                    }

                    @Override
                    public void onOpenFail(int flag, int errorCode, String desc) {
                        onOpenCameraFail(flag, errorCode, desc);
                    }
                });
    }

    /**
     * <p> 执行这个方法，会停止录制；模式改变时清空所有片段并切换到新的录制模式。
     * @param newMode 新录制模式
     */
    @Override
    public void changeRecordMode(VERecordMode newMode) {
        // Ends any running segment first, even when the mode does not change, so calling this with
        // the current mode only stops recording.
        stopRecord();
        // A real mode change discards all segments and zeroes the total, because segments from the
        // old mode cannot be combined with the new one.
        if (recordMode != newMode) {
            recordMode = newMode;
            totalRecordingTime = 0;
            segments.clear();
            // The presenter runs this runnable when it performs the switch. The body reads
            // recordMode and the configs at run time, not at the time of the call.
            mMediaRecordPresenter.changeRecordMode(new Runnable() {
                @Override
                public void run() {
                    final int videoWidth = encodeSettings.getVideoRes().width;
                    int videoHeight = encodeSettings.getVideoRes().height;
                    if (recordMode == VERecordMode.DUET) {
                        mMediaRecordPresenter.initDuet(duetConfig.getDuetVideoPath(),
                                duetConfig.getDuetAudioPath(), duetConfig.getXInPercent(), duetConfig.getYInPercent(),
                                duetConfig.getAlpha(), duetConfig.getIsFitMode(), duetConfig.getEnableV2());
                        // A duet output uses half the configured height for the camera side. For
                        // example, a 720x1280 setting gives a 720x640 output.
                        videoHeight = videoHeight / 2;

                        // Duet audio comes from the duet track, so background music looping is
                        // switched off.
                        mMediaRecordPresenter.setAudioLoop(false);
                    } else if (recordMode == VERecordMode.REACTION) {
                        mMediaRecordPresenter.initReaction(VERuntime.getInstance().getContext(),
                                reactionConfig.getReactVideoPath(), reactionConfig.getReactAudioPath());
                    } else {
                        // Default and other modes re-apply the background music, looping when
                        // musicLoopMode is 1, with a zero start offset.
                        mMediaRecordPresenter.setMusicPath(musicPath)
                                .setAudioLoop(musicLoopMode == 1)
                                .setMusicTime(musicTime, 0);
                    }
                    mMediaRecordPresenter.changeOutputVideoSize(videoWidth, videoHeight);
                    // Passes force=false, so this chooses audio source 0 when audio recording is
                    // disabled in renderConfig.
                    mMediaRecordPresenter.changeAudioRecord(surfaceView.getContext(),
                            getAudioSourceType(false), SurfaceVideoRecorder.this);
                }
            });
        }
    }

    /**
     * <p> 执行此方法会删除最后一个剪辑片段。
     */
    @Override
    public void deleteLastFrag() {
        VELogger.i(logTag, "delete last frag !!!");
        // An empty list returns early, so the native side is never asked to delete a segment that
        // the Java list does not have.
        if (segments.size() <= 0) {
            return;
        }
        segments.remove(segments.size() - 1);
        // Recomputes the total from the remaining segments instead of subtracting, so the Java
        // total stays derived from the list.
        totalRecordingTime = RecordSegment.calculateRealTime(segments);
        // 删除最后一个片段
        mMediaRecordPresenter.deleteLastFrag();
    }

    @Override
    public void onDestroy() {
        // surfaceDestroyed() has already stopped the preview when the flag is set, and running
        // stopPreview() twice would repeat the presenter finish().
        if (!surfaceDestroyed) {
            stopPreview();
        }
        filterConfig = null;
        reshapeConfig = null;
        makeupConfig = null;
        beautyConfig = null;
        stickerConfig = null;
        camera = null;
        surfaceView = null;
        cameraCallback = null;
        nativeInitCallback = null;
        audioListener = null;
        zoomListener = null;
        textureView = null;
        context = null;
        mMediaRecordPresenter = null;
        // Unregisters before super.onDestroy() so no surface callback reaches this object after
        // its references are nulled.
        if (surfaceManager != null) {
            surfaceManager.removeSurfaceCallback(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        // Leaving the foreground ends a segment in progress, which commits it to segments the same
        // way an explicit stop does.
        if (recording) {
            stopRecord();
        }
    }

    @Override
    public void preSurfaceCreated() {

    }

    @Override
    public void surfaceCreated(Surface holder) {
        // Resets the destroyed flag, wraps the holder's surface as ref-only and rebinds the
        // preview. bindPreview() reopens the camera, and initRecord() restarts playback on the new
        // surface. The layout request afterwards makes the view lay out again.
        surfaceDestroyed = false;
        VELogger.d(logTag, "surfaceCreated");

        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceWrapper = new SurfaceWrapper(surfaceView.getHolder().getSurface(), true);
        bindPreview(surfaceView != null ? surfaceView.getHolder() : null);
        surfaceView.setLayoutParams(surfaceView.getLayoutParams());
        surfaceView.requestLayout();
    }

    @Override
    public void surfaceChanged(Surface holder, int format, int width, int height) {
        // Acts only when the surface manager reports a real change. It then swaps the surface in
        // the presenter and sets mode-change state 2, the same pair of calls that changeSurface()
        // makes.
        if (surfaceManager == null || !surfaceManager.isSurfaceChanged()) {
            return;
        }

        this.mMediaRecordPresenter.changeSurface(holder);
        mMediaRecordPresenter.setModeChangeState(2);
    }

    @Override
    public void surfaceDestroyed(Surface holder) {
        // Tears down the preview before the surface goes away, then sets the flag that lets
        // onDestroy() skip its own stopPreview().
        stopPreview();
        surfaceDestroyed = true;
    }

    @Override
    public void afterSurfaceDestroyed() {

    }

    private void openCamera() {
        VELogger.d(logTag, "initCamera... thread id = " +  Thread.currentThread().getId());
        // init() must have run, because camera.init() configures the manager there; before that,
        // opening is skipped and no preview callback fires.
        if (!initialized) {
            VELogger.e(logTag, "No init!!!");
            return;
        }
        CameraOpenListener callback = new CameraOpenListener() {
            // This overload has no error code, so it reports -1 to both the preview callback and
            // the camera callback.
            public void onOpenFail(int orientation) {
                if (previewCallback != null) {
                    previewCallback.onPreviewResult(-1, "Camera open error, preview failed");
                }
                onOpenCameraFail(orientation, -1, "Camera open failed!");
            }

            @Override
            public void onOpenSuccess(int orientation) {
                synchronized (this) {
                    // initRecord() runs only when the camera reference still exists and the
                    // manager reports its current camera as valid. This covers a stopPreview() or
                    // onDestroy() that ran while the open was pending.
                    if (camera != null && camera.currentValid()) {
                        initRecord();
                    }
                }

                if (cameraCallback != null) {
                    cameraCallback.cameraOpenSuccess();
                }
            }

            @Override
            public void onOpenFail(int orientation, int errorCode, String errorMessage) {
                // The preview callback hears only negative codes, while the camera callback hears
                // every failure.
                if (previewCallback != null && errorCode < 0) {
                    previewCallback.onPreviewResult(errorCode, "Camera open error, preview failed");
                }
                onOpenCameraFail(orientation, errorCode, errorMessage);
            }
        };

        // Falls back to the back camera when no camera settings were supplied.
        VECameraSettings.CAMERA_FACING_ID facingID = VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
        if (cameraSettings != null) {
            facingID = cameraSettings.getCameraFacing();
        }

        camera.open(getCameraID(facingID), callback);
    }

    @Override
    public void stopPreview() {
        // Stops any running segment first, so stopPreview() commits an in-progress segment to
        // segments before playback ends.
        if (mMediaRecordPresenter != null) {
            stopRecord();
        }
        // Detaches the camera and clears every listener that bindPreview() installed, under the
        // instance lock that stopRecord() and getCurrentSegmentTime() also use.
        synchronized (this) {
            if (camera != null) {
                camera.detach();
                camera.setCameraRotationInterface(null);
                camera.setCameraPreviewSizeInterface(null);
                camera.setZoomListener(null);
                camera.setShaderListener(null);
            }
        }
        // Stops playback and finishes the presenter, then clears the static FaceBeautyInvoker
        // listeners so native callbacks no longer reach this instance.
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.stopPlay();
            mMediaRecordPresenter.finish();
            FaceBeautyInvoker.setNativeInitListener(null);
            mMediaRecordPresenter.setOnOpenGLCallback(null);
            FaceBeautyInvoker.setFaceDetectListener(null);
        }
    }

    /**
     * Only the error code reaches cameraCallback; the orientation and message are dropped.
     */
    public void onOpenCameraFail(int orientation, int errorCode, String errorMessage) {
        if (cameraCallback != null) {
            cameraCallback.cameraOpenFailed(errorCode);
        }
    }

    /**
     * Called after a successful camera open. It initialises native playback with the preview and
     * video sizes, applies AEC and mode-specific inputs, starts the camera, sets up audio and
     * starts rendering to the wrapped surface. previewCallback receives the startPlay() return
     * code.
     */
    public void initRecord() {
        int videoWidth = encodeSettings.getVideoRes().width;
        int videoHeight = encodeSettings.getVideoRes().height;
        boolean bgmEnable = !TextUtils.isEmpty(musicPath);
        boolean isDuet = isDuetMode();
        VESize previewSize = renderConfig.getRenderSize();

        mMediaRecordPresenter.setEffectBuildChainType(1);
        mMediaRecordPresenter.setEffectType(0);
        // Sizes are passed height first. Without a render size, the preview defaults to 1280 and
        // 720. The bgm flag is 1 when musicPath is non-empty.
        mMediaRecordPresenter.initFaceBeautyPlay(
                previewSize == null ? 1280 : previewSize.height,
                previewSize == null ? 720 : previewSize.width,
                outputDir, videoHeight, videoWidth,
                beautyModelPath,
                bgmEnable ? 1 : 0,
                beautyExtraPath
        );

        // An AEC failure is logged and startup continues.
        int aecRet = mMediaRecordPresenter.setEnableAEC(aecEnabled);
        if (aecRet != 0) {
            VELogger.e(logTag, "setEnableAEC failed " + aecRet);
        }

        mMediaRecordPresenter.setStickerRequestCallback(stickerRequestCallback);

        // Duet and reaction need their media paths set up before startPlay(); isDuetMode() and
        // isReactMode() both require both paths to be non-null.
        if (isDuet) {
            mMediaRecordPresenter.initDuet(duetConfig.getDuetVideoPath(),
                    duetConfig.getDuetAudioPath(), duetConfig.getXInPercent(), duetConfig.getYInPercent(),
                    duetConfig.getAlpha(), duetConfig.getIsFitMode(), duetConfig.getEnableV2());
        } else if (isReactMode()) {
            mMediaRecordPresenter.initReaction(surfaceView.getContext(),
                    reactionConfig.getReactVideoPath(), reactionConfig.getReactAudioPath());
        }

        // Face detection is switched on and the blind watermark off on every start, whatever the
        // earlier settings were.
        mMediaRecordPresenter.enableTTFaceDetect(true);

        mMediaRecordPresenter.enableBlindWaterMark(false);

        mMediaRecordPresenter.setCameraFirstFrameOptimize(renderConfig.isOptFirstFrame());

        camera.setEnableAntiShake(cameraSettings.getCameraAntiShake());

        VELogger.d(logTag, "onOpenSuccess... thread id = " +  Thread.currentThread().getId());

        // The camera starts before the presenter's audio setup and startPlay(), so frames are
        // flowing when rendering begins.
        camera.start(context);

        // Music loops only in default mode with loop mode 1, matching the branch in
        // changeRecordMode().
        mMediaRecordPresenter.setAudioLoop(recordMode == VERecordMode.DEFAULT
                && musicLoopMode == 1);
        int audioType = getAudioSourceType(false);

        mMediaRecordPresenter.initRecord(context.getApplicationContext(), audioType, this);

        mMediaRecordPresenter.setEffectBuildChainType(1);
        mMediaRecordPresenter.setDetectionMode(renderConfig.isAsyncDetection());
        // Renders to the surface held by surfaceWrapper, so a surface set by startPreview(),
        // surfaceCreated() or changeSurface() must exist by now.
        int ret = mMediaRecordPresenter.startPlay(surfaceWrapper.getSurface(), Build.DEVICE);

        // Negative return codes are reported as "startPlay error"; zero or positive codes count as
        // success.
        if (previewCallback != null) {
            String reason = ret < 0?"startPlay error" : "Preview success";
            previewCallback.onPreviewResult(ret, reason);
        }
    }

    int getAudioSourceType(boolean force) {
        // Returns 0 when audio recording is disabled and force is false. Otherwise it returns 5
        // for duet, reaction, custom video background or when music is set, and 1 for the
        // microphone alone. For example, default mode with a music path gives 5.
        if (renderConfig.isAudioRecordEnabled() || force) {
            if (recordMode == VERecordMode.DUET || recordMode == VERecordMode.REACTION
                    || recordMode == VERecordMode.CUSTOM_VIDEO_BG || !TextUtils.isEmpty(musicPath)) {
                return 5;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void recordStatus(boolean status) {
        // Any status, true or false, is reported to the listener as an audio record error.
        if (audioListener != null) {
            audioListener.onAudioRecordError();
        }
    }

    @Override
    public void lackPermission() {
        if (audioListener != null) {
            audioListener.audioRecorderOpenFailed(0, "lackPermission");
        }
    }

    @Override
    public int stopRecord() {
        int lastDuration = 0;
        // Acts only when a segment was started and not yet stopped; otherwise it returns 0 and
        // touches nothing.
        if (!recordingStopped) {
            if (recording) {
                recording = false;
                mMediaRecordPresenter.stopRecord();
                // Blocks the caller until the presenter finishes stopping, pausing 5 ms between
                // checks through sleepMonitor. An interruption is swallowed and the loop keeps
                // waiting.
                while (mMediaRecordPresenter.isStopRecording()) {
                    try {
                        com.bytedance.apm.agent.instrumentation.a_2.sleepMonitor(5L);
                    } catch (InterruptedException e) {
                    }
                }

                // Dividing the presenter's end frame time by 1000 gives milliseconds. For example,
                // 3,000,000 gives 3000 ms; at speed 2.0 the return value is 1500, and 1500 is
                // added to the total.
                long totalDuration = mMediaRecordPresenter.getEndFrameTime() / 1000;
                segments.add(new RecordSegment(totalDuration, speed));
                // The frame-time reset and the total update share the lock so getEndFrameTime()
                // never sees a cleared segment time with the old total.
                synchronized (this) {
                    this.cachedFrameTime = -1;
                    this.totalRecordingTime += totalDuration * 1f / speed;
                }
                recordingStopped = true;
                lastDuration = (int) (totalDuration / speed);
            }
        }
        return lastDuration;
    }

    @Override
    public void stopRecordAsync(VEListener.OnDoneListener listener) {
        VELogger.w(logTag, "stopRecordAsync is now not asynchronous!!!");
        int ret = stopRecord();
        if (listener != null) {
            listener.onDone(ret);
        }
    }

    /**
     * Returns 0 between segments. While a segment runs, it refreshes the cache from the presenter
     * and returns that value in milliseconds. Being synchronized keeps it consistent with
     * stopRecord().
     */
    private synchronized long getCurrentSegmentTime() {
        long time = 0;
        if (this.cachedFrameTime >= 0) {
            this.cachedFrameTime = this.mMediaRecordPresenter.getEndFrameTime() / 1000;
            time = this.cachedFrameTime;
        }
        return time;
    }

    @Override
    public long getEndFrameTime() {
        // Adds the speed-adjusted live segment to the committed total. For example, 4000 ms live
        // at speed 2.0 with 1500 ms recorded gives 4000/2 + 1500 = 3500.
        long segmentTime = getCurrentSegmentTime();
        long recordedTime = this.totalRecordingTime;
        return (long) (segmentTime * 1.0f / speed) + recordedTime;
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mMediaRecordPresenter.getEndFrameTime();
    }

    public MediaRecordPresenter getMediaRecordPresenter() {
        return mMediaRecordPresenter;
    }

    @Override
    public int setRecordBGM(String path, long startTime, long duration, int loopMode) {
        super.setRecordBGM(path, startTime, duration, loopMode);

        if (recordMode == VERecordMode.DEFAULT) {
            mMediaRecordPresenter.setMusicPath(path)
                    .setMusicTime(startTime, 0)
                    .setAudioLoop(loopMode == 1);

            if (TextUtils.isEmpty(musicPath)) {
                mMediaRecordPresenter.changeAudioRecord(context.getApplicationContext(), 1, this);
            } else {
                mMediaRecordPresenter.changeAudioRecord(context.getApplicationContext(), 5, this);
            }
        }

        return 0;
    }

    @Override
    public void setCustomVideoBg(String imgPath, String videoPath, String audioPath) {
        VELogger.i(logTag, "setCustomVideoBg: videoPath = " + videoPath + ", audioPath = " + audioPath);
        // Does nothing until the presenter exists. A non-empty video path switches to
        // CUSTOM_VIDEO_BG and an empty one back to DEFAULT, without clearing segments the way
        // changeRecordMode() does.
        if (mMediaRecordPresenter != null) {
            if (!TextUtils.isEmpty(videoPath)) {
                recordMode = VERecordMode.CUSTOM_VIDEO_BG;
            } else {
                recordMode = VERecordMode.DEFAULT;
            }
            mMediaRecordPresenter.setCustomVideoBg(context, imgPath, videoPath, audioPath);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public long getTotalRecordingTime() {
        return totalRecordingTime;
    }

    @Override
    public void setDetectListener(VERecorder.CaptureResultListener listener, int requestCode) {
        // Installs a static listener on FaceBeautyInvoker that forwards results; with a null
        // listener the wrapper drops every result. stopPreview() clears it.
        FaceBeautyInvoker.setFaceDetectListener(new OnResultListener() {
            @Override
            public void onResult(int type, int value) {
                if (listener != null) {
                    listener.onResult(type, value);
                }
            }
        });
    }

    /**
     * 执行一段式、多段式录制。
     * @param speed 录制速度
     */
    @Override
    public int startRecord(float speed) {
        // Refuses with -105 while a segment is still open, since segments must be stopped before
        // another starts.
        if (!recordingStopped) {
            return -105;
        }

        recording = true;
        this.speed = speed;
        int audioType = getAudioSourceType(true);

        // Passes force=true, so a recording always asks for a non-zero audio source even when
        // preview audio is disabled.
        mMediaRecordPresenter.changeAudioRecord(context, audioType, this);
        // Offsets the music start by the time already recorded, so the background track continues
        // where the last segment ended.
        mMediaRecordPresenter.setMusicTime(musicTime, totalRecordingTime);

        // CRF mode sends the software CRF clamped to at least 12, so 8 becomes 12 and 20 stays 20.
        // Any other mode sends the software QP. The else branch dereferences encodeSettings
        // without the null check the first branch makes.
        if (encodeSettings != null
                && encodeSettings.getBitrateMode() == VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
            int openh264minqp = Math.max(encodeSettings.getSwCRF(), 12);
            mMediaRecordPresenter.setVideoQuality(
                    VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF.ordinal(), openh264minqp);
        } else {
            int qp = encodeSettings.getSwQP();
            mMediaRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP.ordinal(), qp);
        }

        // recordingStopped becomes false whatever the native start returned. Setting
        // cachedFrameTime to 0 lets getCurrentSegmentTime() start reading live frame time.
        int ret = startRecord(this.speed, encodeSettings);
        recordingStopped = false;
        synchronized (this) {
            cachedFrameTime = 0;
        }
        return ret;
    }

    @Override
    public void startRecordAsync(float speed, VEListener.OnDoneListener listener) {
        VELogger.w(logTag, "startRecordAsync is now not asynchronous!!!");
        int ret = startRecord(speed);
        if (listener != null) {
            listener.onDone(ret);
        }
    }

    public int startRecord(float speed, VEVideoEncodeSettings encodeSettings) {
        // Scales bps down by 2^22. For example, 8,388,608 gives 2.0.
        float maxBps = encodeSettings.getBps() * 1.0f / (1 << 22);
        // Profile codes sent to native are 1 by default, 2 for main and 8 for high. The
        // software-encode flag is the inverse of hardware-encoder support.
        int encodeProfile = 1;
        if (encodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN.ordinal()) {
            encodeProfile = 2;
        } else if (encodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH.ordinal()) {
            encodeProfile = 8;
        }
        return mMediaRecordPresenter.startRecord(speed, !encodeSettings.isSupportHwEnc(),
                maxBps, 1, encodeProfile, false);
    }

    @Override
    public boolean processTouchEvent(VETouchPointer touchPointer, int eventType) {
        return mMediaRecordPresenter.processTouchEvent(touchPointer, eventType);
    }

    @Override
    public int processTouchEvent(float x, float y) {
        return mMediaRecordPresenter.processTouchEvent(x, y);
    }

    @Override
    public void setFocus(float x, float y, int viewWidth, int viewHeight) {
        // Needs a context and init(). Converts the view-space tap using screen density and the
        // last camera rotation.
        if (context != null && initialized) {
            float screenDensity = context.getResources().getDisplayMetrics().density;
            float[] touchPoint = new float[]{x, y};

            camera.setFocusAreas(viewWidth, viewHeight, screenDensity,
                    touchPoint, cameraRotation);
        }
    }

    @Override
    public void setFocus(float x, float y) {
        // Uses the surface view's own size, so this overload needs a SurfaceView-based render
        // view.
        if (initialized) {
            float screenDensity = surfaceView.getContext().getResources().getDisplayMetrics().density;
            float[] touchPoint = new float[]{x, y};

            camera.setFocusAreas(surfaceView.getWidth(), surfaceView.getHeight(), screenDensity,
                    touchPoint, cameraRotation);
        }
    }

    @Override
    public void setFocus(VEFocusSettings focusSettings) {

    }

    @Override
    public int stopRecord(boolean abandon) {
        // Tells the PCM path whether to discard its audio before the normal segment stop runs.
        mMediaRecordPresenter.stopPCMCallback(abandon);
        return stopRecord();
    }

    @Override
    public int changeSurface(Surface newSurface) {
        // Records the new surface so a later initRecord() starts playback on it, then swaps it in
        // the presenter with mode-change state 2, the same pair as surfaceChanged().
        this.surfaceWrapper = new SurfaceWrapper(newSurface, true);
        int ret = mMediaRecordPresenter.changeSurface(newSurface);
        mMediaRecordPresenter.setModeChangeState(2);
        return ret;
    }

    @Override
    public void preventTextureRender(boolean prevent) {
        // These three calls go to the camera singleton directly rather than through the camera
        // field, so they still work after onDestroy() nulls that field.
        IESCameraManager.getInstance().preventTextureRender(prevent);
    }

    @Override
    public void stopCameraPreview() {
        IESCameraManager.getInstance().stopPreview();
    }

    @Override
    public void startCameraPreview() {
        IESCameraManager.getInstance().startPreview();
    }

    @Override
    public void clearSticker() {
        mMediaRecordPresenter.removeSticker();
    }

    @Override
    public void setEffectBgmEnable(boolean enable) {
        mMediaRecordPresenter.enableEffectBGM(enable);
    }

    @Override
    public void pauseEffectAudio(boolean pause) {
        mMediaRecordPresenter.pauseSlamAudio(pause);
    }

    @Override
    public int setFilter(String filterPath, float intensity, boolean filterResIntensity) {
        // An empty path clears the filter and sends no intensity. A real path sends the intensity
        // only when the resource's own intensity is not used.
        if (TextUtils.isEmpty(filterPath)) {
            filterPath = "";
            mMediaRecordPresenter.setFilter("");
        } else {
            mMediaRecordPresenter.setFilter(filterPath);
            if (!filterResIntensity) {
                mMediaRecordPresenter.setFilterIntensity(intensity);
            }
        }

        // Caches the filter on both sides at position 1 with V3 off, so onNativeInitCallBack()
        // takes the single-filter branch when it replays.
        filterConfig.setLeftResPath(filterPath);
        filterConfig.setRightResPath(filterPath);
        filterConfig.setIntensity(intensity);
        filterConfig.setRightIntensity(intensity);
        filterConfig.setUseFilterResIntensity(filterResIntensity);
        filterConfig.setPosition(1);
        filterConfig.setmUseEffectV3(false);
        return 0;
    }

    @Override
    public float queryShaderStep() {
        return camera.getShaderStep();
    }

    @Override
    public int queryZoomAbility() {
        camera.getMaxZoom();
        return 0;
    }

    @Override
    public void changeCamera() {
        // getCameraFacingIndex() returns 1 only for back and 0 otherwise, so this toggles: back
        // goes to front, and anything else, including wide angle, goes to back.
        int index = getCameraFacingIndex();
        VECameraSettings.CAMERA_FACING_ID targetCameraFacing;

        switch (index) {
            case 0:
                targetCameraFacing  = VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
                break;
            case 1:
                targetCameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_FRONT;
                break;
            case 2:
                targetCameraFacing = VECameraSettings.CAMERA_FACING_ID.FACING_WIDE_ANGLE;
                break;
            default:
                targetCameraFacing = index==1?
                        VECameraSettings.CAMERA_FACING_ID.FACING_FRONT:
                        VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
        }

        changeCamera(targetCameraFacing);
    }

    /***** Private methods *****/

    private int getCameraFacingIndex() {
        // Returns 0 when no camera settings exist, which changeCamera() turns into the back
        // camera.
        if (cameraSettings != null) {
            return cameraSettings.getCameraFacing()
                    == VECameraSettings.CAMERA_FACING_ID.FACING_BACK ? 1 : 0;
        }

        return 0;
    }

    /***** Interface methods *****/

    @Override
    public void previewSize(int width, int height) {
        VELogger.d(logTag, "previewSize");
        // The camera reports a new preview size, so the aspect ratio sent to the presenter is
        // recomputed.
        updatePreviewRatio();
    }

    @Override
    public int initWavFile(int sampleRate, int channels, double info) {
        VELogger.d(logTag, "initWavFile...");
        // Audio start is reported to audioListener with 2 as its first argument together with the
        // sample rate and channel count; the double argument is not forwarded.
        if (audioListener != null) {
            audioListener.onStartRecord(2, sampleRate, channels);
        }
        return 0;
    }

    @Override
    public int addPCMData(byte[] bytes, int length) {
        VELogger.d(logTag, "addPCMData...");
        if (audioListener != null) {
            // Copies only the first length bytes, so the listener gets a buffer of exactly that
            // size that does not share storage with the caller's array.
            audioListener.onPCMDataAvailable(Arrays.copyOf(bytes, length), length);
        }
        return 0;
    }

    @Override
    public int closeWavFile(boolean abandon) {
        VELogger.d(logTag, "closeWavFile...");
        if (audioListener != null) {
            // Passes the abandon flag on, so the listener knows whether the PCM just delivered
            // should be kept.
            audioListener.onStopRecord(abandon);
        }
        return 0;
    }

    @Override
    public void onComplete(boolean isCancel) {

    }

    @Override
    public void onNativeInitCallBack(int i) {
        // Reaction layout is set once native init finishes. The first two margin fractions scale
        // by video height and the last two by width; for 720x1280 and 0.1 these give 128, 128, 72
        // and 72. The initial camera region starts at 0,0 with size width*[2] by height*[3].
        if (isReactMode()) {
            final int videoWidth = encodeSettings.getVideoRes().width;
            int videoHeight = encodeSettings.getVideoRes().height;
            final float[] reactionPosMargin = reactionConfig.getReactionPosMargin();
            mMediaRecordPresenter.setReactionPosMargin(
                    (int) (reactionPosMargin[0] * videoHeight),
                    (int) (reactionPosMargin[1] * videoHeight),
                    (int) (reactionPosMargin[2] * videoWidth),
                    (int) (reactionPosMargin[3] * videoWidth)
            );

            mMediaRecordPresenter.setReactionBorderParam(2, 0);
            final float[] reactionInitalRegion = reactionConfig.getReactionInitalRegion();
            mMediaRecordPresenter.updateReactionCameraPos(0, 0,
                    (int) (videoWidth * reactionInitalRegion[2]),
                    (int) (videoHeight * reactionInitalRegion[3]));
        }

        // The native init result reaches nativeInitCallback for success and failure alike.
        if (nativeInitCallback != null) {
            nativeInitCallback.onNativeInit(i, "onNativeInitCallBack");
        }

        // Negative results skip the replay, the restore and the frame listener.
        if (i >= 0) {
            // Replays the cached settings after a native (re)init so effects chosen before init
            // apply. The order is beauty, filter, reshape, makeup, then sticker.
            if (!renderConfig.isEffectInternalSettingDisabled()) {
                setBeautyFace(beautyConfig.getType(), beautyConfig.getResPath());
                setBeautyFaceIntensity(beautyConfig.getSmoothIntensity(), beautyConfig.getWhiteIntensity());
                // The V3 flag set by setFilterNew() or setFilter() picks which filter API replays
                // it. Both-sides paths use the split call, and a left-only path uses the single
                // call.
                if (filterConfig.ismUseEffectV3()) {
                    if (!TextUtils.isEmpty(filterConfig.getLeftResPath())
                            && !TextUtils.isEmpty(filterConfig.getRightResPath())) {
                        setFilterNew(filterConfig.getLeftResPath(), filterConfig.getRightResPath(),
                                filterConfig.getPosition(), filterConfig.getIntensity(), filterConfig.getRightIntensity());
                    } else if (!TextUtils.isEmpty(filterConfig.getLeftResPath())) {
                        mMediaRecordPresenter.setFilterNew(filterConfig.getLeftResPath(), filterConfig.getIntensity());
                    }
                } else {
                    if (!TextUtils.isEmpty(filterConfig.getLeftResPath())
                            && !TextUtils.isEmpty(filterConfig.getRightResPath())) {
                        setFilter(filterConfig.getLeftResPath(), filterConfig.getRightResPath(), filterConfig.getPosition());
                    } else if (!TextUtils.isEmpty(filterConfig.getLeftResPath())) {
                        mMediaRecordPresenter.setFilter(filterConfig.getLeftResPath());
                        if (!filterConfig.useFilterResIntensity()) {
                            mMediaRecordPresenter.setFilterIntensity(filterConfig.getIntensity());
                        }
                    }
                }

                setFaceReshape(reshapeConfig.getResPath(), reshapeConfig.getEyeIntensity(), reshapeConfig.getCheekIntensity());
                setReshapeParam(reshapeConfig.getResPath(), reshapeConfig.getIntensityDict());

                setFaceMakeUp(makeupConfig.getResPath(), makeupConfig.getLipStickIntensity(), makeupConfig.getBlusherIntensity());

                // Nasolabial and pouch intensities are applied only when a makeup resource is set.
                if (!TextUtils.isEmpty(makeupConfig.getResPath())) {
                    setBeautyIntensity(19, makeupConfig.getNasolabialIntensity());
                    setBeautyIntensity(20, makeupConfig.getPouchIntensity());
                }

                switchEffectWithTag(stickerConfig.getResPath(),
                        stickerConfig.getStickerId(),
                        stickerConfig.getRequestId(),
                        stickerConfig.isNeedReload(),
                        stickerConfig.getStickerTag());
            }

            // Asks native to restore as many segments as the Java list holds. The total is
            // recomputed only when that succeeds.
            int ret = mMediaRecordPresenter.tryRestore(segments.size(), outputDir);
            if (ret != 0) {
                VELogger.e(logTag, "tryRestore ret: " + ret);
            } else {
                totalRecordingTime = RecordSegment.calculateRealTime(segments);
            }

            updatePreviewRatio();

            // Re-binds the frame listener kept by the superclass, so it reaches the new native
            // instance.
            setOnFrameAvailableListenerExt(frameAvailableListener);
        }
    }

    @Override
    public void onNativeInitHardEncoderRetCallback(int retType, int msgInfo) {
        // Any non-zero type is reported as a hard-encoder init success flag of true.
        if (nativeInitCallback != null) {
            nativeInitCallback.onHardEncoderInit(retType != 0);
        }
    }

    @Override
    public void onCameraRotationChanged(int cameraRotation) {
        this.cameraRotation = cameraRotation;
    }

    private List<RecordSegment> toSegments(List<RestoreItem> items) {
        List<RecordSegment> segments;
        // Null or empty input gives an immutable empty list; otherwise each item becomes a segment
        // with its duration and speed.
        if (items == null || items.size() == 0) {
            segments = Collections.emptyList();
        } else {
            segments = new ArrayList<>();
            for (RestoreItem item : items) {
                segments.add(new RecordSegment(item.getDuration(), item.getSpeed()));
            }
        }

        return segments;
    }


    @Override
    public int tryRestore(List<RestoreItem> items, String bgmPath, int bgmStartTime, int looper) {
        // Re-applies the background music with the inherited musicDuration, rebuilds segments and
        // total from the items, then restores natively with the item count. items must be non-null
        // here because size() is called.
        setRecordBGM(bgmPath, bgmStartTime, musicDuration, looper);

        segments.clear();
        segments.addAll(toSegments(items));
        totalRecordingTime = RecordSegment.calculateRealTime(segments);

        return mMediaRecordPresenter.tryRestore(items.size(), outputDir);
    }

    @Override
    public void enableFaceExtInfo(int flags) {

    }

    /*****-----------------------------------------高级接口---------------------------------------------******/

    @Override
    public int setFaceMakeUp(String resPath, float lipStick, float blusher) {
        // The inherited makeup config stores the intensities even when the path is empty. An empty
        // path clears makeup natively with zero intensities and caches "".
        makeupConfig.setResPath(resPath);
        makeupConfig.setLipStickIntensity(lipStick);
        makeupConfig.setBlusherIntensity(blusher);
        int ret;
        if (TextUtils.isEmpty(resPath))  {
            makeupConfig.setResPath("");
            ret = mMediaRecordPresenter.setFaceMakeUp("", 0f, 0f);
        } else {
            makeupConfig.setResPath(resPath);
            ret = mMediaRecordPresenter.setFaceMakeUp(resPath, lipStick, blusher);
        }
        return ret;
    }

    @Override
    public int setFaceReshape(String resPath, float eyeIntensity, float cheekIntensity) {
        int ret;
        // An empty path clears reshape natively with zeros. The cache then holds "" and the
        // caller's intensities.
        if (TextUtils.isEmpty(resPath)) {
            ret = mMediaRecordPresenter.setReshape("", 0f, 0f);
            resPath = "";
        } else {
            ret = mMediaRecordPresenter.setReshape(resPath, eyeIntensity, cheekIntensity);
        }

        reshapeConfig.setResPath(resPath);
        reshapeConfig.setEyeIntensity(eyeIntensity);
        reshapeConfig.setCheekIntensity(cheekIntensity);
        return ret;
    }

    @Override
    public int setBeautyFace(int type, String resPath) {
        // Caches type and path before forwarding so onNativeInitCallBack() can replay them.
        beautyConfig.setType(type);
        beautyConfig.setResPath(resPath);
        mMediaRecordPresenter.setBeautyFace(type, resPath);
        return 0;
    }

    @Override
    public int setMaleMakeupState(boolean isMaleMakeupOn) {
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float smoothIntensity, float whiteningIntensity) {
        beautyConfig.setSmoothIntensity(smoothIntensity);
        beautyConfig.setWhiteIntensity(whiteningIntensity);
        mMediaRecordPresenter.setBeautyFace(smoothIntensity, whiteningIntensity);
        return 0;
    }

    @Override
    public int setBeautyIntensity(int faceAttribute, float intensity) {
        // Known attribute codes (1, 2, 4, 5, 17–20) also update the matching cached field, so a
        // replay keeps the value. Unknown codes are only forwarded.
        switch (faceAttribute) {
            case 1 :
                beautyConfig.setWhiteIntensity(intensity);
                break;
            case 2 :
                beautyConfig.setSmoothIntensity(intensity);
                break;
            case 4 :
                reshapeConfig.setEyeIntensity(intensity);
                break;
            case 5 :
                reshapeConfig.setCheekIntensity(intensity);
                break;
            case 17 :
                makeupConfig.setLipStickIntensity(intensity);
                break;
            case 18 :
                makeupConfig.setBlusherIntensity(intensity);
                break;
            case 19 :
                makeupConfig.setNasolabialIntensity(intensity);
                break;
            case 20 :
                makeupConfig.setPouchIntensity(intensity);
                break;
            default :
                break;
        }

        // Every code reaches the presenter, cached or not.
        return mMediaRecordPresenter.setBeautyIntensity(faceAttribute, intensity);
    }

    @Override
    public void setOnFrameAvailableListenerExt(VERecorder.FrameAvailableListenerExt frameAvailableListenerExt) {
        super.setOnFrameAvailableListenerExt(frameAvailableListenerExt);
        // Null removes the presenter listener; otherwise the listener's config supplies the
        // requested format and the render flag.
        if (frameAvailableListenerExt == null) {
            mMediaRecordPresenter.setOnFrameAvailableListener(null);
        } else {
            final VERecorder.FrameAvailableListenerExt.FrameConfig frameConfig = frameAvailableListenerExt.config();
            mMediaRecordPresenter.setOnFrameAvailableListener(new MediaRecordPresenter.OnFrameAvailableListener() {
                @Override
                public void OnFrameAvailable(FrameInfo frameInfo) throws JSONException {
                    VEFrame frame = null;
                    // Wraps RGBA8 texture frames and YUV420P buffer frames with rotation 0. Any
                    // other format reaches the listener as null.
                    if (frameInfo.format == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8.ordinal()) {
                        frame = VEFrame.createTextureFrame(frameInfo.context, frameInfo.texID,
                                frameInfo.width, frameInfo.height, 0, frameInfo.timeStamp,
                                VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8);
                    } else if (frameInfo.format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P.ordinal()) {
                        frame = VEFrame.createByteBufferFrame(frameInfo.buffer, frameInfo.width, frameInfo.height,
                                0, frameInfo.timeStamp, VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);
                    }
                    if (frame != null) {
                        frame.setFromFrontCamera(frameInfo.fromFrontCamera);
                    }
                    frameAvailableListenerExt.OnFrameAvailable(frame);
                }

                @Override
                public boolean shouldFrameRendered() {
                    return frameConfig.shouldFrameRendered;
                }
            }, frameConfig.format.ordinal());
        }
    }


    @Override
    public void switchTorch(boolean on) {
        camera.enableTorch(on);
    }

    @Override
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE flashMode) {
        // Flash codes are on 1, torch 2, auto 3, red-eye 4, and off or anything else 0.
        int mode = 0;
        switch (flashMode) {
            case CAMERA_FLASH_ON:
                mode = 1;
                break;
            case CAMERA_FLASH_TORCH:
                mode = 2;
                break;
            case CAMERA_FLASH_AUTO:
                mode = 3;
                break;
            case CAMERA_FLASH_RED_EYE:
                mode = 4;
                break;
            default:
                break;
        }
        IESCameraManager.getInstance().switchFlashMode(mode);
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean optimize) {
        mMediaRecordPresenter.setCameraFirstFrameOptimize(optimize);
    }

    @Override
    public void stopPreviewAsync(VEListener.OnDoneListener listener) {
        VELogger.w(logTag, "stopPreviewAsync is now not asynchronous!!!");
        stopPreview();
        if (listener != null) {
            listener.onDone(0);
        }
    }

    @Override
    public int init(VECameraSettings cameraRenderSettings, VEVideoEncodeSettings videoSettings,
                    VEAudioEncodeSettings audioSettings, RecordInitParam initParam,
                    String vestBasePath, String vestCustomPath) {
        // Stores the settings in the superclass, then builds and applies the camera config.
        // initialized is set before renderConfig, so openCamera() must not run between these
        // lines.
        super.init(cameraRenderSettings, videoSettings, audioSettings, vestBasePath, vestCustomPath);

        // The trailing separator lets native code append file names directly.
        this.outputDir = vestBasePath + File.separator;

        Context appCtx = context.getApplicationContext();

        CameraConfig cameraConfig = buildCameraSettings(appCtx, cameraRenderSettings);
        camera.init(cameraConfig);
        initialized = true;

        this.renderConfig = initParam;

        if (audioEncodeSettings != null) {
            mMediaRecordPresenter.setAudioEncodeConfig(audioEncodeSettings.getSampleRate(),
                    audioEncodeSettings.getChannelCount());
        }

        return 0;
    }

    @Override
    public int init(VECameraSettings cameraRenderSettings, VEVideoEncodeSettings videoSettings,
                    VEAudioEncodeSettings audioSettings,
                    String vestBasePath, String vestCustomPath) {
        // Builds a default RecordInitParam whose render size is the camera preview size, so
        // initRecord() has a non-null renderConfig.
        return init(cameraRenderSettings, videoSettings, audioSettings,
                new RecordInitParam.Builder().setRenderSize(cameraRenderSettings.getPreviewSize()).build(),
                vestBasePath, vestCustomPath);
    }

    private CameraConfig buildCameraSettings(Context context, VECameraSettings cameraRenderSettings) {
        int cameraId = cameraRenderSettings.getCameraType().ordinal();
        VESize cameraPreviewSize = cameraRenderSettings.getPreviewSize();
        VESize cameraCaptureSize = cameraRenderSettings.getCaptureSize();
        // Sizes are passed height first for both preview and capture. The last flag is always
        // false.
        CameraConfig cameraConfig = new CameraConfig(
                context,
                cameraId,
                cameraPreviewSize.height,
                cameraPreviewSize.width,
                cameraCaptureSize.height,
                cameraCaptureSize.width,
                false);
        int[] fpsRange = cameraRenderSettings.getFpsRange();
        cameraConfig.mFpsRangeMin = fpsRange[0];
        cameraConfig.mFpsRangeMax = fpsRange[1];
        // The hardware level goes through two lookup tables, from the settings' level to an
        // Android level and from that to a manager level.
        cameraConfig.mCameraHardwareSupportLevel = IESCameraInterface.CameraHWLevelAndroid2VE[VECameraSettings.CameraHWLevelTE2Android[cameraRenderSettings.getHwLevel().ordinal()]];
        cameraConfig.mSceneMode = cameraRenderSettings.getSceneMode();
        cameraConfig.mOptionFlags = cameraRenderSettings.getOptionFlag();
        cameraConfig.enableMTKZsl = PlatformDetector.isSupportZsdMode() && PlatformDetector.isSupportZsdMode();
        cameraConfig.isMTKPlatform = PlatformDetector.isMTKPlatform();
        cameraConfig.enableVideoStabilization = cameraRenderSettings.getCameraAntiShake();
        cameraConfig.enableFallBack = cameraRenderSettings.getEnableFallback();
        // Surface-frame output maps to type 4 for TYPE1 cameras and to 1 for other types. Plain
        // surface output maps to 1 and any other mode to 2.
        if (cameraRenderSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
            if (cameraRenderSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                cameraConfig.mOutputType = 1;
            } else {
                cameraConfig.mOutputType = 4;
            }
        } else if (cameraRenderSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE) {
            cameraConfig.mOutputType = 1;
        } else {
            cameraConfig.mOutputType = 2;
        }

        return cameraConfig;
    }

    @Override
    public int setSkinToneIntensity(float smoothIntensity) {
        return this.mMediaRecordPresenter.setSkinToneIntensity(smoothIntensity);
    }

    @Override
    public int setSkinTone(String path) {
        return this.mMediaRecordPresenter.setSkinTone(path);
    }

    private void bindPreview(SurfaceHolder preview) {
        // Registers for native init, attaches the camera to the presenter and takes rotation and
        // preview-size reports. openCamera() comes last so every hook is in place before frames
        // arrive.
        FaceBeautyInvoker.setNativeInitListener(this);

        this.camera.attach(mMediaRecordPresenter);
        this.camera.setCameraRotationInterface(this);
        this.camera.setCameraPreviewSizeInterface(this);
        // Zoom and shader listeners forward to the inherited listeners, checked for null at each
        // event, so those can be swapped or cleared later.
        if (initialized) {
            this.camera.setZoomListener(new IESCameraInterface.ZoomListener() {
                @Override
                public boolean enablbeSmooth() {
                    return zoomListener != null && zoomListener.enableSmooth();
                }

                @Override
                public void onChange(int cameraID, float motion, boolean onZooming) {
                    if (zoomListener != null) {
                        zoomListener.onChange(cameraID, motion, onZooming);
                    }
                }

                @Override
                public void onZoomSupport(int cameraID, boolean smoothSupported, boolean joggleSupported,
                                          float maxzoom, List<Integer> motions) {
                    if (zoomListener != null) {
                        zoomListener.onZoomSupport(cameraID, smoothSupported, joggleSupported, maxzoom, motions);
                    }
                }
            });

            this.camera.setShaderListener(new IESCameraInterface.ShaderZoomListener() {
                @Override
                public void getShaderStep(float step) {
                    if (shaderListener != null) {
                        shaderListener.getShaderStep(step);
                    }
                }

            });
        }
        openCamera();
    }

    @Override
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        return cameraSettings.getCameraFacing();
    }

    @Override
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE cameraType) {
        // Only the two camera types checked here query the manager; every other type reports no
        // wide-angle support.
        if (this.cameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE_CHRYCamera
                || this.cameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE_Mi) {
            return IESCameraManager.isSupportWideAngle(this.context, cameraType.ordinal());
        }

        return false;
    }

    @Override
    public boolean isSupportBodyBeauty() {
        return camera.isSupportBodyBeauty();
    }

    @Override
    public void enableBodyBeauty(boolean enable) {
        camera.enableBodyBeauty(enable);
    }

    @Override
    public void setBodyBeautyLevel(int bodyBeautyLevel) {
        camera.setBodyBeautyLevel(bodyBeautyLevel);
    }

    public boolean isDuetMode() {
        // Duet counts only in DUET mode with a config whose video and audio paths are both
        // non-null.
        return recordMode == VERecordMode.DUET && duetConfig != null
                && duetConfig.getDuetVideoPath() != null && duetConfig.getDuetAudioPath() != null;
    }

    @Override
    public String getDuetAudioPath() {
        return isDuetMode() ? duetConfig.getDuetAudioPath() : null;
    }

    @Override
    public void setPreviewDuetVideoPaused(boolean pause) {
        // The duet and reaction helpers below check the presenter for null and return a neutral
        // value (false, 0, null) after onDestroy().
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setPreviewDuetVideoPaused(pause);
        }
    }

    @Override
    public boolean previewDuetVideo() {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.previewDuetVideo() : false;
    }

    @Override
    public void setVideoBgSpeed(double speed) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setVideoBgSpeed(speed);
        }
    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable completionCallback) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setDuetVideoCompleteCallback(completionCallback);
        }
    }


    @Override
    public void enableDuetMicRecord(boolean enableMicRecord) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.enableDuetMicRecord(enableMicRecord);
        }
    }

    @Override
    public void setSwapDuetRegion(boolean swapDuetRegion) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setSwapDuetRegion(swapDuetRegion);
        }
    }

    public boolean isReactMode() {
        // Reaction counts only in REACTION mode with a config whose audio and video paths are both
        // non-null.
        return recordMode == VERecordMode.REACTION
                && reactionConfig != null
                && reactionConfig.getReactAudioPath() != null
                && reactionConfig.getReactVideoPath() != null;
    }

    @Override
    public String getReactAudioPath() {
        return  isReactMode() ? reactionConfig.getReactAudioPath() : null;
    }

    @Override
    public float getReactionWindowRotation() {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.getReactionCamRotation() : 0f;
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.getReactionPosMarginInViewPixel() : null;
    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int leftMargin, int rightMargin, int topMargin, int bottomMargin) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setReactionPosMargin(leftMargin, rightMargin, topMargin, bottomMargin);
        }
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.getReactionCameraPosInViewPixel() : null;
    }

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.getReactionCameraPosInRecordPixel() : null;
    }

    @Override
    public float rotateReactionWindow(float angleDegree) {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.rotateReactionWindow(angleDegree) : 0f;
    }

    @Override
    public int[] scaleReactionWindow(float scale) {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.scaleReactionWindow(scale) : null;
    }

    @Override
    public int[] updateReactionRegion(int xPosition, int yPosition, int width, int height, float angle) {
        return mMediaRecordPresenter != null
                ? mMediaRecordPresenter.updateReactionCameraPosWithRotation(xPosition, yPosition, width, height, angle)
                : null;
    }

    @Override
    public void setReactionBorderParam(int widthPixel, int color) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setReactionBorderParam(widthPixel, color);
        }
    }

    @Override
    public boolean posInReactionRegion(int touchPoseX, int touchPoseY) {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter
                .posInReactionRegion(touchPoseX, touchPoseY) : false;
    }

    @Override
    public void setSwapReactionRegion(boolean swapReactionRegion) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setSwapReactionRegion(swapReactionRegion);
        }
    }

    @Override
    public boolean setReactionMaskImagePath(String maskImagePath, boolean isVideoMask) {
        return mMediaRecordPresenter != null
                ? mMediaRecordPresenter.setReactionMaskImage(maskImagePath, isVideoMask) : false;
    }

    @Override
    public void setDeviceRotation(float[] rotationMatrix) {
        DeviceRotationHolder.getInstance().setDeviceRotation(rotationMatrix);
    }

    @Override
    public void setVolume(AudioVolumeParam audioVolume) {
        super.setVolume(audioVolume);
        // A bgm volume of -1 or below leaves the music volume unchanged; the system-volume
        // enhancement is always sent.
        if (audioVolume.bgmPlayVolume > -1) {
            mMediaRecordPresenter.setMusicVolume(audioVolume.bgmPlayVolume);
        }
        mMediaRecordPresenter.enhanceSysVolume(audioVolume.enhanceSysPlayVolume);

    }

    @Override
    public void setScanArea(float startX, float startY, float endX, float endY) {
        mMediaRecordPresenter.setScanArea(startX, startY, endX, endY);
    }

    @Override
    public boolean getFaceClustingResult() {
        return mMediaRecordPresenter.getFaceClustingResult();
    }

    @Override
    public void handleEffectAudioPlay(boolean enable) {
        if (enable) {
            // True binds the effect audio processor to the current context, and false unbinds it.
            mMediaRecordPresenter.bindEffectAudioProcessor(context);
        } else {
            mMediaRecordPresenter.unBindEffectAudioProcessor();
        }
    }

    @Override
    public void stopAudioRecorder() {
        mMediaRecordPresenter.stopAudioRecorder();
    }

    @Override
    public void setDLEEnable(boolean enable) {
        mMediaRecordPresenter.setDLEEnable(enable);
    }

    @Override
    public void setDetectionMode(boolean mode) {
        mMediaRecordPresenter.setDetectionMode(mode);
    }

    @Override
    public void startAudioRecorder() {
        mMediaRecordPresenter.startAudioRecorder();
    }

    @Override
    public void clearAllFrags() {
        // Clears the Java list and total, but the native side gets a single deleteLastFrag().
        super.clearAllFrags();
        segments.clear();
        totalRecordingTime = 0;
        // This is the same native call deleteLastFrag() makes.
        mMediaRecordPresenter.deleteLastFrag();
    }

    @Override
    public void setLargeMattingModelEnable(boolean enable) {
        mMediaRecordPresenter.useLargeMattingModel(enable);
    }

    @Override
    public void enableAudio(boolean enableAudio) {
        int type = 0;
        if (enableAudio) {
            type = 1;
        }
        mMediaRecordPresenter.enableAudio(type);
    }

    @Override
    int enableAEC(boolean aecEnabled) {
        // Stores the flag so initRecord() re-applies it on the next start, then applies it now.
        this.aecEnabled = aecEnabled;
        return mMediaRecordPresenter.setEnableAEC(aecEnabled);
    }

    @Override
    float[] queryAECSuggestVolume() {
        // Returns two zeros when the presenter is gone.
        return mMediaRecordPresenter == null ? new float[]{0.0f, 0.0f} : mMediaRecordPresenter.getAECSuggestVolume();
    }


    @Override
    public float getCameraFps() {
        return mMediaRecordPresenter.getCameraFrameRate();
    }

    @Override
    public void setCaptureMirror(boolean mirror) {
        mMediaRecordPresenter.setCaptureMirror(mirror);
    }

    @Override
    public void setPreviewRotation(int rotation) {
        mMediaRecordPresenter.setPreviewRotation(rotation);
    }

    @Override
    public void setPreviewRatio(int ratioType, float ratio, VESize previewSize, VESize renderSize) {

    }

    @Override
    public float getFilterIntensity(String key) {
        return mMediaRecordPresenter.getFilterIntensity(key);
    }

    @Override
    public boolean setSharedTextureStatus(boolean status) {
        return mMediaRecordPresenter.setSharedTextureStatus(status);
    }

    @Override
    public void updateCameraOrientation() {
        if (camera != null) {
            camera.updateCameraOrientation();
        }
    }

    @Override
    public void setDropFrame(int size) {
        mMediaRecordPresenter.setDropFrames(size);
    }

    @Override
    public String getComposerNodePaths() {
        return mMediaRecordPresenter.getComposerNodePaths();
    }

    @Override
    public int setComposerNodes(String[] nodes, int tag) {
        return mMediaRecordPresenter.setComposerNodes(nodes, tag);
    }

    @Override
    public int setComposerResourcePath(String resPath) {
        return mMediaRecordPresenter.setComposerResourcePath(resPath);
    }

    @Override
    public int reloadComposerNodes(String[] nodes, int tag) {
        return mMediaRecordPresenter.reloadComposerNodes(nodes, tag);
    }

    @Override
    public int removeComposerNodes(String[] nodes, int tag) {
        return mMediaRecordPresenter.removeComposerNodes(nodes, tag);
    }

    @Override
    public int appendComposerNodes(String[] nodes, int tag) {
        return mMediaRecordPresenter.appendComposerNodes(nodes, tag);
    }

    @Override
    public int updateComposerNode(String node, String key, float value) {
        return mMediaRecordPresenter.updateComposerNode(node, key, value);
    }

    @Override
    public int replaceComposerNodes(String[] remove, int removeTag, String[] append, int appendTag) {
        return mMediaRecordPresenter.replaceComposerNodes(remove, removeTag, append, appendTag);
    }

    @Override
    public int[] checkComposerNodeExclusion(String nodePath1, String nodePath2, String key) {
        return mMediaRecordPresenter.checkComposerNodeExclusion(nodePath1, nodePath2, key);
    }

    @Override
    public float getComposerNodeValue(String nodePath, String key) {
        return mMediaRecordPresenter.getComposerNodeValue(nodePath, key);
    }

    @Override
    public int setComposerMode(int mode, int pos) {
        return mMediaRecordPresenter.setComposerMode(mode, pos);
    }

    @Override
    public int[] checkComposerNodeExclusion(String nodePath1, String nodePath2) {
        return mMediaRecordPresenter.checkComposerNodeExclusion(nodePath1, nodePath2);
    }

    @Override
    public void updateRotation(float f, float f2, float f3) {
        mMediaRecordPresenter.updateRotation(f, f2, f3);
    }

    @Override
    public void addSticker(Bitmap text, int width, int height) {
        mMediaRecordPresenter.setSticker(text, width, height);
    }

    @Override
    public void enableEffect(boolean enable) {
        mMediaRecordPresenter.enableEffect(enable);
    }

    @Override
    public void enableScan(boolean enable, long timeout) {
        mMediaRecordPresenter.enableScan(enable, timeout);
    }

    @Override
    public int animateImageToPreview(String imagePath, String keyPrefix) {
        return mMediaRecordPresenter.animateImageToPreview(imagePath, keyPrefix);
    }

    @Override
    public void sendEffectMsg(int msgId, long arg0, long arg1, String msg) {
        mMediaRecordPresenter.sendEffectMsg(msgId, arg0, arg1, msg);
    }

    @Override
    public int setEffectMaxMemoryCache(int maxMB) {
        return mMediaRecordPresenter.setEffectMaxMemoryCache(maxMB);
    }

    @Override
    public int setAlgorithmPreConfig(int algorParam, int value) {
        return mMediaRecordPresenter.setAlgorithmPreConfig(algorParam, value);
    }

    @Override
    public void setFilter(String filterPathLeft, String filterPathRight, float position) {
        // Empty paths become "". The cache uses resource intensities with -1 as a placeholder and
        // V3 off.
        if (TextUtils.isEmpty(filterPathLeft)) {
            filterPathLeft = "";
        }

        if (TextUtils.isEmpty(filterPathRight)) {
            filterPathRight = "";
        }

        filterConfig.setLeftResPath(filterPathLeft);
        filterConfig.setRightResPath(filterPathRight);
        filterConfig.setPosition(position);
        // Because both paths are cached, a replay sends both sides to the split filter call.
        filterConfig.setUseFilterResIntensity(true);
        filterConfig.setIntensity(-1f);
        filterConfig.setRightIntensity(-1f);
        filterConfig.setmUseEffectV3(false);

        mMediaRecordPresenter.setFilter(filterPathLeft, filterPathRight, position);
    }

    @Override
    public int setFilterNew(String filterPath, float intensity) {
        // Caches the single path on both sides at position 1 with V3 on and explicit intensity, so
        // the replay uses setFilterNew().
        if (TextUtils.isEmpty(filterPath)) {
            filterPath = "";
        }
        mMediaRecordPresenter.setFilterNew(filterPath, intensity);

        filterConfig.setLeftResPath(filterPath);
        filterConfig.setRightResPath(filterPath);
        filterConfig.setIntensity(intensity);
        filterConfig.setRightIntensity(intensity);
        filterConfig.setUseFilterResIntensity(false);
        filterConfig.setPosition(1);
        filterConfig.setmUseEffectV3(true);

        return 0;
    }

    @Override
    public void setFilterNew(String filterPathLeft, String filterPathRight, float position,
                             float intensity, float iItensityIndex) {
        // Split V3 filter; empty paths become "", and iItensityIndex is cached as the right-side
        // intensity.
        if (TextUtils.isEmpty(filterPathLeft)) {
            filterPathLeft = "";
        }

        if (TextUtils.isEmpty(filterPathRight)) {
            filterPathRight = "";
        }

        filterConfig.setLeftResPath(filterPathLeft);
        filterConfig.setRightResPath(filterPathRight);
        filterConfig.setPosition(position);
        filterConfig.setUseFilterResIntensity(true);
        filterConfig.setRightIntensity(iItensityIndex);
        filterConfig.setIntensity(intensity);
        filterConfig.setmUseEffectV3(true);

        mMediaRecordPresenter.setFilterNew(filterPathLeft, filterPathRight, position, intensity, iItensityIndex);
    }

    @Override
    public void setRenderCacheTexture(String name, String texturePath) {
        mMediaRecordPresenter.setRenderCacheTexture(name, texturePath);
    }

    @Override
    public void setRenderCacheString(String key, String value) {
        mMediaRecordPresenter.setRenderCacheString(key, value);
    }

    @Override
    public int setFaceMakeUp(String resPath) {
        // Caches the path as given, even when it is null, but sends an empty string instead of
        // null to the presenter.
        makeupConfig.setResPath(resPath);
        return mMediaRecordPresenter.setFaceMakeUp(VEUtils.emptyIfNull(resPath));
    }

    @Override
    public int setReshapeParam(String resPath, Map<Integer, Float> intensityDict) {
        // Caches path and dictionary so setReshapeParam() in the replay restores them.
        reshapeConfig.setResPath(resPath);
        reshapeConfig.setIntensityDict(intensityDict);
        mMediaRecordPresenter.setReshapeParam(resPath, intensityDict);
        return 0;
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> intensityDict) {
        reshapeConfig.setIntensityDict(intensityDict);
        mMediaRecordPresenter.setReshapeIntensityDict(intensityDict);
        return 0;
    }

    @Override
    public int setReshapeIntensity(int reshapeType, float intensity) {
        reshapeConfig.setReshapeIntensity(reshapeType, intensity);
        return mMediaRecordPresenter.setIntensityByType(reshapeType, intensity);
    }

    @Override
    public int setReshapeResource(String resPath) {
        reshapeConfig.setResPath(resPath);
        return mMediaRecordPresenter.setReshapeResource(resPath);
    }

    @Override
    public void stopZoom() {
        camera.stopZoom();
    }

    @Override
    public void startZoom(float targetScale) {
        camera.startZoom(targetScale);
    }

    @Override
    public void startShaderZoom(float scale) {
        // Scaling happens in rendering, not in the camera; this does nothing after onDestroy().
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setScale(scale);
        }
    }

    @Override
    public float getMaxZoom() {
        return camera.getMaxZoom();
    }

    @Override
    public void useMusic(boolean useMusic) {
        mMediaRecordPresenter.setUseMusic(useMusic ? 1 : 0);
    }

    @Override
    public void setForceAlgorithmExecuteCount(int forceCount) {
        mMediaRecordPresenter.setForceAlgorithmExecuteCount(forceCount);
    }

    @Override
    public void enableSmartBeauty(boolean enable) {

    }

    @Override
    public void enableSkeletonDetect(boolean enable) {
        mMediaRecordPresenter.enableSkeletonDetect(enable);
    }

    @Override
    public void enableSceneRecognition(boolean enable) {
        mMediaRecordPresenter.enableSceneRecognition(enable);
    }


    @Override
    public void setEnableDuetV2(boolean enable) {
        mMediaRecordPresenter.setEnableDuetV2(enable);
    }

    @Override
    public void enableStickerRecognition(boolean enable) {
        mMediaRecordPresenter.enableStickerRecognition(enable);
    }

    @Override
    public boolean suspendGestureRecognizer(VEGestureEvent gestureEvent, boolean add) {
        return mMediaRecordPresenter.suspendGestureRecognizer(gestureEvent, add);
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gestureEvent) {
        return mMediaRecordPresenter.isGestureRegistered(gestureEvent);
    }

    @Override
    public int slamSetLanguage(String value) {
        return mMediaRecordPresenter.slamSetLanguage(value);
    }

    @Override
    public int slamSetInputText(String config, int paramSet, int faceId, String text) {
        return mMediaRecordPresenter.slamSetInputText(config, paramSet, faceId, text);
    }

    @Override
    public int slamGetTextLimitCount(VERecorder.SlamTextCallback callback) {
        // Wraps the caller's callback; a null callback drops the result.
        return mMediaRecordPresenter.slamGetTextLimitCount(new FaceBeautyInvoker.OnARTextCountCallback() {
            @Override
            public void onResult(int count) {
                if (callback != null) {
                    callback.onLimitCountResult(count);
                }
            }
        });
    }


    @Override
    public int slamGetTextParagraphContent(VERecorder.SlamTextCallback callback) {
        return mMediaRecordPresenter.slamGetTextParagraphContent(new FaceBeautyInvoker.OnARTextContentCallback() {
            @Override
            public void onResult(String[] contents) {
                if (callback != null) {
                    callback.onContentResult(contents);
                }
            }
        });
    }

    @Override
    public int slamGetTextBitmap(VERecorder.TextLayoutCallback callback) {
        // The caller's layout result is passed back to the native request, or null when no
        // callback is set. The method returns 0 whatever the native call does.
        mMediaRecordPresenter.slamGetTextBitmap(new FaceBeautyInvoker.OnARTextBitmapCallback() {
            @Override
            public BefTextLayoutResult onResult(String content, BefTextLayout layout) {
                if (callback != null) {
                    return callback.onBefTextLayoutResult(content, layout);
                }

                return null;
            }
        });
        return 0;
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean hide) {
        return mMediaRecordPresenter.slamNotifyHideKeyBoard(hide);
    }

    @Override
    public int slamProcessIngestOri(double[] values, double seconds) {
        return mMediaRecordPresenter.slamProcessIngestOri(values, seconds);
    }

    @Override
    public int slamProcessIngestAcc(double seconds, double x, double y, double z) {
        return mMediaRecordPresenter.slamProcessIngestAcc(seconds, x, y, z);
    }


    @Override
    public int slamProcessIngestGyr(double seconds, double x, double y, double z) {
        return mMediaRecordPresenter.slamProcessIngestGyr(seconds, x, y, z);
    }

    @Override
    public int slamProcessIngestGra(double seconds, double x, double y, double z) {
        return mMediaRecordPresenter.slamProcessIngestGra(seconds, x, y, z);
    }

    @Override
    public int slamDeviceConfig(boolean enableDeviceData, boolean enableDeviceAudioData,
                                boolean ennableDeviceCamera, boolean null2off) {
        // Sends false, 0 and an empty string ahead of and after the caller's four flags.
        return mMediaRecordPresenter.slamDeviceConfig(false, 0, enableDeviceData,
                enableDeviceAudioData, ennableDeviceCamera, null2off, "");
    }

    @Override
    public int slamProcessRotationEvent(float seconds, float value) {
        return mMediaRecordPresenter.slamProcessRotationEvent(seconds, value);
    }

    @Override
    public int slamProcessPanEvent(float seconds, float x, float y, float dx, float dy) {
        return mMediaRecordPresenter.slamProcessPanEvent(seconds, x, y, dx, dy);
    }

    @Override
    public int slamProcessScaleEvent(float seconds, float value) {
        return mMediaRecordPresenter.slamProcessScaleEvent(seconds, value);
    }

    @Override
    public int slamProcessDoubleClickEvent(float seconds, float value) {
        return mMediaRecordPresenter.slamProcessDoubleClickEvent(seconds, value);
    }

    @Override
    public int slamProcessTouchEventByType(int eventType, float x, float y, int pointerCount) {
        return mMediaRecordPresenter.slamProcessTouchEventByType(eventType, x, y, pointerCount);
    }

    @Override
    public int concat(String videoFilePath, String bitrate, int fps,
                      String videoPath, String audioPath) {
        return mMediaRecordPresenter.concat(videoFilePath, bitrate, fps, videoPath, audioPath);
    }

    @Override
    public int concat(String videoFilePath, String bitrate, int fps, String videoPath,
                      String audioPath, int windowType) {
        return mMediaRecordPresenter.concat(videoFilePath, bitrate, fps, videoPath, audioPath, windowType);
    }

    /** 拍照*/
    @Override
    public void capture(int captureType, boolean hasWaterMark, boolean needLight,
            final VERecorder.LightListener lightListener,
            final VERecorder.ImageCaptureListener listener) {
    }

    /** 截取指定大小*/
    @Override
    public void capture(final int width, final int height, int captureType,
            final boolean hasWaterMark,
            final boolean needLight, final VERecorder.LightListener lightListener,
            final VERecorder.ImageCaptureListener listener) {
        // Forwards results first. A negative status restarts the camera preview; type 1 with a
        // watermark sets texture-render prevention to needLight and restarts the preview.
        mMediaRecordPresenter.takePicture(width, height, captureType, new MediaRecordPresenter.TakePictureCallback() {
            boolean failed;

            @Override
            public void onImage(Bitmap bitmap) {
                if (listener != null) {
                    listener.onImage(bitmap, null);
                }
            }

            @Override
            public void onResult(int type, int status) {
                if (listener != null) {
                    listener.onResult(type, status);
                }
                if (status < 0) {
                    failed = true;
                    IESCameraManager.getInstance().startPreview();
                } else if (type == 1 && hasWaterMark) {
                    IESCameraManager.getInstance().preventTextureRender(needLight);
                    IESCameraManager.getInstance().startPreview();
                }
            }
        });

    }

    @Override
    public int shotScreen(String dstPath, int width, int height, boolean fastCapture,
                          boolean convertWater, Bitmap.CompressFormat format,
                          final VERecorder.ShotScreenListener listener) {
        return shotScreen(dstPath, width, height, fastCapture, convertWater, format, listener,
                false);
    }

    @Override
    public int shotScreen(final String dstPath, int width, int height, final boolean fastCapture, boolean convertWater,
                          final Bitmap.CompressFormat format,
                          final VERecorder.ShotScreenListener listener,
                          boolean useIntelligentFaceDetection) {
        int ret = 0;

        VELogger.d(logTag, "shot screen save to " + dstPath);

        // Widths above 720 use takePicture(), except 1080 with intelligent detection, which uses
        // the render shot. For example, 1080 without detection takes a picture, while 720 or 1080
        // with detection uses shotScreen().
        if (width > 720
                && (width != 1080 || !useIntelligentFaceDetection)) {
            MediaRecordPresenter.BitmapResultCallback callback = new MediaRecordPresenter.BitmapResultCallback() {
                @Override
                public void onResult(Bitmap bitmap, int ret) {
                    // The listener hears the code before the bitmap is saved, so the file may not
                    // exist yet when it runs.
                    listener.onShotScreen(ret);

                    if (ret == 0 && bitmap != null) {
                        BitmapUtils.saveBitmapWithPath(bitmap, dstPath, format);
                    }

                    if (ret != 0 || fastCapture) {
                        IESCameraManager.getInstance().startPreview();
                    }
                }
            };

            // Success arrives through onImage() as code 0, and onResult() forwards only negative
            // statuses, so the bitmap callback runs once per outcome.
            mMediaRecordPresenter.takePicture(width, height, 0, new MediaRecordPresenter.TakePictureCallback() {
                @Override
                public void onImage(Bitmap bitmap) {
                    callback.onResult(bitmap, 0);
                }

                @Override
                public void onResult(int type, int status) {
                    if (status < 0) {
                        callback.onResult(null, status);
                    }
                }
            });
        } else {
            // The render-path return code becomes the method result; the picture path returns 0.
            EffectCallbacks.ScreenshotCallback callback = new EffectCallbacks.ScreenshotCallback() {
                @Override
                public void onShotScreen(int ret) {
                    listener.onShotScreen(ret);

                    if (ret == 0 && fastCapture) {
                    }
                }
            };
            ret = mMediaRecordPresenter.shotScreen(dstPath,
                    new int[]{width, height}, convertWater, format, callback);
        }


        return ret;
    }

    @Override
    public int shotScreen(int width, int height, final boolean fastCapture, boolean convertWater,
                          final VERecorder.ShotScreenBitmapListener listener) {
        int ret = 0;
        MediaRecordPresenter.BitmapResultCallback callback = new MediaRecordPresenter.BitmapResultCallback() {

            @Override
            public void onResult(Bitmap bitmap, int ret) {
                // A failure or fast capture restarts the camera preview before the listener sees
                // the bitmap.
                if (ret != 0 || fastCapture) {
                    IESCameraManager.getInstance().startPreview();
                }

                listener.onShotScreen(bitmap, ret);
            }
        };
        // Widths of 720 or less use the render shot; larger widths take a picture.
        if (width <= 720) {
            ret = mMediaRecordPresenter.shotScreen(new int[]{width, height}, convertWater, callback);
        } else {
            mMediaRecordPresenter.takePicture(width, height, 0, new MediaRecordPresenter.TakePictureCallback() {
                @Override
                public void onImage(Bitmap bitmap) {
                    callback.onResult(bitmap, 0);
                }

                @Override
                public void onResult(int type, int ret) {
                    if (ret < 0) {
                        callback.onResult(null, ret);
                    }
                }
            });
        }


        return ret;
    }

    @Override
    public int shotScreen(int width, int height, boolean fastMode, VERecorder.ShotScreenBitmapListener listener, boolean useIntelligentFaceDetection, final VERecorder.ShotScreenFrameListener frameListener) {
        return 0;
    }

    @Override
    public int switchEffect(String resPath) {
        // Uses sticker id 0, request id 0 and no reload.
        return switchEffect(resPath, 0, 0, false);
    }

    @Override
    public int switchEffect(String resPath, int stickerId, int requestId, boolean needReload) {
        // Forwards false as the reload flag and an empty tag.
        return switchEffectWithTag(resPath, stickerId, requestId, false, "");
    }

    @Override
    public int switchEffectWithTag(String resPath, int stickerId, int requestId, boolean needReload, String stickerTag) {
        // Null or empty path and tag become "" before the native call.
        String path = TextUtils.isEmpty(resPath) ? "" : resPath;
        String tag = TextUtils.isEmpty(stickerTag) ? "" : stickerTag;
        int ret = mMediaRecordPresenter.setStickerPathWithTag(path, stickerId, requestId, needReload, tag);
        // The cache is updated after the native call, whatever it returned, so
        // onNativeInitCallBack() replays the last request.
        stickerConfig.setResPath(path);
        stickerConfig.setWithoutFace(false);
        stickerConfig.setStickerTag(tag);
        stickerConfig.setStickerId(stickerId);
        stickerConfig.setRequestId(requestId);
        stickerConfig.setNeedReload(needReload);
        return ret;
    }

    @Override
    public int switchEffectWithTagSync(String resPath, int stickerId, int requestId, String stickerTag,
                                       String[] keys, float[] values) {
        return 0;
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return null;
    }

    @Override
    public int switchCameraMode(int cameraMode) {
        return 0;
    }

    @Override
    public void updateAlgorithmRuntimeParam(int param, float value) {
    }

    @Override
    public void setStickerRequestCallback(IStickerRequestCallback callback) {
        // Only stored here; initRecord() hands it to the presenter.
        this.stickerRequestCallback = callback;
    }

    @Override
    public void enableFaceBeautifyDetect(int config) {
        mMediaRecordPresenter.enableFaceBeautifyDetect(config);
    }

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        super.setEffectMessageListener(listener);
        // The superclass stores the listener, and the static hook delivers messages from native
        // code.
        FaceBeautyInvoker.setMessageListener(listener);
    }

    @Override
    public void regEffectAlgorithmCallback(final VERecorder.EffectAlgorithmListener listener) {
        super.regEffectAlgorithmCallback(listener);
        FaceBeautyInvoker.EffectAlgorithmCallback callback = new FaceBeautyInvoker.EffectAlgorithmCallback() {
            @Override
            public void onResult(int[] effectIds, long[] countStartEndTime, float algorithmExecuteCount) {
                // Pairs each effect id with the entry at the same index, so countStartEndTime must
                // be at least as long as effectIds. A repeated id keeps its last value.
                SparseArray<Long> countList = new SparseArray<>();
                for (int i = 0; i < effectIds.length; i++) {
                    countList.put(effectIds[i], countStartEndTime[i]);
                }
                listener.onResult(countList, algorithmExecuteCount);
            }
        };
        mMediaRecordPresenter.registerEffectAlgorithmCallback(callback);
    }

    @Override
    public void regFaceInfoCallback(final VERecorder.FaceInfoListener listener) {
        FaceBeautyInvoker.FaceInfoCallback callback = new FaceBeautyInvoker.FaceInfoCallback() {
            @Override
            public void onResult(FaceAttributeInfo faceAttributeInfo, FaceDetectInfo info) {
                // Converts both native structures to SDK models before calling the listener.
                listener.onResult(FaceAttributeConverter.convert(faceAttributeInfo),
                        FaceDetectConverter.covert(info));
            }
        };
        // Passes true to turn face info upload on; unRegFaceInfoCallback() turns it off.
        mMediaRecordPresenter.registerFaceInfoUpload(true, callback);
    }

    @Override
    public void unregEffectAlgorithmCallback() {
        super.unregEffectAlgorithmCallback();
        mMediaRecordPresenter.unRegisterEffectAlgorithmCallback();
    }


    @Override
    public void regHandDetectCallback(int[] handActions, final VERecorder.HandDetectListener listener) {
        super.regHandDetectCallback(handActions, listener);
        FaceBeautyInvoker.OnHandDetectCallback callback = new FaceBeautyInvoker.OnHandDetectCallback() {
            @Override
            public void onResult(int[] result) {
                // Hands raw results to the listener, which must be non-null.
                listener.onResult(result);
            }
        };
        mMediaRecordPresenter.registerHandDetectCallback(handActions, callback);
    }

    @Override
    public void registerCherEffectParamCallback(final VERecorder.CherEffectListener listener) {
        super.registerCherEffectParamCallback(listener);
        FaceBeautyInvoker.OnCherEffectParmaCallback callback = new FaceBeautyInvoker.OnCherEffectParmaCallback() {
            @Override
            public void onCherEffect(String[] cherEffectParams, double[] params, boolean[] switchStates) {
                listener.onCherEffect(cherEffectParams, params, switchStates);
            }
        };
        mMediaRecordPresenter.registerCherEffectParamCallback(callback);
    }

    @Override
    public void unRegHandDetectCallback() {
        super.unRegHandDetectCallback();
        mMediaRecordPresenter.unRegisterHandDetectCallback();
    }

    @Override
    public void unRegFaceInfoCallback() {
        mMediaRecordPresenter.unRegisterFaceInfoUpload();
    }

    @Override
    public void recoverCherEffect(VECherEffectParam vecherEffectParam) {
        // Sends the matrix, durations and per-segment flags from the parameter object.
        mMediaRecordPresenter.recoverCherEffect(vecherEffectParam.getMatrix(),
                vecherEffectParam.getDuration(), vecherEffectParam.getSegUseCher());
    }

    @Override
    public void initFaceDetectExtParam(FaceDetectExtParam faceDetectExpConfig) {
    }

    @Override
    public void initFaceBeautyDetectExtParam(FaceBeautyDetectExtParam algorithmExpConfig) {
    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam algorithmExpConfig) {
    }

    @Override
    public void initHandDetectExtParam(HandDetectExtParam handDetectExtConfig) {
    }

    @Override
    public void initHDRNetDetectExtParam(HDRNetDetectExtParam hdrNetConfig) {
    }

    @Override
    public int setVEEffectParams(VEEffectParams param) {
        return mMediaRecordPresenter.setVEEffectParams(param);
    }
}
