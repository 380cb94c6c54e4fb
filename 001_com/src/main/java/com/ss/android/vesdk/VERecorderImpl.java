package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;

import com.bef.effectsdk.message.MessageCenter;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.callback.NativeInitListener2;
import com.ss.android.medialib.callback.OnResultListener;
import com.ss.android.medialib.callback.SlamListener;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.camera.TextureHolder;
import com.ss.android.medialib.listener.RecorderCallbacks;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.medialib.model.FrameInfo;
import com.ss.android.medialib.model.RecordSegment;
import com.ss.android.medialib.model.SceneDetectInfo;
import com.ss.android.medialib.model.SkeletonInfo;
import com.ss.android.medialib.model.SmartBeautyInfo;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttve.monitor.MonitorUtils;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.vesdk.algorithm.FaceBeautyDetectParam;
import com.ss.android.vesdk.algorithm.FaceDetectExtParam;
import com.ss.android.vesdk.algorithm.HDRNetDetectParam;
import com.ss.android.vesdk.algorithm.HandDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.camera.CameraCapture;
import com.ss.android.vesdk.camera.ICameraCapture;
import com.ss.android.vesdk.faceinfo.FaceAttributeResult;
import com.ss.android.vesdk.faceinfo.FaceDetectResult;
import com.ss.android.vesdk.faceinfo.SkeletonResult;
import com.ss.android.vesdk.faceinfo.SmartBeautyFaceInfo;
import com.ss.android.vesdk.model.BefTextLayout;
import com.ss.android.vesdk.model.BefTextLayoutResult;
import com.ss.android.vesdk.pipeline.CapturePipeline;
import com.ss.android.vesdk.pipeline.SurfaceCapturePipeline;
import com.ss.android.vesdk.pipeline.TextureCapturePipeline;
import com.ss.android.vesdk.render.FrameRecordListener;
import com.ss.android.vesdk.render.RenderView;
import com.ss.android.vesdk.runtime.ResManager;
import com.ss.android.vesdk.runtime.VERuntime;
import com.ss.android.vesdk.utils.PlaneUtils;
import com.ss.android.vesdk.utils.StringUtils;
import com.ss.android.vesdk.utils.VEFrameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;

/**
 * Besides implementing the recorder API, the object registers itself with the presenter as the
 * native-init listener, running-error callback, slam listener and frame-available listener, and it
 * is passed to initRecord and changeAudioRecord, so the presenter calls back into this same
 * instance from its own threads.
 */
public class VERecorderImpl extends KaraokeRecorderBase implements FaceBeautyInvoker.OnRunningErrorCallback, NativeInitListener2,
        SlamListener, MediaRecordPresenter.OnFrameAvailableListener, FrameRecordListener, org.libsdl.app.b {

    public static final String TAG = VERecorderImpl.class.getSimpleName();
    /**
     * Static, so one lock is shared by every instance. The camera thread uses it when it changes
     * facing and rotation, the GL thread when it reads them, and it also guards cachedEndFrameTime
     * and the total-time update in stopRecord.
     */
    public static final Object mLock = new Object();

    /**
     * Created in the constructor and never replaced, so every delegating method can dereference it
     * without a null check.
     */
    public MediaRecordPresenter mRecordPresenter;
    /**
     * May be null when no capture is attached; most camera methods log or return a fallback in
     * that case, but getCameraFacing, capture and the camera-backed screenshots throw
     * IllegalStateException.
     */
    public CameraCapture mCameraCapture;
    /**
     * Holds the setting passed to setFocusWithFaceDetect; the face listener overwrites its x and y
     * before sending it to the camera.
     */
    public VEFocusSetting mVEFocusSetting;
    /**
     * The pipeline list handed to every camera start call. onOpenGLCreate adds the pipeline it
     * builds and onOpenGLDestroy removes it, so a camera restarted after GL teardown does not
     * target a released texture.
     */
    public PushRecheckDialogConfig<CapturePipeline> mCapturePipelines = new PushRecheckDialogConfig<>();
    /**
     * The pipeline from the most recent onOpenGLCreate; onOpenGLRunning reads its orientation to
     * choose the preview ratio.
     */
    public CapturePipeline mCapturePipeline;
    /**
     * Created lazily as a CopyOnWriteArrayList, so a listener may remove itself from inside
     * onResult while the dispatch loop keeps iterating its own snapshot.
     */
    public List<VERecorder.FaceInfoListener> mFaceListeners;

    /**
     * Built once on first registration and reused; it converts native face data and passes it to
     * every entry of mFaceListeners.
     */
    private FaceBeautyInvoker.FaceInfoCallback faceInfoCallback;

    /**
     * Initial value of mPreviewSize until a camera capture is attached or setPreviewRatio gets a
     * new size from the capture.
     */
    private final VESize defaultPreviewSize = new VESize(1280, 720);

    private boolean musicEnabled;
    /**
     * One entry per finished stopRecord, holding the raw duration and the speed. Mode changes,
     * clearAllFrags, changeResManager and the restore methods clear or replace it, and
     * RecordSegment.calculateRealTime rebuilds the total from it.
     */
    final List<RecordSegment> recordSegments = new ArrayList<>();
    /**
     * The speed given to the latest startRecord. Raw durations are divided by it, so a raw 4000
     * recorded at speed 2.0 counts as 2000.
     */
    private float speedFactor = 1.0f;
    /**
     * Speed-adjusted sum of the finished segments, in the same unit as durationUS in stopRecord.
     * getEndFrameTime adds the running segment to it, and startRecord and setRecordBGM use it as
     * the music start offset.
     */
    public long mTotalRecordingTime = 0;
    /**
     * -1 means no recording is running; startRecord sets it to 0 so getCachedEndFrameTime starts
     * refreshing it, and stopRecord sets it back to -1.
     */
    private long cachedEndFrameTime = -1;

    /**
     * Size of the last camera frame, written on the camera thread; it stays 0x0 until a frame
     * arrives and resetFrameState zeroes it on every preview start.
     */
    public VESize mFrameSize = new VESize(0, 0);
    /**
     * Preview size used to turn face-detection coordinates into view coordinates;
     * attachCameraCapture and setPreviewRatio replace it.
     */
    public VESize mPreviewSize = defaultPreviewSize;

    /**
     * Starts at -1 so the first frame after a reset differs from it and raises mFaceChanged.
     */
    public int mRotation = -1;
    /**
     * Compared with frame.getFacing(); onOpenGLRunning treats the value 1 as the front camera.
     */
    public int mFacing = 0;
    /**
     * Lifecycle counter: 0 released, 1 set by initInternalRecorder or stopRecordPreview, 2 set by
     * startRecordPreview or stopRecord, 3 set by startRecord. Most methods check it before acting
     * and return -105 or log when it does not fit.
     */
    public int mCurRecordStatus = 0;

    /**
     * The surface the preview last started with; startRecordPreview compares it with a new surface
     * to decide whether to call changeSurface.
     */
    private Surface surface;
    /**
     * Set by init and read without null checks in initInternalRecorder, startRecordPreview,
     * getAudioType, stopPreviewAsync and onNativeInitCallBack, so init has to run before any of
     * them.
     */
    private RecordInitParam recorderConfig;

    /**
     * Set by preSurfaceCreated when the view already has a size. While set, surfaceCreated does
     * not start preview again, and the first surfaceChanged sends a changeSurface and clears it.
     */
    private boolean surfaceReady = false;
    /**
     * Lets onDestroy skip stopPreviewAsync when surfaceDestroyed has already stopped the preview.
     */
    private boolean surfaceDestroyed;
    /**
     * Owns the SurfaceTexture; the GL callbacks create and release it, and the pipelines draw
     * camera output into it.
     */
    public TextureHolder mTextureHolder = new TextureHolder();

    /**
     * Runs the async lifecycle tasks off the caller's thread. onDestroy queues a final release and
     * shuts it down, after which runTask only logs the tasks it is given.
     */
    private final ExecutorService executor = VEExecutors.newRecordExecutor();

    /**
     * Keeps the restore inside startRecordPreview and tryRestore from changing recordSegments and
     * mTotalRecordingTime at the same time.
     */
    private Object restoreLock = new Object();
    /**
     * Raised on the camera thread when facing or rotation changes and cleared on the GL thread
     * once the presenter has the new rotation and ratio.
     */
    public boolean mFaceChanged;

    /**
     * Lazily created by setFocusWithFaceDetect(VEFocusSetting) and kept so that later calls reuse
     * it; stopRecordPreview unregisters it and clears the reference.
     */
    private VERecorder.FaceInfoListener focusFaceListener = null;

    /**
     * Number of face results to skip before focusing, so detection has settled; each
     * setFocusWithFaceDetect call resets it to 3.
     */
    public int mFocusFaceDetectCount = 3;
    /**
     * Arms the focus listener for one focus action; the listener clears it after focusing, leaving
     * the listener registered but idle.
     */
    public boolean mUseFaceDetectFocus = false;
    /**
     * Lets stopPreviewAsync block its caller until the queued stopRecordPreview has run, for at
     * most 2000 ms.
     */
    public ConditionVariable mConditionRenderExit = new ConditionVariable();

    /**
     * Becomes true in stopRecord once presenter.stopRecord has returned; after that, closeWavFile
     * sends the 1021 info itself.
     */
    private boolean audioWaitDone = false;
    /**
     * Set by closeWavFile; stopRecord checks it after waiting for audio processing to decide
     * whether it should send the 1021 info.
     */
    private boolean segmentTimeUpdated = false;

    /**
     * Chooses whether runTask queues work on the executor or runs it on the caller's thread;
     * startPreviewAsync, preSurfaceCreated and tryRestoreAsync set it, and startPreview clears it.
     */
    private boolean asyncMode = false;

    /**
     * 是否禁止View中使用native绘制
     */
    public boolean mPreventTextureRender;
    /**
     * Set at the start of startRecordPreview so onNativeInitCallBack can report how long native
     * initialisation took.
     */
    private long nativeInitStartTime = 0;
    /**
     * Reused for every OES frame; in sensor mode it is filled with the latest location and
     * orientation values before it goes to the presenter.
     */
    public LandMarkFrame landMarkFrame = new LandMarkFrame();
    public SensorInfo sensorInfo = SensorInfo.getInstance();

    /**
     * Receives frame-size notices and captured frames from the pipeline and turns each frame into
     * the presenter call that fits its pixel format and the camera output mode.
     */
    CapturePipeline.CapturePipelineListener cameraFrameListener = new CapturePipeline.CapturePipelineListener() {
        @Override
        public void onFrameSize(TEFrameSizei frameSize) {
            // Gives the presenter the camera preview size as soon as the pipeline knows it, before
            // frames arrive.
            mRecordPresenter.setCamPreviewSize(frameSize.width, frameSize.height);
        }

        @Override
        public void onFrameCaptured(TECameraFrame frame) {
            // Only the cached size is updated here; onOpenGLRunning reads it the next time
            // mFaceChanged is set.
            if (mFrameSize.width != frame.getSize().width ||
                    mFrameSize.height != frame.getSize().height) {
                mFrameSize.width = frame.getSize().width;
                mFrameSize.height = frame.getSize().height;
            }

            // Facing, rotation and the change flag are written together under mLock so the GL
            // thread never sees a new facing with an old rotation.
            if (mFacing != frame.getFacing() || mRotation != frame.getRotation()) {
                synchronized (mLock) {
                    mFacing = frame.getFacing();
                    mRotation = frame.getRotation();
                    mFaceChanged = true;
                }
            }

            // OES textures are drawn directly; frames of type 3 have their planes packed into an
            // ImageFrame; NV21 and JPEG buffers are wrapped as they are; anything else is logged
            // and dropped.
            TECameraFrame.ETEPixelFormat pixelFormat = frame.getPixelFormat();
            if (pixelFormat == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_OpenGL_OES) {
                // In sensor mode the landmark data is set before onDrawFrame so the presenter can
                // use it for this same frame; otherwise landmark use is switched off.
                if (sensorInfo.isSensorMode()){
                    landMarkFrame.setInfo(sensorInfo.latitude,
                            sensorInfo.longitude,
                            sensorInfo.accuracy,
                            sensorInfo.gpsTimestamp,
                            sensorInfo.sensorTimestamp,
                            sensorInfo.trueHeading,
                            sensorInfo.quaternion,
                            sensorInfo.fov);
                    mRecordPresenter.enableLandMark(true);
                    mRecordPresenter.setLandMarkInfo(landMarkFrame);
                } else {
                    mRecordPresenter.enableLandMark(false);
                }
                mRecordPresenter.onDrawFrame(frame.getTextureID(), frame.getMVPMatrix());
            } else if (frame.getType() == 3)   {
                ImageFrame imageFrame = new ImageFrame(
                        PlaneUtils.convert(frame.getPlans()),
                        -2, frame.getSize().width, frame.getSize().height);
                // With no settings or FRAME output mode, the frame is drawn as a timed image
                // frame; SURFACE_FRAME draws it together with the surface texture; any other mode
                // does not draw it here.
                if (cameraSettings != null &&
                        cameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                    if (cameraSettings.getOutputMode() ==
                            VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                        mRecordPresenter.onDrawFrame(imageFrame, mTextureHolder.getSurfaceTextureID());
                    }
                } else {
                    // The camera timestamp is in nanoseconds and the presenter gets it divided by
                    // 1000, so 33,366,000 ns becomes 33,366.
                    mRecordPresenter.onDrawFrameTime(frame.getTimeStampNS() / 1000);
                    mRecordPresenter.onDrawFrame(imageFrame);
                }
            } else if (pixelFormat == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21 ||
                    pixelFormat == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG) {
                // NV21 buffers get image format -3 and JPEG buffers get 1; the rest matches the
                // type-3 branch above.
                int imageFormat = pixelFormat == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21 ? -3 : 1;

                ImageFrame imageFrame = new ImageFrame(frame.getBufferData(), imageFormat,
                        frame.getSize().width, frame.getSize().height);
                if (cameraSettings != null &&
                        cameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                    if (cameraSettings.getOutputMode() ==
                            VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                        mRecordPresenter.onDrawFrame(imageFrame, mTextureHolder.getSurfaceTextureID());
                    }
                } else {
                    mRecordPresenter.onDrawFrameTime(frame.getTimeStampNS() / 1000);
                    mRecordPresenter.onDrawFrame(imageFrame);
                }
            } else {
                // Formats not handled above are only logged, so the presenter receives no frame
                // for them.
                VELogger.e(TAG, "Not support now!!");
            }
        }
    };

    /**
     * Presenter callbacks for the GL render environment: creation builds the capture pipeline,
     * each frame updates the texture, destruction removes the pipeline.
     */
    private RecorderCallbacks.GlCallback glCallback = new RecorderCallbacks.GlCallback() {
        @Override
        public void onOpenGLDestroy() {
            VELogger.v(TAG, "onOpenGLDestroy");
            // The texture is released and the pipeline taken out of the shared list, so a later
            // startCameraPreview does not hand the camera a texture that no longer exists.
            mTextureHolder.onDestroy();
            mCapturePipelines.remove(mCapturePipeline);

            // veListener is read once into a local, so a concurrent change cannot alter it between
            // the type check and the call.
            VEListener.VERecorderStateListener veListener2 = veListener;
            if (veListener2 instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) veListener2).onInfo(10001, 0, "Render Env Destroyed.");
            }
        }

        @Override
        public void onOpenGLCreate() {
            VELogger.v(TAG, "onOpenGLCreate");
            // The SurfaceTexture must exist before a pipeline is built, because every pipeline
            // below takes it or its texture ID.
            mTextureHolder.onCreate();
            mRecordPresenter.setSurfaceTexture(mTextureHolder.getSurfaceTexture());

            // Settings absent or SURFACE mode gives a SurfaceCapturePipeline. SURFACE_FRAME with a
            // camera type other than TYPE1 is switched to SURFACE and also gets a
            // SurfaceCapturePipeline. FRAME, or SURFACE_FRAME on TYPE1, gets a
            // TextureCapturePipeline.
            if (cameraSettings != null &&
                    cameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE) {
                if (cameraSettings.getOutputMode() ==
                        VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME &&
                        cameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
                    // The settings object itself is changed, so later frames also take the SURFACE
                    // branches; init applies the same rule before the GL environment exists.
                    cameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
                    mCapturePipeline = new SurfaceCapturePipeline(
                            new TEFrameSizei(mPreviewSize.width, mPreviewSize.height),
                            cameraFrameListener,
                            true,
                            mTextureHolder.getSurfaceTextureID(),
                            mTextureHolder.getSurfaceTexture());
                } else {
                    // The last argument is 1 for SURFACE_FRAME and 0 for FRAME, and the image
                    // drawer is initialised with 0 for TYPE1 cameras and 1 for other types.
                    mCapturePipeline = new TextureCapturePipeline(
                            new TEFrameSizei(mPreviewSize.width, mPreviewSize.height),
                            cameraFrameListener,
                            true,
                            mTextureHolder.getSurfaceTexture(),
                            cameraSettings.getOutputMode() ==
                                    VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME ? 1 : 0);
                    if (cameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                        mRecordPresenter.initImageDrawer(0);
                    } else {
                        mRecordPresenter.initImageDrawer(1);
                    }
                }
            } else {
                mCapturePipeline = new SurfaceCapturePipeline(
                        new TEFrameSizei(mPreviewSize.width, mPreviewSize.height),
                        cameraFrameListener,
                        true,
                        mTextureHolder.getSurfaceTextureID(),
                        mTextureHolder.getSurfaceTexture());
            }
            // If a capture is attached it starts at once with all registered pipelines; without
            // one the listener gets info 1000 and the camera has to be started later.
            mCapturePipelines.add(mCapturePipeline);
            if (mCameraCapture != null) {
                mCameraCapture.start(mCapturePipelines);
            } else {
                VEListener.VERecorderStateListener veListener2 = veListener;
                if (veListener2 != null && veListener2 instanceof VEListener.VERecorderStateExtListener) {
                    ((VEListener.VERecorderStateExtListener) veListener2).onInfo(
                            1000,
                            0,
                            "Render Env Created.");
                }
            }
        }

        @Override
        public int onOpenGLRunning() {
            // -1 is returned when mPreventTextureRender is set, 0 otherwise.
            int ret = -1;

            // Pending changes from the camera thread are applied once here, so the presenter hears
            // about rotation and ratio on the GL thread.
            if (mFaceChanged) {
                synchronized (mLock) {
                    if (mFrameSize.width > 0 && mFrameSize.height > 0) {
                        // A pipeline not in landscape uses width/height and one in landscape uses
                        // height/width; a 1280x720 frame gives 1.78 or 0.5625. No ratio is sent
                        // until a frame has arrived, because the size is 0x0 until then.
                        float ratio = !mCapturePipeline.isFrameLandscape() ?
                                (float) mFrameSize.width / mFrameSize.height :
                                (float) mFrameSize.height / mFrameSize.width;

                        mRecordPresenter.setPreviewSizeRatio(ratio, mFrameSize.width, mFrameSize.height);
                    }
                    // Facing value 1 is treated as the front camera when the presenter updates its
                    // rotation.
                    boolean frontCamera = mFacing == 1;
                    mRecordPresenter.updateRotation(mRotation, frontCamera);
                    mFaceChanged = false;
                }
            }

            // In FRAME mode the camera does not feed the SurfaceTexture, so it is refreshed only
            // for TYPE1 cameras whose extra parameters set forceRunUpdateTexImg.
            if (cameraSettings != null &&
                    cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                if (cameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1 &&
                        cameraSettings.getExtParameters().getBoolean("forceRunUpdateTexImg", false)) {
                    try {
                        mTextureHolder.updateTexImage();
                    } catch (Exception e) {
                        VELogger.e(TAG, "onOpenGLRunning error: " + e.getMessage());
                    }
                }
                ret = mPreventTextureRender ? -1 : 0;
            } else {
                // In the surface modes the texture is updated every frame even when rendering is
                // prevented; the early return then skips the timestamp and returns -1.
                try {
                    mTextureHolder.updateTexImage();
                    if (mPreventTextureRender) {
                        return ret;
                    }
                    if (mTextureHolder.getSurfaceTexture() != null) {
                        mRecordPresenter.onDrawFrameTime(mTextureHolder.getSurfaceTimeStamp());
                    }
                } catch (Exception e) {
                    // An exception from the texture update or timestamp is only logged, and the
                    // method still returns 0, so rendering goes on.
                    VELogger.e(TAG, "onOpenGLRunning error: " + e.getMessage());
                }
                ret = 0;
            }
            return ret;
        }
    };

    /**
     * Synchronized with startRecordPreview and startRecord so the status cannot change partway
     * through. Status 2 or 3 passes the bit-2 test (binary 10 and 11), while 0 and 1 are rejected.
     * After it runs the presenter has stopped playing and every callback this object registered
     * for preview has been removed.
     */
    public synchronized void stopRecordPreview() {
        long start = System.currentTimeMillis();
        if ((mCurRecordStatus & 2) == 0) {
            VELogger.w(TAG, "stopRecordPreview status error: " + mCurRecordStatus);
            return;
        }
        mRecordPresenter.stopPlay(false);
        mCurRecordStatus = 1;
        mRecordPresenter.finishWithoutNative();
        mRecordPresenter.setNativeInitListener(null);
        mRecordPresenter.setRunningErrorCallback(null);
        mRecordPresenter.removeSlamDetectListener(this);
        // The face-detect focus listener is dropped and its field cleared, so the next
        // setFocusWithFaceDetect builds a new one.
        removeFaceInfoCallback(focusFaceListener);
        focusFaceListener = null;
        // With a preview ratio set, the native player is released (status 0) so the next
        // startRecordPreview reinitialises it with previewRatioSize; otherwise it stays
        // initialised at status 1.
        if (previewRatioSet) {
            releaseInteralRecorder();
        } else {
            mCurRecordStatus = 1;
        }
        MonitorUtils.perfLong(0,
                "te_record_preview_destroy_time", System.currentTimeMillis()  - start);
        MonitorUtils.reportWithType(0);
    }

    /**
     * Only runs from status 0 and otherwise returns -105. On success it moves the status to 1; a
     * nonzero result from initFaceBeautyPlay is returned unchanged and the status stays 0.
     */
    private int initInternalRecorder() {
        int ret;
        if (mCurRecordStatus != 0) {
            VELogger.e(TAG, "initInternalRecorder called in a invalid state: "
                    + mCurRecordStatus + "should be : 0");
            ret = -105;
        } else {
            // The audio format has to be given to the presenter before initFaceBeautyPlay, and
            // only when audio settings were supplied.
            if (audioEncodeSettings != null) {
                mRecordPresenter.setAudioEncodeConfig(audioEncodeSettings.getSampleRate(),
                        audioEncodeSettings.getChannelCount());
            }
            mRecordPresenter.setNativeLibraryDir(appContext);
            int newWidth = videoEncodeSettings.getVideoRes().width;
            int newHeight = videoEncodeSettings.getVideoRes().height;
            // The native init gets 1 when a music path is set and 0 when it is null or empty.
            boolean noMusic = TextUtils.isEmpty(musicPath);

            VESize defaultRes;
            // The render size is passed with width and height swapped: a render size of 720x1280
            // becomes a default resolution of 1280x720. previewRatioSize was already swapped by
            // setPreviewRatio. The video resolution is likewise passed as height then width.
            if (previewRatioSet) {
                defaultRes = previewRatioSize;
            } else {
                defaultRes = new VESize(
                        recorderConfig.getRenderSize().height,
                        recorderConfig.getRenderSize().width);
            }

            ret = this.mRecordPresenter.initFaceBeautyPlay(
                    defaultRes.width,
                    defaultRes.height,
                    mRecordDirPath,
                    newHeight,
                    newWidth,
                    modelDirPath,
                    !noMusic ? 1 : 0,
                    faceBeautyFlags);
            // An AEC failure is logged but does not change ret, so init can succeed without echo
            // cancellation.
            int status = mRecordPresenter.setEnableAEC(aecEnabled);
            if (status != 0) {
                VELogger.e(TAG, "setEnableAEC failed " + status);
            }
            if (ret == 0) {
                mCurRecordStatus = 1;
            }
        }
        return ret;
    }

    /**
     * Does nothing at status 0, so it can be called before every init; otherwise it tears down the
     * native player and returns to 0.
     */
    public void releaseInteralRecorder() {
        if (mCurRecordStatus != 0) {
            mRecordPresenter.unInitFaceBeautyPlay();
            mCurRecordStatus = 0;
        }
    }

    /**
     * Registers a one-shot face listener that lets three results pass, then focuses once and
     * removes itself. The counter lives in a one-element array because the anonymous class can
     * only capture final variables.
     */
    @Override
    public void setFocusWithFaceDetect() {
        final int[] cnt = {3};
        regFaceInfoCallback(new VERecorder.FaceInfoListener() {
            @Override
            public void onResult(FaceAttributeResult attr, FaceDetectResult face) {
                if (cnt[0] != 0) {
                    cnt[0]--;
                    return;
                }
                if (face != null && face.getInfo() != null) {
                    // The first face's centre is scaled from preview to view coordinates, x by
                    // preview height and y by preview width. With preview 1280x720, view 1080x1920
                    // and centre (360, 640): x = 360/720*1080 = 540 and y = 640/1280*1920 = 960.
                    int tmp1 = face.getInfo()[0].getRect().centerX();
                    int tmp2 = face.getInfo()[0].getRect().centerY();
                    float x = (float) (tmp1 * 1. / mPreviewSize.height) * getRenderView().getWidth();
                    float y = (float) (tmp2 * 1. / mPreviewSize.width) * getRenderView().getHeight();

                    setFocus(x, y);
                } else {
                    // With no face data it focuses on the view's centre.
                    setFocus(getRenderView().getWidth() / 2f, getRenderView().getHeight() / 2f);
                }
                removeFaceInfoCallback(this);
            }
        });
    }

    @Override
    public void attachCameraCapture(CameraCapture cameraCapture) {
        // The capture's preview size replaces mPreviewSize; attaching null keeps the old size.
        mCameraCapture = cameraCapture;
        if (mCameraCapture != null) {
            mPreviewSize = mCameraCapture.getPreviewSize();
        }
    }

    @Override
    public CameraCapture detachCameraCapture() {
        // The detached capture is returned as it is, without being stopped or closed.
        CameraCapture old = this.mCameraCapture;
        mCameraCapture = null;
        return old;
    }

    @Override
    public CameraCapture getCurrentCameraCapture() {
        return mCameraCapture;
    }

    @Override
    public int getRecordStatus() {
        return mCurRecordStatus;
    }

    @Override
    public boolean isSupportBodyBeauty() {
        return false;
    }

    @Override
    public void updateCameraOrientation() {
        if (mCameraCapture != null) {
            // Sends Operation(2) to the capture; without a capture nothing happens.
            mCameraCapture.process(new VECameraSettings.Operation(2));
        }
    }

    @Override
    public float getMaxZoom() {
        throw new UnsupportedOperationException("Not supported now.");
    }

    @Override
    public int queryZoomAbility() {
        // Returns -1 when no capture is attached.
        return mCameraCapture != null ? mCameraCapture.queryZoomAbility() : -1;
    }

    @Override
    public void startZoom(float zoom) {
        if (mCameraCapture != null) {
            mCameraCapture.startZoom(zoom);
        }
    }

    @Override
    public void stopZoom() {
        if (mCameraCapture != null) {
            mCameraCapture.stopZoom();
        }
    }

    @Override
    public int switchCameraMode(int mode) {
        // Returns 0 when no capture is attached.
        return mCameraCapture != null ? mCameraCapture.switchCameraMode(mode) : 0;
    }

    // Refreshed only while a recording is running; otherwise 0.
    private long getCachedEndFrameTime() {
        long endFrameTime = 0;
        synchronized (mLock) {
            if (cachedEndFrameTime >= 0) {
                // Only refreshed while not -1, that is between startRecord and stopRecord. The
                // presenter's value is divided by 1000, the same scaling stopRecord uses for
                // durationUS.
                cachedEndFrameTime = mRecordPresenter.getEndFrameTime() / 1000L;
                endFrameTime = cachedEndFrameTime;
            }
            return endFrameTime;
        }
    }

    @Override
    public float getCameraFps() {
        return mRecordPresenter.getCameraFrameRate();
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return mRecordPresenter.getEnigmaResult();
    }

    @Override
    public boolean previewDuetVideo() {
        return mRecordPresenter.previewDuetVideo();
    }

    @Override
    public String getDuetAudioPath() {
        // Returns null unless isDuetMode holds, so a duet mode with missing paths reports no audio
        // path.
        return isDuetMode() ? duetParam.getDuetAudioPath() : null;
    }

    @Override
    public String getReactAudioPath() {
        return isReactMode() ? reactionParam.getReactAudioPath() : null;
    }

    @Override
    public void setPreviewDuetVideoPaused(boolean paused) {
        mRecordPresenter.setPreviewDuetVideoPaused(paused);
    }

    @Override
    public void setSwapReactionRegion(boolean swapWindow) {
        mRecordPresenter.setSwapReactionRegion(swapWindow);
    }

    @Override
    public void setSwapDuetRegion(boolean swapWindow) {
        mRecordPresenter.setSwapDuetRegion(swapWindow);
    }

    @Override
    public void enableDuetMicRecord(boolean enable) {
        mRecordPresenter.enableDuetMicRecord(enable);
    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable callback) {
        mRecordPresenter.setDuetVideoCompleteCallback(callback);
    }

    public boolean isDuetMode() {
        // Duet counts only when the mode is DUET and both the video and the audio path are
        // present.
        return recordMode == VERecordMode.DUET
                && duetParam != null
                && duetParam.getDuetVideoPath() != null
                && duetParam.getDuetAudioPath() != null;
    }

    public boolean isReactMode() {
        // Reaction counts only when the mode is REACTION and both paths are present.
        return recordMode == VERecordMode.REACTION
                && reactionParam != null
                && reactionParam.getReactAudioPath() != null
                && reactionParam.getReactVideoPath() != null;
    }

    @Override
    public void setVideoBgSpeed(final double speed) {
        // Runs through runTask, so in async mode it is queued behind earlier lifecycle work.
        // Locking on the instance serialises it with the synchronized lifecycle methods, and it is
        // refused while recording.
        runTask(new Runnable() {
            @Override
            public void run() {

                synchronized (VERecorderImpl.this) {
                    if (mCurRecordStatus == 3) {
                        VELogger.e(TAG, "setVideoBgSpeed could not be executed in state: " +
                                mCurRecordStatus);
                        return;
                    }
                    mRecordPresenter.setVideoBgSpeed(speed);
                }
            }
        });
    }

    @Override
    public boolean shouldFrameRendered() {
        // The listener field is read once so it cannot become null between the checks; without a
        // listener or config, frames are not rendered.
        VERecorder.FrameAvailableListenerExt callback = frameAvailableListener;
        if (callback == null || callback.config() == null) {
            return false;
        }
        VERecorder.FrameAvailableListenerExt.FrameConfig config = callback.config();
        return config.shouldFrameRendered;
    }

    @Override
    public void startCameraFaceDetect() {
        if (mCameraCapture != null) {
            mCameraCapture.startCameraFaceDetect();
        } else {
            VELogger.w(TAG, "No Camera capture to startCameraPreview");
        }

    }

    @Override
    public void startCameraPreview() {
        if (mCameraCapture != null) {
            // Starts the camera with every registered pipeline; before the GL environment is
            // created the list may still be empty.
            mCameraCapture.start(mCapturePipelines);
        } else {
            VELogger.w(TAG, "No Camera capture to startCameraPreview");
        }
    }

    /**
     * Starts a capture that is not necessarily the attached one. The first preview pipeline's size
     * is first updated in place to the capture's preview size, so the pipeline matches what the
     * capture delivers. A null capture does nothing.
     */
    @Override
    public void startCameraPreview(ICameraCapture capture) {
        if (capture != null) {
            VESize previewSize = capture.getPreviewSize();
            CapturePipeline previewPipeline = null;
            for (CapturePipeline pipeline : mCapturePipelines.getImmutableList()) {
                if (pipeline.isPreview()) {
                    previewPipeline = pipeline;
                    break;
                }
            }
            if (previewSize != null && previewPipeline != null && previewPipeline.getSize() != null) {
                previewPipeline.getSize().width = previewSize.width;
                previewPipeline.getSize().height = previewSize.height;
            }
            capture.start(mCapturePipelines);
        }
    }

    @Override
    public void stopCameraFaceDetect() {
        if (mCameraCapture != null) {
            mCameraCapture.stopCameraFaceDetect();
        } else {
            VELogger.w(TAG, "No Camera capture to stopCameraFaceDetect");
        }
    }

    @Override
    public void stopCameraPreview() {
        if (mCameraCapture != null) {
            mCameraCapture.stopPreview();
        } else {
            VELogger.w(TAG, "No Camera capture to stopCameraPreview");
        }
    }

    @Override
    public void onDestroy() {
        // If surfaceDestroyed already stopped the preview it is not stopped again; otherwise
        // stopPreviewAsync closes the camera and queues stopRecordPreview.
        if (!surfaceDestroyed) {
            stopPreviewAsync(null);
        }

        if (renderView != null) {
            renderView.removeSurfaceCallback(this);
        }
        if (mCameraCapture != null) {
            mCameraCapture.destroy();
        }
        mRecordPresenter.setFaceDetectListener(null);
        if (mFaceListeners != null) {
            mFaceListeners.clear();
        }
        // The release is queued before shutdown, and ExecutorService.shutdown still runs tasks
        // already submitted, so the native player is torn down after any pending preview stop.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                releaseInteralRecorder();
            }
        });
        executor.shutdown();

        super.onDestroy();
    }

    @Override
    public void preventTextureRender(boolean enabled) {
        // onOpenGLRunning reads this field on every frame.
        mPreventTextureRender = enabled;
    }

    @Override
    public void preSurfaceCreated() {
        // If the view already has a size, preview starts at once on the executor with a null
        // surface, so startRecordPreview uses the view's width and height. surfaceCreated then
        // sees surfaceReady and does not start it again.
        if (renderView != null) {
            if (renderView.getWidth() > 0 && renderView.getHeight() > 0) {
                surfaceReady = true;
                asyncMode = true;
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        startRecordPreview(null);
                    }
                });
            }
        }
        // The camera opens whether or not the preview was started, so it can open while native
        // init runs.
        openCamera();
    }

    @Override
    public void afterSurfaceDestroyed() {
    }

    @Override
    float[] getAecSuggestVolume() {
        if (mRecordPresenter == null) {
            // Returns {0, 0} before a presenter exists.
            return new float[]{0, 0};
        }
        return mRecordPresenter.getAECSuggestVolume();
    }

    @Override
    public void stopPreview() {
        // Closes the camera before the synchronous stopRecordPreview, so no frames arrive while
        // the native side is stopping.
        closeCamera();
        stopRecordPreview();
    }

    /**
     * Accepts only status 3 and returns -105 otherwise. It stops the native recording, waits for
     * audio processing, records the segment and goes back to status 2. It returns the
     * speed-adjusted duration: an end time of 3,000,000 gives durationUS 3000, and at speed 2 that
     * adds 1500 to the total and returns 1500.
     */
    @Override
    public synchronized int stopRecord() {
        if (mCurRecordStatus != 3) {
            VELogger.e(TAG, "nativeStopRecord called in a invalid state: " + mCurRecordStatus);
            return -105;
        }

        // Both flags are cleared before stopping, so only a closeWavFile from this stop can set
        // segmentTimeUpdated.
        audioWaitDone = false;
        segmentTimeUpdated = false;
        mRecordPresenter.stopRecord();
        // From here on closeWavFile sends the 1021 info itself; the wait below blocks until the
        // presenter finishes processing audio.
        audioWaitDone = true;
        mRecordPresenter.waitUtilAudioProcessDone();

        // If closeWavFile ran during the stop, the segment-time info is sent here, after the audio
        // wait.
        if (segmentTimeUpdated && veListener != null && veListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) veListener).onInfo(
                    1021,
                    0,
                    "\u66f4\u65b0\u5206\u6bb5\u65f6\u957f");
        }

        long durationUS = (long) (mRecordPresenter.getEndFrameTime() / 1000.f);
        recordSegments.add(new RecordSegment(durationUS, speedFactor));
        // The cache goes back to -1 together with the total update, so getEndFrameTime never adds
        // the running segment on top of a total that already includes it.
        synchronized (mLock) {
            cachedEndFrameTime = -1;
            mTotalRecordingTime += ((float) durationUS) / speedFactor;
        }
        mCurRecordStatus = 2;
        return (int) (durationUS / speedFactor);
    }

    @Override
    public int stopRecord(boolean stopPCMCallback) {
        // The PCM callback choice is applied before stopRecord runs its state check, so it takes
        // effect even when the stop is refused.
        mRecordPresenter.stopPCMCallback(stopPCMCallback);
        return stopRecord();
    }

    @Override
    public void stopPreviewAsync(final VEListener.OnDoneListener listener) {
        // Ends any custom video background first; this only does something in CUSTOM_VIDEO_BG
        // mode, where it goes back to DEFAULT.
        setCustomVideoBg(null, null, null);

        closeCamera();

        boolean finalBlock = false;
        // Blocking is chosen by the RecordInitParam from init. The condition is closed before the
        // task is queued so the wait below cannot pass on an earlier open.
        if (recorderConfig != null && recorderConfig.isBlockRenderExit()) {
            finalBlock = true;
        }

        if (finalBlock)
            mConditionRenderExit.close();

        final boolean block = finalBlock;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                stopRecordPreview();
                if (listener != null) {
                    listener.onDone(0);
                }
                if (block) {
                    mConditionRenderExit.open();
                }
            }
        });

        if (finalBlock) {
            // Waits for at most 2000 ms; if stopRecordPreview takes longer, the caller goes on
            // while the stop continues on the executor.
            mConditionRenderExit.block(2000);
        }
    }

    @Override
    public void deleteLastFrag() {
        // Refused while recording. The last segment is removed and the total recomputed from what
        // remains; the presenter's deleteLastFrag is called even when the list is already empty.
        runTask(new Runnable() {
            @Override
            public void run() {
                synchronized (VERecorderImpl.this) {
                    if (mCurRecordStatus == 3) {
                        VELogger.e(TAG, "deleteLastFrag could not be executed in mode: " +
                                mCurRecordStatus);
                        return;
                    }

                    int fragNum = recordSegments.size();
                    if (fragNum > 0) {
                        recordSegments.remove(fragNum - 1);
                        mTotalRecordingTime = RecordSegment.calculateRealTime(recordSegments);
                    }
                    mRecordPresenter.deleteLastFrag();
                }
            }
        });
    }

    @Override
    public synchronized void clearAllFrags() {
        // Refused while recording; it clears the local segments and total and resets the presenter
        // environment.
        runTask(new Runnable() {
            @Override
            public void run() {
                synchronized (VERecorderImpl.this) {
                    if (mCurRecordStatus == 3) {
                        VELogger.e(TAG, "clearAllFrags could not be executed in mode: " +
                                mCurRecordStatus);
                        return;
                    }
                    mTotalRecordingTime = 0;
                    recordSegments.clear();
                    mRecordPresenter.clearEnv();
                }
            }
        });
    }

    /**
     * In async mode the task is queued, or dropped with a log once onDestroy has shut the executor
     * down; otherwise it runs on the caller's thread before returning.
     */
    private void runTask(Runnable runnable) {
        if (asyncMode) {
            if (executor.isShutdown()) {
                VELogger.e(TAG, "EXECUTOR isShutdown");
            } else {
                executor.submit(runnable);
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Called on each preview start so that the next frame whose facing or rotation differs from
     * these values raises mFaceChanged and sends a fresh ratio and rotation.
     */
    private void resetFrameState() {
        mRotation = -1;
        mFacing = 0;
        mFrameSize.width = 0;
        mFrameSize.height = 0;
    }

    private void closeCamera() {
        // The presenter is told the camera is closed before the capture closes, so it does not
        // wait for frames that are no longer coming.
        mRecordPresenter.setCameraClose(true);
        if (mCameraCapture != null) {
            mCameraCapture.close();
        }
    }

    private void openCamera() {
        // The presenter is told the camera is open again before the capture opens and frames
        // start.
        mRecordPresenter.setCameraClose(false);
        if (mCameraCapture != null) {
            mCameraCapture.open();
        }
    }

    @Override
    public void changeRecordMode(final VERecordMode mode) {
        // Switching to the same mode does nothing. Otherwise any recording is stopped (stopRecord
        // only logs when not recording), the segments and total are dropped, and the presenter
        // runs the reconfiguration below.
        if (recordMode != mode) {
            stopRecord();
            recordMode = mode;
            mTotalRecordingTime = 0;
            recordSegments.clear();
            mRecordPresenter.changeRecordMode(new Runnable() {
                @Override
                public void run() {

                    int videoWidth = videoEncodeSettings.getVideoRes().width;
                    int videoHeight = videoEncodeSettings.getVideoRes().height;
                    // Duet halves the output height, so 720x1280 becomes 720x640, and turns audio
                    // looping off; reaction sets up the reaction video with the runtime context;
                    // other modes reapply music path, loop and time.
                    if (recordMode == VERecordMode.DUET) {
                        mRecordPresenter.initDuet(duetParam.getDuetVideoPath(),
                                duetParam.getDuetAudioPath(),
                                duetParam.getXInPercent(),
                                duetParam.getYInPercent(),
                                duetParam.getAlpha(),
                                duetParam.getIsFitMode(),
                                duetParam.getEnableV2());
                        videoHeight /= 2;
                        mRecordPresenter.setAudioLoop(false);
                    } else if (recordMode == VERecordMode.REACTION) {
                        mRecordPresenter.initReaction(VERuntime.getInstance()
                                .getContext(), reactionParam.getReactVideoPath(),
                                reactionParam.getReactAudioPath());
                    } else {
                        mRecordPresenter.setMusicPath(musicPath)
                                .setAudioLoop(musicLoopMode == 1)
                                .setMusicTime(musicTime, 0);
                    }
                    mRecordPresenter.changeOutputVideoSize(videoWidth, videoHeight);

                    // The audio track type is rebuilt for the new mode, with recording-start
                    // forcing off.
                    mRecordPresenter.changeAudioRecord(appContext, getAudioType(false), VERecorderImpl.this);
                }
            });
        }
    }

    @Override
    public void sendEffectMsg(int msgType, long arg1, long arg2, String arg3) {
        mRecordPresenter.sendEffectMsg(msgType, arg1, arg2, arg3);
    }

    @Override
    public void renderFrame(VEFrame frame, int outputWidth, int outputHeight, final VERecorder.RenderFrameListener listener) {
        // The presenter's second callback argument goes to listener.onState and the rendered
        // bitmap to listener.onResult; the error code is not passed on.
        ImageFrame imageFrame = VEFrameUtils.VEFrame2ImageFrame(frame);
        mRecordPresenter.renderPicture(imageFrame, outputWidth, outputHeight, 0, new MediaRecordPresenter.RenderPictureCallback() {
            @Override
            public void onResult(int errorCode, int com) {
                if (listener != null) {
                    listener.onState(com);
                }
            }

            @Override
            public void onImage(Bitmap bitmap) {
                if (listener != null) {
                    listener.onResult(bitmap);
                }
            }
        });
    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int left, int top, int right, int bottom) {
        mRecordPresenter.setReactionPosMargin(left, top, right, bottom);
    }

    @Override
    public int[] updateReactionRegion(int x, int y, int width, int height, float rotation) {
        return mRecordPresenter.updateReactionCameraPosWithRotation(x, y, width, height, rotation);
    }

    @Override
    public boolean posInReactionRegion(int x, int y) {
        return mRecordPresenter.posInReactionRegion(x, y);
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        return mRecordPresenter.getReactionCameraPosInViewPixel();
    }

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        return mRecordPresenter.getReactionCameraPosInRecordPixel();
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        return mRecordPresenter.getReactionPosMarginInViewPixel();
    }

    @Override
    public float rotateReactionWindow(float degree) {
        return mRecordPresenter.rotateReactionWindow(degree);
    }

    @Override
    public int[] scaleReactionWindow(float scale) {
        return mRecordPresenter.scaleReactionWindow(scale);
    }

    @Override
    public float getReactionWindowRotation() {
        return mRecordPresenter.getReactionCamRotation();
    }

    @Override
    public void setReactionBorderParam(int width, int color) {
        mRecordPresenter.setReactionBorderParam(width, color);
    }

    @Override
    public boolean setReactionMaskImagePath(String maskPath, boolean enable) {
        return mRecordPresenter.setReactionMaskImage(maskPath, enable);
    }

    @Override
    public void initFaceDetectExtParam(FaceDetectExtParam ext) {
        // Only the detection interval, image-mode flag and fast-model flag are passed to the
        // presenter.
        mRecordPresenter.initFaceDetectExtParam(ext.getDectectIntervalTime(), ext.isImageMode(), ext.isUseFastModel());
    }

    @Override
    public void initHandDetectExtParam(HandDetectExtParam ext) {
        mRecordPresenter.initHandDetectExtParam(ext.getHandLowPowerMode(), ext.getMode().getValue(), ext.getHandDetectMaxNum());
    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam ext) {
        mRecordPresenter.initFaceBeautifyDetectExtParam(ext.algoDebug, ext.alogDespeckle, ext.algoDespeckleReserve);
    }

    @Override
    public void initFaceBeautyDetectExtParam(FaceBeautyDetectParam param) {
        mRecordPresenter.initFaceBeautyDetectExtParam(param.isUseV3Model());
    }

    @Override
    public void initHDRNetDetectExtParam(HDRNetDetectParam param) {
        mRecordPresenter.initHDRNetDetectExtParam(param.isUseExternalModel(),param.getModelPath());
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent event) {
        return mRecordPresenter.isGestureRegistered(event);
    }

    @Override
    public boolean suspendGestureRecognizer(VEGestureEvent event, boolean suspend) {
        return mRecordPresenter.suspendGestureRecognizer(event, suspend);
    }

    private void bindAudioRecordState(final VEListener.AudioRecorderStateListener audioRecordStateListener) {
        // Each audio-recorder event is forwarded to the caller's listener, if any, and also
        // recorded as a performance value.
        MediaRecordPresenter.AudioRecordStateCallback callback = new MediaRecordPresenter.AudioRecordStateCallback() {
            @Override
            public void onState(int event) {
                if (audioRecordStateListener != null) {
                    audioRecordStateListener.onState(event);
                }

                MonitorUtils.perfLong(0,
                        "te_record_audio_start_record_ret", event);
            }
        };

        this.mRecordPresenter.setAudioRecordStateCallack(callback);
    }

    /**
     * Returns 0 when audio recording is off in the init config and startRecording is false.
     * Otherwise it returns 5 for duet, reaction, custom video background or any music path, and 1
     * in other cases; default mode with audio on and no music gives 1.
     */
    public int getAudioType(boolean startRecording) {
        boolean recordEnable = recorderConfig.isAudioRecordEnabled() || startRecording;
        int track = 0;
        if (recordEnable) {
            if (recordMode == VERecordMode.DUET ||
                    recordMode == VERecordMode.REACTION ||
                    recordMode == VERecordMode.CUSTOM_VIDEO_BG ||
                    !TextUtils.isEmpty(musicPath)) {
                track = 5;
            } else {
                track = 1;
            }
        }

        return track;
    }

    @Override
    public void changeCamera(VECameraSettings.CAMERA_FACING_ID facing) {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera(facing);
        } else {
            VELogger.w(TAG, "No Camera capture to changeCamera(" + facing + ")");
        }
    }

    @Override
    public void changeCamera() {
        if (mCameraCapture != null) {
            mCameraCapture.switchCamera();
        } else {
            VELogger.w(TAG, "No Camera capture to changeCamera");
        }
    }


    @Override
    public VECameraSettings.CAMERA_FACING_ID getCameraFacing() {
        // Unlike most camera methods, this throws when no capture is attached instead of logging.
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to getCameraFacing");
        }

        return mCameraCapture.getCameraFacing();
    }

    @Override
    public void setScanArea(float top, float left, float right, float bottom) {
        mRecordPresenter.setScanArea(top, left, right, bottom);
    }

    @Override
    public void enableScan(boolean enable, long timeInterval) {
        mRecordPresenter.enableScan(enable, timeInterval);
    }

    /**
     * curStartPlay is not passed on; switchEffectWithTag always gets false and an empty tag.
     */
    @Override
    public int switchEffect(String sticker, int stickerId, int requestId, boolean curStartPlay) {
        return switchEffectWithTag(StringUtils.emptyIfNull(sticker), stickerId, requestId, false, "");
    }

    @Override
    public int switchEffect(String sticker) {
        return switchEffect(sticker, 0, 0, false);
    }

    @Override
    public int setComposerMode(int mode, int index) {
        return mRecordPresenter.setComposerMode(mode, index);
    }

    @Override
    public int updateComposerNode(String nodePath, String key, float value) {
        return mRecordPresenter.updateComposerNode(nodePath, key, value);
    }

    @Override
    public boolean processTouchEvent(VETouchPointer vePointer, int tag) {
        return mRecordPresenter.processTouchEvent(vePointer, tag);
    }

    @Override
    public int[] checkComposerNodeExclusion(String nodePath, String key) {
        return mRecordPresenter.checkComposerNodeExclusion(nodePath, key);
    }

    @Override
    public int[] checkComposerNodeExclusion(String nodePath, String nodeTag, String key) {
        return mRecordPresenter.checkComposerNodeExclusion(nodePath, nodeTag, key);
    }

    @Override
    public int slamProcessDoubleClickEvent(float x, float y) {
        return mRecordPresenter.slamProcessDoubleClickEvent(x, y);
    }

    @Override
    public int slamGetTextBitmap(final VERecorder.TextLayoutCallback callback) {
        // The result only confirms the callback was handed over; the text layout is produced later
        // when the presenter calls onResult.
        mRecordPresenter.slamGetTextBitmap(new FaceBeautyInvoker.OnARTextBitmapCallback() {
            @Override
            public BefTextLayoutResult onResult(String text, BefTextLayout textLayout) {
                return callback != null ? callback.onBefTextLayoutResult(text, textLayout) : null;
            }
        });
        return 0;
    }

    @Override
    public int setReshapeParam(String resPath, Map<Integer, Float> intensityDict) {
        // The resource and intensities are cached in reshapeParam, and onNativeInitCallBack
        // reapplies them after a native reinit.
        reshapeParam.setResPath(resPath);
        reshapeParam.setIntensityDict(intensityDict);
        mRecordPresenter.setReshapeParam(resPath, intensityDict);
        return 0;
    }

    @Override
    public int slamProcessPanEvent(float x, float y, float dx, float dy, float factor) {
        return mRecordPresenter.slamProcessPanEvent(x, y, dx, dy, factor);
    }

    @Override
    public int slamSetInputText(String s, int from, int end, String inputBoxId) {
        return mRecordPresenter.slamSetInputText(s, from, end, inputBoxId);
    }

    @Override
    public int slamProcessTouchEventByType(int type, float x, float y, int flags) {
        return mRecordPresenter.slamProcessTouchEventByType(type, x, y, flags);
    }

    @Override
    public int slamProcessIngestOri(double[] values, double timestamp) {
        return mRecordPresenter.slamProcessIngestOri(values, timestamp);
    }

    @Override
    public int slamProcessIngestAcc(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestAcc(x, y, z, timestamp);
    }

    @Override
    public int slamProcessIngestGra(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestGra(x, y, z, timestamp);
    }

    @Override
    public int slamProcessIngestGyr(double x, double y, double z, double timestamp) {
        return mRecordPresenter.slamProcessIngestGyr(x, y, z, timestamp);
    }

    @Override
    public int slamDeviceConfig(boolean enbaleHFGamma, boolean enbaleLFContrast, boolean isHdr, boolean enableSharpness) {
        return mRecordPresenter.slamDeviceConfig(enbaleHFGamma, enbaleLFContrast, isHdr, enableSharpness);
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean hide) {
        return mRecordPresenter.slamNotifyHideKeyBoard(hide);
    }

    @Override
    public float getFilterIntensity(String resPath) {
        return mRecordPresenter.getFilterIntensity(resPath);
    }

    @Override
    public void onSlam(boolean value) {
        // Iterates the base class's immutable snapshot and skips null entries, so listeners may
        // change during dispatch.
        for (VERecorder.SlamDetectListener2 l : slamDetectListeners.getImmutableList()) {
            if (l != null) {
                l.onSlam(value);
            }
        }
    }

    @Override
    public float getComposerNodeValue(String nodePath, String key) {
        return mRecordPresenter.getComposerNodeValue(nodePath, key);
    }

    @Override
    public void pauseEffectAudio(boolean pause) {
        mRecordPresenter.pauseEffectAudio(pause);
    }

    @Override
    public int slamGetTextLimitCount(final VERecorder.SlamTextCallback callback) {
        return mRecordPresenter.slamGetTextLimitCount(new FaceBeautyInvoker.OnARTextCountCallback() {
            @Override
            public void onResult(int count) {
                if (callback != null) {
                    callback.onLimitCountResult(count);
                }
            }
        });
    }

    @Override
    public int slamGetTextParagraphContent(final VERecorder.SlamTextCallback callback) {
        return mRecordPresenter.slamGetTextParagraphContent(new FaceBeautyInvoker.OnARTextContentCallback() {
            @Override
            public void onResult(String[] contents) {
                if (callback != null) {
                    callback.onContentResult(contents);
                }
            }
        });
    }

    @Override
    public int setComposerResourcePath(String path) {
        return mRecordPresenter.setComposerResourcePath(path);
    }

    @Override
    public int slamSetLanguage(String language) {
        return mRecordPresenter.slamSetLanguage(language);
    }

    @Override
    public void chooseAreaFromRatio34(float offset) {
        // The base class keeps the value so startRecordPreview can send it again on the next
        // preview start; the presenter call applies it now.
        super.chooseAreaFromRatio34(offset);
        mRecordPresenter.chooseAreaFromRatio34(offset);
    }

    @Override
    public void setPaddingBottomInRatio34(float bottomPadding) {
        super.setPaddingBottomInRatio34(bottomPadding);
        mRecordPresenter.setPaddingBottomInRatio34(bottomPadding);
    }

    @Override
    public void enableWaterMark(boolean enableWM) {
        super.enableWaterMark(enableWM);
        mRecordPresenter.enableWaterMark(enableWM);
    }

    /**
     * The listener is called on every result, and the size is packed into a two-element array for
     * the presenter.
     */
    @Override
    public int shotScreen(String path, final int width, int height,
                          final boolean restartPreview, final boolean hasVideoFilter,
                          Bitmap.CompressFormat format, final VERecorder.ShotScreenListener shotScreenListener) {
        RecorderCallbacks.ScreenshotCallback callback = new RecorderCallbacks.ScreenshotCallback() {
            @Override
            public void onShotScreen(int ret) {
                shotScreenListener.onShotScreen(ret);
                if (ret == 0 && restartPreview) {
                }
            }
        };
        int[] width_height = new int[2];
        width_height[0] = width;
        width_height[1] = height;
        return mRecordPresenter.shotScreen(path, width_height, hasVideoFilter, format, callback);
    }

    @Override
    public int shotScreen(String path, int width, int height,
                          boolean restartPreview, boolean hasVideoFilter, Bitmap.CompressFormat format,
                          VERecorder.ShotScreenListener listener, boolean enableHDScreenshot) {
        // enableHDScreenshot is not used; this forwards to the seven-argument version.
        return shotScreen(path, width, height, restartPreview, hasVideoFilter, format, listener);
    }

    @Override
    public int shotScreen(int outWidth,
                          int outHeight,
                          boolean restartPreview,
                          final boolean hasVideoFilter,
                          final VERecorder.ShotScreenBitmapListener shotScreenListener) {

        // Preview is restarted on error or when the caller asks for it; the listener then gets the
        // bitmap and code.
        MediaRecordPresenter.ShotScreenCallback callback = new MediaRecordPresenter.ShotScreenCallback() {
            @Override
            public void onResult(Bitmap bitmap, int errorCode) {
                if (errorCode != 0 || restartPreview) {
                    mCameraCapture.startPreview();
                }
                if (shotScreenListener != null) {
                    shotScreenListener.onShotScreen(bitmap, errorCode);
                }
            }
        };
        int ret = 0;

        // Widths up to 720 come from the presenter's current render. Larger ones, such as
        // 1080x1920, take a camera picture and render it at that size, and then this method
        // returns 0 before the result arrives.
        if (outWidth <= 720) {
            ret = mRecordPresenter.shotScreen(new int[]{outWidth, outHeight}, hasVideoFilter, callback);
        } else {
            if (mCameraCapture == null) {
                throw new IllegalStateException("No Camera capture to capture");
            }

            mCameraCapture.takePicture(outWidth, outHeight, new TECameraSettings.PictureCallback() {
                @Override
                public void onTakenFail(Exception exception) {
                    // A failed or empty camera picture is reported as code -1000 with no bitmap.
                    callback.onResult(null, -1000);
                }

                @Override
                public void onPictureTaken(TECameraFrame byteArray, TECameraBase camera) {
                    if (byteArray == null) {
                        callback.onResult(null, -1000);
                        return;
                    }
                    ImageFrame frame = VEFrameUtils.TEImageFrame2ImageFrame(byteArray);

                    MediaRecordPresenter.RenderPictureCallback callback2 = new MediaRecordPresenter.RenderPictureCallback() {
                        @Override
                        public void onImage(Bitmap bitmap) {
                            callback.onResult(bitmap, 0);
                        }
                        @Override
                        public void onResult(int errorCode, int com) {
                            // Only negative states are reported as failures; success arrives
                            // through onImage with code 0.
                            if (com < 0) {
                                callback.onResult(null, com);
                            }

                        }
                    };
                    mRecordPresenter.renderPicture(frame, outWidth, outHeight, 0, callback2);
                }
            });
        }
        return ret;
    }

    @Override
    public int shotScreen(int width, int height, boolean withFilter,
                          final VERecorder.ShotScreenBitmapListener shotScreenListener, boolean withFrame,
                          final VERecorder.ShotScreenFrameListener frameListener) {
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to capture");
        }
        MediaRecordPresenter.ShotScreenCallback callback = new MediaRecordPresenter.ShotScreenCallback() {
            @Override
            public void onResult(Bitmap bitmap, int errorCode) {
                if (shotScreenListener != null) {
                    shotScreenListener.onShotScreen(bitmap, errorCode);
                }
            }
        };
        // A frame callback is built only when filter, frame and listener are all present, yet
        // needFrame leaves out the listener check, so the presenter can be asked for a frame with
        // no frame callback.
        MediaRecordPresenter.HDScreenCallback frameCallback = withFilter && withFrame && frameListener != null
                ? new MediaRecordPresenter.HDScreenCallback() {
                    @Override
                    public void onResult(int[] pixels, int frameWidth, int frameHeight, int format) {
                        // The pixel array becomes an ARGB8 VEFrame with rotation 0 and timestamp
                        // 0, reported with code 0.
                        VEFrame frame = VEFrame.createIntArrayFrame(pixels, frameWidth, frameHeight, 0, 0L,
                                VEFrame.ETEPixelFormat.TEPixFmt_ARGB8);
                        frameListener.onShotScreen(frame, 0);
                    }
                } : null;
        boolean needFrame = withFilter && withFrame;
        return mRecordPresenter.shotHDScreen(new int[]{width, height}, withFilter, callback, needFrame, frameCallback);
    }

    @Override
    public void capture(final int renderMode, final boolean restartPreview, final boolean preventRender,
                        VERecorder.FrontLightListener lightListener, final VERecorder.PictureCaptureListener listener) {
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to capture");
        }
        // The bundle is pre-filled with facing 0 and no soft-light support, so those values stay
        // when the capture does not fill them. Facing is compared with the ordinal of
        // FACING_FRONT.
        final Bundle features = new Bundle();
        features.putInt("facing", 0);
        features.putBoolean("support_light_soft", false);
        mCameraCapture.queryFeatures(features);
        final int facing = features.getInt("facing");
        // A front camera with soft light gets torch flash for the shot, switched off in the
        // callback; a front camera without it asks lightListener to brighten the screen instead.
        if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && features.getBoolean("support_light_soft")) {
            switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH);
        } else if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && lightListener != null) {
            lightListener.increaseLight();
        }
        mCameraCapture.takePicture(new TECameraSettings.PictureCallback() {
            @Override
            public void onPictureTaken(TECameraFrame frame, TECameraBase camera) {
                if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && features.getBoolean("support_light_soft")) {
                    switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
                }
                // With no frame, the size listener gets -1 for all values, the capture listener
                // gets code -1000, and preview restarts if asked.
                if (frame == null) {
                    if (captureSizeListener != null) {
                        captureSizeListener.onResult(-1, -1, -1);
                    }
                    listener.onResult(0, -1000);
                    if (restartPreview) {
                        mCameraCapture.startPreview();
                    }
                } else {
                    // The frame is cropped to the view's aspect with its width paired to the
                    // view's height. For view 1080x1920 and frame 1440x1080, 1080*1440 <
                    // 1920*1080, so height becomes 1440*1080/1920 = 810 and the result is
                    // 1440x810. RADIO_1_1 and RADIO_ROUND make width equal height.
                    VESize size = new VESize(frame.getSize().width, frame.getSize().height);
                    if (previewRadioMode != VEPreviewRadio.RADIO_1_1.ordinal()
                            && previewRadioMode != VEPreviewRadio.RADIO_ROUND.ordinal()) {
                        if (renderView.getWidth() * size.width < renderView.getHeight() * size.height) {
                            size.height = (int) (size.width * renderView.getWidth() * 1.0f / renderView.getHeight());
                        } else if (renderView.getWidth() * size.width > renderView.getHeight() * size.height) {
                            size.width = (int) (size.height * renderView.getHeight() * 1.0f / renderView.getWidth());
                        }
                    } else {
                        size.width = size.height;
                    }
                    if (captureSizeListener != null) {
                        // The size listener and renderPicture both get height first and width
                        // second, the same swap the crop above uses.
                        captureSizeListener.onResult(0, size.height, size.width);
                    }
                    ImageFrame imageFrame = VEFrameUtils.TEImageFrame2ImageFrame(frame);
                    final VEFrame veFrame = VEFrameUtils.TEImageFrame2VEFrame(frame);
                    mRecordPresenter.renderPicture(imageFrame, size.height, size.width, renderMode,
                            new MediaRecordPresenter.RenderPictureCallback() {
                        boolean failed;

                        @Override
                        public void onImage(Bitmap bitmap) {
                            if (listener != null) {
                                listener.onImage(bitmap, veFrame);
                            }
                        }

                        @Override
                        public void onResult(int errorCode, int state) {
                            if (listener != null) {
                                listener.onResult(errorCode, state);
                            }
                            // A negative state always restarts preview. Otherwise preview restarts
                            // only if asked, and mPreventTextureRender is set to the caller's
                            // preventRender first.
                            if (state < 0) {
                                this.failed = true;
                                mCameraCapture.startPreview();
                            } else if (restartPreview) {
                                mPreventTextureRender = preventRender;
                                mCameraCapture.startPreview();
                            }
                        }
                    });
                }
            }

            @Override
            public void onTakenFail(Exception exception) {
                // A failed capture is reported like an empty frame: -1 sizes, code -1000 and an
                // optional preview restart.
                if (captureSizeListener != null) {
                    captureSizeListener.onResult(-1, -1, -1);
                }
                listener.onResult(0, -1000);
                if (restartPreview) {
                    mCameraCapture.startPreview();
                }
            }
        });
    }

    /**
     * Same flow as the other capture, except the picture is taken and rendered at the given width
     * and height with no crop, and the size listener gets the requested size even on failure.
     */
    @Override
    public void capture(final int width, final int height, final int renderMode, final boolean restartPreview,
                        final boolean preventRender, VERecorder.FrontLightListener lightListener,
                        final VERecorder.PictureCaptureListener listener) {
        if (mCameraCapture == null) {
            throw new IllegalStateException("No Camera capture to capture");
        }
        final Bundle features = new Bundle();
        features.putInt("facing", 0);
        features.putBoolean("support_light_soft", false);
        mCameraCapture.queryFeatures(features);
        final int facing = features.getInt("facing");
        if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && features.getBoolean("support_light_soft")) {
            switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH);
        } else if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && lightListener != null) {
            lightListener.increaseLight();
        }
        mCameraCapture.takePicture(width, height, new TECameraSettings.PictureCallback() {
            @Override
            public void onPictureTaken(TECameraFrame frame, TECameraBase camera) {
                if (facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && features.getBoolean("support_light_soft")) {
                    switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
                }
                if (frame == null) {
                    if (captureSizeListener != null) {
                        captureSizeListener.onResult(-1, width, height);
                    }
                    listener.onResult(0, -1000);
                    if (restartPreview) {
                        mCameraCapture.startPreview();
                    }
                } else {
                    if (captureSizeListener != null) {
                        captureSizeListener.onResult(0, width, height);
                    }
                    ImageFrame imageFrame = VEFrameUtils.TEImageFrame2ImageFrame(frame);
                    final VEFrame veFrame = VEFrameUtils.TEImageFrame2VEFrame(frame);
                    mRecordPresenter.renderPicture(imageFrame, width, height, renderMode, new MediaRecordPresenter.RenderPictureCallback() {
                        boolean failed;

                        @Override
                        public void onImage(Bitmap bitmap) {
                            if (listener != null) {
                                listener.onImage(bitmap, veFrame);
                            }
                        }

                        @Override
                        public void onResult(int errorCode, int state) {
                            if (listener != null) {
                                listener.onResult(errorCode, state);
                            }
                            if (state < 0) {
                                this.failed = true;
                                mCameraCapture.startPreview();
                            } else if (restartPreview) {
                                mPreventTextureRender = preventRender;
                                mCameraCapture.startPreview();
                            }
                        }
                    });
                }
            }

            @Override
            public void onTakenFail(Exception exception) {
                if (captureSizeListener != null) {
                    captureSizeListener.onResult(-1, width, height);
                }
                listener.onResult(0, -1000);
                if (restartPreview) {
                    mCameraCapture.startPreview();
                }
            }
        });
    }

    @Override
    public void startPreview(Surface surface) {
        // Synchronous preview: runTask calls run inline from now on, and the camera opens before
        // native preview setup on the caller's thread.
        asyncMode = false;
        openCamera();
        startRecordPreview(surface);
    }

    @Override
    public void startPreviewAsync(final Surface surface, final VEListener.OnDoneListener listener) {
        // Preview setup is queued and the camera opens at once, so the two overlap; the listener
        // gets startRecordPreview's return code.
        asyncMode = true;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecordPreview(surface);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
        openCamera();
    }

    /**
     * Synchronized with the other lifecycle methods. It initialises the native player if needed,
     * configures it from the cached settings, starts playback and moves to status 2. It returns
     * the startPlay code, -108 when native init fails, or -105 when the status is not 1 after
     * init.
     */
    public synchronized int startRecordPreview(Surface surface) {
        nativeInitStartTime = System.currentTimeMillis();

        VEListener.VERecorderStateListener listener = veListener;
        // Info 1020 is sent before any native init, while the resource manager can still be
        // swapped through changeResManager.
        if (listener != null && listener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) listener).onInfo(
                    1020,
                    0,
                    "\u5728\u8fd9\u91cc\u53ef\u4ee5\u66f4\u6362ResManager");
        }

        // From status 0 it releases (a no-op at 0) and initialises, so a preview stopped with a
        // ratio set is rebuilt here.
        if (mCurRecordStatus == 0) {
            releaseInteralRecorder();
            int ret = initInternalRecorder();
            if (ret != 0) {
                VELogger.e(TAG, "nativeInitFaceBeautyPlay error: " + ret);
                return -108;
            }
        }
        // A preview already running is not restarted, but a new surface is switched in: a view
        // that brings a new surface while at status 2 only gets changeSurface.
        if (mCurRecordStatus != 1) {
            VELogger.e(TAG, "startRecordPreview statue error: " + mCurRecordStatus);
            if (this.surface != surface) {
                changeSurface(surface);
                this.surface = surface;
            }
            return -105;
        }

        this.surface = surface;
        resetFrameState();
        mRecordPresenter.setStickerRequestCallback(stickerRequestCallback);
        mRecordPresenter.changePreviewRadioMode(previewRadioMode);
        mRecordPresenter.chooseAreaFromRatio34(areaRatio34);
        mRecordPresenter.setPaddingBottomInRatio34(paddingBottomRatio34);
        mRecordPresenter.enablePBO(pboEnabled);

        VESize videoRes = videoEncodeSettings.getVideoRes();

        // A valid output size that differs from the encoder resolution is sent to the presenter,
        // and the width and height of the VESize from getVideoRes are overwritten with it.
        if (videoOutputSize.isValid() && !videoRes.equals(videoOutputSize)) {
            mRecordPresenter.changeOutputVideoSize(videoOutputSize.width, videoOutputSize.height);
            videoRes.width = videoOutputSize.width;
            videoRes.height = videoOutputSize.height;
        }

        if (recordMode == VERecordMode.DUET) {
            mRecordPresenter.initDuet(duetParam.getDuetVideoPath(),
                    duetParam.getDuetAudioPath(),
                    duetParam.getXInPercent(),
                    duetParam.getYInPercent(),
                    duetParam.getAlpha(),
                    duetParam.getIsFitMode(),
                    duetParam.getEnableV2());
        } else if (recordMode == VERecordMode.REACTION) {
            mRecordPresenter.initReaction(appContext,
                    reactionParam.getReactVideoPath(),
                    reactionParam.getReactAudioPath());
        } else {
            mRecordPresenter.setMusicPath(musicPath)
                    .setAudioLoop(musicLoopMode == 1)
                    .setMusicTime(musicTime, 0);
        }
        mRecordPresenter.setEffectBuildChainType(1);
        mRecordPresenter.setDetectionMode(recorderConfig.isAsyncDetection());
        mRecordPresenter.setNativeInitListener(this);
        mRecordPresenter.setRunningErrorCallback(this);
        mRecordPresenter.setCameraFirstFrameOptimize(recorderConfig.isOptFirstFrame());
        mRecordPresenter.setSharedTextureStatus(recorderConfig.isEGLImageEnable());
        mRecordPresenter.forceFirstFrameHasEffect(forceFirstFrameEffect);
        mRecordPresenter.addSlamDetectListener(this);
        mRecordPresenter.enable3buffer(recorderConfig.is3bufferEnable());
        mRecordPresenter.enablePreloadEffectRes(recorderConfig.isPreloadEffectResEnabled());
        mRecordPresenter.setEffectAlgorithmRequirement(recorderConfig.getEffectAlgorithmRequirement());
        mRecordPresenter.enableEffectRT(recorderConfig.isEffectRTEnable());
        mRecordPresenter.enableClearColorAfterRender(previewRatioSet);
        int ret;
        // With no surface the presenter gets the view's size, or -1 for both when there is no
        // view.
        if (surface != null) {
            ret = mRecordPresenter.startPlay(surface, Build.DEVICE);
        } else {
            int w = renderView != null ? renderView.getWidth() : -1;
            int h = renderView != null ? renderView.getHeight() : -1;
            ret = mRecordPresenter.startPlay(w, h);
        }
        if (ret != 0) {
            VELogger.e(TAG, "nativeStartPlay error: " + ret);
        }

        MonitorUtils.perfLong(0,
                "te_record_start_preview_ret", ret);
        if (previewListener != null) {
            previewListener.onPreviewResult(ret, "nativeStartPlay error: " + ret);
        }

        // The status becomes 2 even if startPlay failed; the failure reaches the caller only
        // through the return value and previewListener.
        mCurRecordStatus = 2;
        mRecordPresenter.initRecord(appContext, getAudioType(false), this);

        // If segments were restored before preview, the presenter is asked to reload that many
        // from the segment directory; the total is rebuilt only when that works.
        synchronized (restoreLock) {
            if (!recordSegments.isEmpty()) {
                int restoreRet = mRecordPresenter.tryRestore(recordSegments.size(), mRecordDirPath);
                if (restoreRet != 0) {
                    VELogger.e(TAG, "tryRestore ret: " + restoreRet);
                } else {
                    mTotalRecordingTime = RecordSegment.calculateRealTime(recordSegments);
                }
            }
        }
        return ret;
    }

    @Override
    public int switchEffectWithTag(String sticker, int stickerId, int requestId, boolean curStartPlay, String extraInfo) {
        // The sticker settings are cached so onNativeInitCallBack can reapply the same sticker
        // after a native reinit; a null path is sent to the presenter as an empty string.
        stickerParam.setResPath(sticker);
        stickerParam.setRequestId(requestId);
        stickerParam.setStickerId(stickerId);
        stickerParam.setStickerTag(extraInfo);
        stickerParam.setNeedReload(curStartPlay);
        return this.mRecordPresenter.setStickerPathWithTag(StringUtils.emptyIfNull(sticker), stickerId, requestId, curStartPlay, extraInfo);
    }


    @Override
    public int switchEffectWithTagSync(String sticker, int stickerId, int requestId,
                                       String extraInfo,
                                       String[] keys, float[] values) {
        // Cached like switchEffectWithTag except that the reload flag is left as it was; the keys
        // and values go straight to the presenter.
        stickerParam.setResPath(sticker);
        stickerParam.setRequestId(requestId);
        stickerParam.setStickerId(stickerId);
        stickerParam.setStickerTag(extraInfo);
        return this.mRecordPresenter.setStickerPathWithTagSync(StringUtils.emptyIfNull(sticker), stickerId, requestId,
                extraInfo, keys, values);
    }

    @Override
    public int setFilterNew(String filterPath, float positionPercent) {
        // One path is cached for both sides with position 1, so a replay in onNativeInitCallBack
        // with effect V3 on sends the same filter for left and right. A null or empty path is sent
        // to the presenter as an empty string.
        filterParam.setLeftResPath(filterPath);
        filterParam.setRightResPath(filterPath);
        filterParam.setIntensity(positionPercent);
        filterParam.setRightIntensity(positionPercent);
        filterParam.setUseFilterResIntensity(false);
        filterParam.setPosition(1f);
        if(TextUtils.isEmpty(filterPath)) {
            filterPath="";
        }
        mRecordPresenter.setFilterNew(filterPath, positionPercent);
        return 0;
    }

    @Override
    public int setFilter(String filterPath, float intensity, boolean useFilterResIntensity) {
        filterParam.setLeftResPath(filterPath);
        filterParam.setIntensity(intensity);
        filterParam.setRightIntensity(intensity);
        filterParam.setUseFilterResIntensity(useFilterResIntensity);
        if (TextUtils.isEmpty(filterPath)) {
            mRecordPresenter.setFilter("");
        } else {
            mRecordPresenter.setFilter(filterPath);
            // Intensity is applied only between 0 and 1 and when the resource's own intensity is
            // not used; 1.5, or any value with useFilterResIntensity true, leaves the filter's
            // default.
            if (intensity >= 0 && intensity <= 1 && !useFilterResIntensity) {
                mRecordPresenter.setFilterIntensity(intensity);
            }
        }
        return 0;
    }

    @Override
    public void setFilter(String leftPath, String rightPath, float centralPercentPosition) {
        // A two-filter split at the given position; the resource intensities are marked for use,
        // and null paths become empty strings.
        filterParam.setLeftResPath(leftPath);
        filterParam.setRightResPath(rightPath);
        filterParam.setPosition(centralPercentPosition);
        filterParam.setUseFilterResIntensity(true);
        mRecordPresenter.setFilter(StringUtils.emptyIfNull(leftPath)
                , StringUtils.emptyIfNull(rightPath)
                , centralPercentPosition);
    }

    @Override
    public void setFilterNew(String leftPath, String rightPath, float centralPercentPosition, float intensity1, float intensity2) {
        filterParam.setLeftResPath(leftPath);
        filterParam.setRightResPath(rightPath);
        filterParam.setPosition(centralPercentPosition);
        filterParam.setIntensity(intensity1);
        filterParam.setRightIntensity(intensity2);
        filterParam.setUseFilterResIntensity(true);
        // Marks effect V3 so onNativeInitCallBack replays the filter through setFilterNew instead
        // of setFilter.
        filterParam.setmUseEffectV3(true);
        mRecordPresenter.setFilterNew(StringUtils.emptyIfNull(leftPath)
                , StringUtils.emptyIfNull(rightPath)
                , centralPercentPosition
                , intensity1, intensity2);
    }

    @Override
    public int setVEEffectParams(VEEffectParams params) {

        return mRecordPresenter.setVEEffectParams(params);
    }

    @Override
    public int setSkinTone(String resPath) {
        return mRecordPresenter.setSkinTone(StringUtils.emptyIfNull(resPath));
    }

    @Override
    public int setSkinToneIntensity(float intensity) {
        return mRecordPresenter.setSkinToneIntensity(intensity);
    }

    @Override
    public int setMaleMakeupState(boolean enable) {
        return mRecordPresenter.setMaleMakeupState(enable);
    }

    @Override
    public int setComposerNodes(String[] nodes, int totalTime) {
        return mRecordPresenter.setComposerNodes(nodes , totalTime);
    }

    @Override
    public int appendComposerNodes(String[] nodes, int totalTime) {
        return mRecordPresenter.appendComposerNodes(nodes, totalTime);
    }

    @Override
    public int removeComposerNodes(String[] nodes, int totalTime) {
        return mRecordPresenter.removeComposerNodes(nodes,totalTime);
    }

    @Override
    public int replaceComposerNodes(String[] srcNodes, int srcCount, String[] dstNodes, int dstCount) {
        return mRecordPresenter.replaceComposerNodes(srcNodes, srcCount, dstNodes, dstCount);
    }

    @Override
    public int reloadComposerNodes(String[] tags, int totalTime) {
        return mRecordPresenter.reloadComposerNodes(tags,totalTime);
    }

    @Override
    public void setMusicNodes(String nodes) {
        mRecordPresenter.setMusicNodes(nodes);
    }

    @Override
    public void updateRotation(float x, float y, float z) {
        mRecordPresenter.updateRotation(x,y,z);
    }

    @Override
    public int changeSurface(Surface surface) {
        // After the swap the presenter's mode-change state is set to 2.
        int ret =  mRecordPresenter.changeSurface(surface);
        mRecordPresenter.setModeChangeState(2);
        return ret;
    }

    @Override
    public void surfaceCreated(Surface surface) {
        // The surface is stored and the destroyed flag cleared. Preview starts asynchronously only
        // if preSurfaceCreated has not started it.
        this.surface = surface;
        surfaceDestroyed = false;
        if (!surfaceReady) {
            startPreviewAsync(surface, null);
        }
    }

    @Override
    public void surfaceChanged(final Surface surface, int format, int width, int height) {
        // Acts when the view reports a real change or on the first change after preSurfaceCreated;
        // clearing surfaceReady means later calls depend only on the view's flag.
        if ((renderView != null && renderView.isSurfaceChanged()) || surfaceReady) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    changeSurface(surface);
                }
            });
            surfaceReady = false;
        }
    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        // Preview stop is queued and the flags updated, so onDestroy does not stop again and the
        // next surfaceCreated starts preview.
        stopPreviewAsync(null);
        surfaceDestroyed = true;
        surfaceReady = false;
    }

    @Override
    public int setFaceReshape(String resPath, float eyeIntensity, float cheekIntensity) {
        // Cached in reshapeParam for replay after native reinit; null paths go to the presenter as
        // empty strings.
        reshapeParam.setResPath(resPath);
        reshapeParam.setEyeIntensity(eyeIntensity);
        reshapeParam.setCheekIntensity(cheekIntensity);
        this.mRecordPresenter.setReshape(StringUtils.emptyIfNull(resPath), eyeIntensity, cheekIntensity);
        return 0;
    }

    @Override
    public int setFaceMakeUp(String resPath, float lipStickIntensity, float blusherIntensity) {
        // Cached in faceMakeupParam; onNativeInitCallBack reapplies these values and, when the
        // path is set, the nasolabial and pouch intensities.
        faceMakeupParam.setResPath(resPath);
        faceMakeupParam.setLipStickIntensity(lipStickIntensity);
        faceMakeupParam.setBlusherIntensity(blusherIntensity);
        this.mRecordPresenter.setFaceMakeUp(StringUtils.emptyIfNull(resPath), lipStickIntensity, blusherIntensity);
        return 0;
    }

    @Override
    public int setFaceMakeUp(String resPath) {
        faceMakeupParam.setResPath(resPath);
        mRecordPresenter.setFaceMakeUp(StringUtils.emptyIfNull(resPath));
        return 0;
    }

    @Override
    public int animateImageToPreview(String image, String param) {
        return mRecordPresenter.animateImageToPreview(image, param);
    }

    @Override
    public void enableFaceExtInfo(int type) {
        this.mRecordPresenter.enableFaceExtInfo(type);
    }

    @Override
    public int enableLandMarkGps(boolean enable) {
        return this.mRecordPresenter.enableLandMarkGps(enable);
    }

    @Override
    public void addLandMarkDetectListener(LandMarkDetectListener listener) {
        mRecordPresenter.addLandMarkDetectListener(listener);
    }

    @Override
    public void removeLandMarkDetectListener(LandMarkDetectListener listener) {
        mRecordPresenter.removeLandMarkDetectListener(listener);
    }

    @Override
    public void clearLandMarkDetectListener() {
        mRecordPresenter.clearLandMarkDetectListener();
    }

    @Override
    public void enableFaceBeautifyDetect(int type) {
        this.mRecordPresenter.enableFaceBeautifyDetect(type);
    }

    @Override
    public void enableSkeletonDetect(boolean enable) {
        mRecordPresenter.enableSkeletonDetect(enable);
    }

    @Override
    public void clearSticker() {
        this.mRecordPresenter.removeSticker();
    }

    @Override
    public void addSticker(Bitmap bitmap, int width, int height) {
        mRecordPresenter.setSticker(bitmap, width, height);
    }

    @Override
    public void setRenderCacheString(String key, String value) {
        this.mRecordPresenter.setRenderCacheString(key, value);
    }

    @Override
    public void setRenderCacheTexture(String key, String texPath) {
        this.mRecordPresenter.setRenderCacheTexture(key, texPath);
    }

    @Override
    public void enableEffect(boolean enable) {
        this.mRecordPresenter.enableEffect(enable);
    }

    @Override
    public void useMusic(final boolean useMusic) {
        // musicEnabled updates at once, but the presenter call goes through runTask and may still
        // be queued in async mode.
        musicEnabled = useMusic;
        runTask(new Runnable() {
            @Override
            public void run() {
                mRecordPresenter.setUseMusic(useMusic ? 1 : 0);
            }
        });
    }

    @Override
    public void enableAudio(final boolean enable) {
        runTask(new Runnable() {
            @Override
            public void run() {
                mRecordPresenter.enableAudio(enable ? 1 : 0);
            }
        });
    }

    @Override
    public void startAudioRecorder() {
        mRecordPresenter.startAudioRecorder();
    }

    @Override
    public void stopAudioRecorder() {
        mRecordPresenter.stopAudioRecorder();
    }

    @Override
    public void stopRecordAsync(final VEListener.OnDoneListener listener) {
        // Always runs on the executor whatever asyncMode is; the listener gets stopRecord's return
        // code.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int ret = stopRecord();
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public void concatAsync(final String inputFile1, final String inputFile2,
                            final int videoCacheTime, final String outputFile, final String logoFile,
                            final VEListener.OnDoneListener listener, final int gopFlags) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                // Refused with -105 while recording or when the native player is released; unlike
                // concat, it does not stop an active recording first.
                if (mCurRecordStatus == 3 || mCurRecordStatus == 0) {
                    if (listener != null) {
                        listener.onDone(-105);
                    }
                    return;
                }
                int ret = mRecordPresenter.concat(inputFile1, inputFile2,
                        videoCacheTime, outputFile, logoFile, videoEncodeSettings.isOptRemuxWithCopy(), gopFlags);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
    }

    @Override
    public int concat(String inputFile1, String inputFile2,
                      int videoCacheTime, String outputFile, String logoFile) {
        // -1 is passed as the GOP flags.
        return concat(inputFile1, inputFile2, videoCacheTime, outputFile, logoFile, -1);
    }

    @Override
    public int concat(String inputFile1, String inputFile2,
                      int videoCacheTime, String outputFile, String logoFile,
                      int gopFlags) {
        // An active recording is stopped first so its segment is included; status 0 then returns
        // -105.
        if (mCurRecordStatus == 3) {
            stopRecord();
        }

        if (mCurRecordStatus == 0) {
            return -105;
        }
        return mRecordPresenter.concat(inputFile1,
                inputFile2,
                videoCacheTime,
                outputFile,
                logoFile,
                videoEncodeSettings.isOptRemuxWithCopy(),
                gopFlags);
    }

    @Override
    public void setStickerRequestCallback(final IStickerRequestCallback requestCallback) {
        stickerRequestCallback = requestCallback;
    }

    @Override
    public int setBeautyFace(int type, String path) {
        beautyParam.setType(type);
        beautyParam.setResPath(path);
        this.mRecordPresenter.setBeautyFace(type, path);
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float smoothIntensity, float whiteIntensity) {
        beautyParam.setSmoothIntensity(smoothIntensity);
        beautyParam.setWhiteIntensity(whiteIntensity);
        this.mRecordPresenter.setBeautyFace(smoothIntensity, whiteIntensity);
        return 0;
    }

    @Override
    public void setFocus(float x, float y) {
        // Without a view the size is 0x0 and goes to the focus builder as it is.
        int w = renderView != null ? renderView.getWidth() : 0;
        int h = renderView != null ? renderView.getHeight() : 0;
        setFocus(x, y, w, h);
    }

    @Override
    public void setFocus(VEFocusSetting setting) {
        if (mCameraCapture != null) {
            mCameraCapture.focusAtPoint(setting);
        } else {
            VELogger.w(TAG, "no Camera capture to setFocus");
        }
    }

    @Override
    public void setFocus(float x, float y, int previewViewWidth, int previewViewHeight) {
        // The coordinates are cut to int and the display density added, so focus areas can be
        // sized in density-independent units.
        setFocus(new VEFocusSetting.Builder((int) x, (int) y, previewViewWidth, previewViewHeight,
                appContext.getResources().getDisplayMetrics().density).build());
    }

    @Override
    public void setFocusWithFaceDetect(VEFocusSetting setting) {

        // Each call re-arms detection with three skipped results and a new setting; only the first
        // call registers a listener, so repeated calls do not stack listeners.
        mUseFaceDetectFocus = true;
        mFocusFaceDetectCount = 3;
        mVEFocusSetting = setting;

        if (focusFaceListener == null) {
            focusFaceListener = new VERecorder.FaceInfoListener() {
                @Override
                public void onResult(FaceAttributeResult attr, FaceDetectResult face) {
                    if (mUseFaceDetectFocus) {
                        if (mFocusFaceDetectCount != 0) {
                            mFocusFaceDetectCount--;
                            return;
                        }

                        float x,y;
                        if (face != null && face.getInfo() != null) {
                            int tmp1 = face.getInfo()[0].getRect().centerX();
                            int tmp2 = face.getInfo()[0].getRect().centerY();

                            // Same scaling as setFocusWithFaceDetect(): x by preview height, y by
                            // preview width, so centre (360, 640) on a 1280x720 preview in a
                            // 1080x1920 view gives (540, 960).
                            x = (float) (tmp1 * 1. / mPreviewSize.height) * getRenderView().getWidth();
                            y = (float) (tmp2 * 1. / mPreviewSize.width) * getRenderView().getHeight();
                            mVEFocusSetting.setX((int) x);
                            mVEFocusSetting.setY((int) y);
                            setFocus(mVEFocusSetting);
                            // The optional face-focus-point callback gets the float coordinates,
                            // the camera gets the int-cut ones.
                            if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                                mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(x,y);
                            }
                        } else {
                            x = getRenderView().getWidth() / 2f;
                            y = getRenderView().getHeight() / 2f;
                            mVEFocusSetting.setX((int) x);
                            mVEFocusSetting.setY((int) y);
                            setFocus(mVEFocusSetting);
                            if (mVEFocusSetting.getCameraFaceFocusPoint() != null) {
                                mVEFocusSetting.getCameraFaceFocusPoint().focusPoint(x,y);
                            }
                        }
                        // Disarmed after one focus; the listener stays registered and ignores
                        // results until the next call.
                        mUseFaceDetectFocus = false;
                    }
                }
            };
            regFaceInfoCallback(focusFaceListener);
        }
    }

    @Override
    public void setCaptureMirror(boolean mirror) {
        this.mRecordPresenter.setCaptureMirror(mirror);
    }

    @Override
    public void setCaptureResize(boolean enable, int[] srcSize, int[] dstSize) {
        mRecordPresenter.setCaptureResize(enable, srcSize, dstSize);
    }

    @Override
    public void setPreviewRotation(int rotation) {
        this.mRecordPresenter.setPreviewRotation(rotation);
    }

    @Override
    public int processTouchEvent(float x, float y) {
        return this.mRecordPresenter.processTouchEvent(x, y);
    }

    @Override
    public int slamProcessScaleEvent(float x, float factor) {
        return this.mRecordPresenter.slamProcessScaleEvent(x, factor);
    }

    @Override
    public int slamProcessRotationEvent(float x, float rotation) {
        return this.mRecordPresenter.slamProcessRotationEvent(x, rotation);
    }

    @Override
    public void enableSmartBeauty(boolean enable) {
        this.mRecordPresenter.enableSmartBeauty(enable);
    }

    @Override
    public void enableSceneRecognition(boolean enable) {
        this.mRecordPresenter.enableSceneRecognition(enable);
    }

    @Override
    public void enableStickerRecognition(boolean enable) {
        this.mRecordPresenter.enableStickerRecognition(enable);
    }

    @Override
    public void startRecordAsync(final float speedRatio, final VEListener.OnDoneListener listener) {
        // Always queued on the executor; the listener gets startRecord's return code.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                int ret = startRecord(speedRatio);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });

    }

    /**
     * Needs encode settings (-108 otherwise) and status 2 (-105 otherwise). It sets status 3, sets
     * up audio, quality, watermark and encoder, starts native recording and turns on end-time
     * caching. The status stays 3 even when the native start fails, so stopRecord still accepts
     * the call.
     */
    @Override
    public synchronized int startRecord(float speedRatio) {
        int ret;
        if (videoEncodeSettings == null) {
            return -108;
        }

        if (mCurRecordStatus != 2) {
            VELogger.e(TAG, "nativeStartRecord called in a invalid state: " + mCurRecordStatus +
                    "should be : 2");
            return -105;
        }

        mCurRecordStatus = 3;
        // Passing true makes getAudioType return a nonzero track even when the init config turned
        // audio recording off.
        mRecordPresenter.changeAudioRecord(appContext, getAudioType(true), this);
        float speed = speedRatio;
        speedFactor = speed;
        // The music start is offset by the time already recorded, so background music continues
        // from where the last segment ended.
        mRecordPresenter.setMusicTime(musicTime, mTotalRecordingTime);

        if (videoEncodeSettings.getBitrateMode() == VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
            int swCRF = videoEncodeSettings.getSwCRF();
            // CRF is held at 12 or more: 8 becomes 12 and 18 stays 18. Other modes send the
            // software QP unchanged.
            int crf = swCRF >= 12 ? swCRF : 12;
            this.mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF.ordinal(), crf);
        } else {
            int swQP = videoEncodeSettings.getSwQP();
            this.mRecordPresenter.setVideoQuality(VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_QP.ordinal(), swQP);
        }
        // The bitrate is sent as a fraction of 4,194,304 (1024*1024*4): 4,194,304 gives 1.0 and
        // 8,000,000 gives about 1.91.
        final float BPS_SCALE = 1024 * 1024 * 4.f;
        float bpsRatio = videoEncodeSettings.getBps() / BPS_SCALE;
        // Main profile maps to 2, high to 8, anything else to 1.
        int profile = videoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_MAIN.ordinal() ? 2
                : videoEncodeSettings.getEncodeProfile() == VEVideoEncodeSettings.ENCODE_PROFILE.ENCODE_PROFILE_HIGH.ordinal() ? 8 : 1;

        mRecordPresenter.enableWaterMark(waterMarkEnabled);
        // The watermark from setWaterMark is applied again before every segment, from bitmap or
        // image paths.
        if (waterMarkParam != null) {
            if (waterMarkParam.waterMarkBitmap == null) {
                mRecordPresenter.setWaterMark(waterMarkParam.images, waterMarkParam.width, waterMarkParam.height,
                        waterMarkParam.xOffset, waterMarkParam.yOffset, waterMarkParam.position.ordinal(), waterMarkParam.interval,waterMarkParam.rotation);
            } else {
                mRecordPresenter.setWaterMark(waterMarkParam.waterMarkBitmap, waterMarkParam.width, waterMarkParam.height,
                        waterMarkParam.xOffset, waterMarkParam.yOffset, waterMarkParam.position.ordinal(), waterMarkParam.interval,waterMarkParam.rotation);
            }
        }

        bindAudioRecordState(audioRecordStateListener);
        // Software encoding is requested when the settings say hardware encoding is not supported.
        ret = mRecordPresenter.startRecord(speed, !videoEncodeSettings.isSupportHwEnc(), bpsRatio, 1, profile, false,
                videoEncodeSettings.getDescription(), videoEncodeSettings.getComment());

        if (ret != 0) {
            VELogger.e(TAG, "nativeStartRecord error: " + ret);
        }

        MonitorUtils.perfLong(0,
                "te_record_start_record_ret", ret);
        synchronized (mLock) {
            // From 0 on, getCachedEndFrameTime reads the live end time, so getEndFrameTime
            // includes the running segment.
            cachedEndFrameTime = 0;
        }
        return ret;
    }

    @Override
    public void setVolume(VEVolumeParam volumeParam) {
        // A background volume of -1 or less leaves the music volume unchanged; the system volume
        // boost is always applied.
        if (volumeParam.bgmPlayVolume > -1.0f) {
            mRecordPresenter.setMusicVolume(volumeParam.bgmPlayVolume);
        }
        mRecordPresenter.enhanceSysVolume(volumeParam.enhanceSysPlayVolume);
    }

    @Override
    public int setRecordBGM(final String bgmPath, final long bgmStart, final long bgmEnd, final int bgmLoopMode) {
        // Returns 0 at once while the work goes through runTask. The task is refused during
        // recording, stores the music in the base class, then gives the presenter path, loop mode
        // and a start offset by the recorded total.
        runTask(new Runnable() {
            @Override
            public void run() {
                synchronized (VERecorderImpl.this) {
                    if (mCurRecordStatus == 3) {
                        VELogger.e(TAG, "setRecordBGM could not be executed in state: " + mCurRecordStatus);
                        return;
                    }
                    VERecorderImpl.super.setRecordBGM(bgmPath, bgmStart, bgmEnd, bgmLoopMode);
                    mRecordPresenter.setMusicPath(bgmPath).setAudioLoop(musicLoopMode == 1)
                            .setMusicTime(musicTime, mTotalRecordingTime);
                    mRecordPresenter.changeAudioRecord(appContext, getAudioType(false), VERecorderImpl.this);
                }
            }
        });
        return 0;
    }

    @Override
    public void setCustomVideoBg(final String bgResPath, final String videoPath, final String audioPath) {
        VELogger.i(TAG, "setCustomVideoBg: videoPath = " + videoPath + ", audioPath = " + audioPath
                + ", mVERecordMode = " + recordMode);
        // Does nothing unless the mode is already CUSTOM_VIDEO_BG or a video path is given, so a
        // null call in default mode has no effect.
        if (recordMode == VERecordMode.CUSTOM_VIDEO_BG || !TextUtils.isEmpty(videoPath)) {
            runTask(new Runnable() {
                @Override
                public void run() {
                    synchronized (VERecorderImpl.this) {
                        VELogger.i(TAG, "setCustomVideoBg: doing... ");
                        if (mCurRecordStatus == 3) {
                            VELogger.e(TAG, "setCustomVideoBg could not be executed in recording mode: "
                                    + mCurRecordStatus);
                            return;
                        }
                        // A non-empty path selects CUSTOM_VIDEO_BG and an empty one goes back to
                        // DEFAULT, so getAudioType and later calls see the new mode.
                        recordMode = !TextUtils.isEmpty(videoPath) ? VERecordMode.CUSTOM_VIDEO_BG : VERecordMode.DEFAULT;
                        mRecordPresenter.setCustomVideoBg(appContext, bgResPath, videoPath, audioPath);
                    }
                }
            });
        }
    }

    @Override
    public int tryRestore(List<VERecordSegment> segments, String bgmPath, int bgmStart, int bgmLoopMode) {
        // Holds restoreLock so startRecordPreview cannot restore in between. The segment list is
        // replaced and the total rebuilt before the presenter reloads that many segments from the
        // segment directory.
        synchronized (restoreLock) {
            // The end time passed is the stored musicEndTime, not a new value; in async mode the
            // BGM update is queued and may run after the restore below.
            setRecordBGM(bgmPath, bgmStart, musicEndTime, bgmLoopMode);
            recordSegments.clear();
            recordSegments.addAll(segments);
            mTotalRecordingTime = RecordSegment.calculateRealTime(recordSegments);
            return mRecordPresenter.tryRestore(segments.size(), mRecordDirPath);
        }
    }

    @Override
    public void tryRestoreAsync(final List<VERecordSegment> segments, String bgmPath, int bgmStart, int bgmLoopMode,
                                final VEListener.OnDoneListener listener) {
        // Forcing async mode makes setRecordBGM's runTask queue behind the restore task, so the
        // restore runs first and the music settings follow in that order.
        asyncMode = true;
        executor.submit(new Runnable() {
            @Override
            public void run() {
                recordSegments.clear();
                recordSegments.addAll(segments);
                mTotalRecordingTime = RecordSegment.calculateRealTime(recordSegments);
                int ret = mRecordPresenter.tryRestore(segments.size(), mRecordDirPath);
                if (listener != null) {
                    listener.onDone(ret);
                }
            }
        });
        setRecordBGM(bgmPath, bgmStart, musicEndTime, bgmLoopMode);
    }

    @Override
    public void setPreviewRatio(int mode, float ratio, VESize previewSize, VESize renderSize) {
        // Marking the ratio as set also makes stopRecordPreview release the native player, so the
        // next preview start rebuilds it with this size.
        previewRadioMode = mode;
        previewRatioSet = true;
        // A valid render size is stored with width and height swapped, as initInternalRecorder
        // expects: 720x1280 becomes 1280x720.
        if (renderSize.isValid()) {
            previewRatioSize.width = renderSize.height;
            previewRatioSize.height = renderSize.width;
        }
        if (cameraSettings != null) {
            // Without camera settings only the fields above change. A ratio of 0 or less switches
            // the presenter's preview mode and output size; a positive ratio asks the capture,
            // cast to VECameraCapture, for a new preview size and keeps it only if one comes back.
            if (ratio <= 0) {
                mRecordPresenter.changePreviewRadioMode(mode);
                if (videoOutputSize.isValid()) {
                    mRecordPresenter.changeOutputVideoSize(videoOutputSize.width, videoOutputSize.height);
                } else {
                    VELogger.e(TAG, "mVideoOutputSize is not valid: " + videoOutputSize.toString());
                }
            } else {
                VESize newPreviewSize = ((VECameraCapture) mCameraCapture).setPreviewRatio(ratio, previewSize);
                if (newPreviewSize != null) {
                    mPreviewSize = newPreviewSize;
                }
            }
        }
    }

    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoSettings,
                    VEAudioEncodeSettings audioSettings, String segmentDirPath, String modelDirPath) {
        // The render size in the init parameters is taken from the camera's preview size.
        return init(cameraSettings, videoSettings, audioSettings,
                new RecordInitParam.Builder().setRenderSize(cameraSettings.getPreviewSize()).build(),
                segmentDirPath, modelDirPath);
    }

    @Override
    public int init(VECameraSettings settings, VEVideoEncodeSettings videoSettings,
                    VEAudioEncodeSettings audioSettings, RecordInitParam initParam,
                    String segmentDirPath, String modelDirPath) {
        VECameraCapture cameraCapture = new VECameraCapture();
        cameraCapture.setCameraStateListener(cameraStateListener);
        cameraCapture.setZoomListener(zoomListener);
        // A failed camera init is returned as it is and leaves cameraSettings and the native
        // player unchanged.
        int ret = cameraCapture.init(appContext, settings);
        if (ret != 0) {
            VELogger.e(TAG, "VECameraCapture init failed");
        } else {
            cameraSettings = settings;
            ret = init(cameraCapture, videoSettings, audioSettings, initParam, segmentDirPath, modelDirPath);
        }
        return ret;
    }

    @Override
    public int init(CameraCapture cameraCapture, VEVideoEncodeSettings videoSettings,
                    VEAudioEncodeSettings audioSettings, RecordInitParam initParam,
                    String segmentDirPath, String modelDirPath) {
        // Attaches the capture, applies the same SURFACE_FRAME to SURFACE switch as onOpenGLCreate
        // for non-TYPE1 cameras, stores the settings and initialises the native player, which
        // needs status 0.
        attachCameraCapture(cameraCapture);
        cameraSettings = cameraCapture == null ? null : cameraCapture.getCameraSettings();
        if (cameraSettings != null
                && cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME
                && cameraSettings.getCameraType() != VECameraSettings.CAMERA_TYPE.TYPE1) {
            cameraSettings.setOutPutMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
        }
        // A separator is added so segment file names can be joined to the path directly.
        mRecordDirPath = segmentDirPath + File.separator;
        videoEncodeSettings = videoSettings;
        audioEncodeSettings = audioSettings;
        this.recorderConfig = initParam;
        this.modelDirPath = modelDirPath;
        return initInternalRecorder();
    }

    @Override
    public void recordStatus(boolean started) {
        // Any call, whatever started says, is reported to the audio listener as a recording error.
        if (audioRecordListener != null) {
            audioRecordListener.onAudioRecordError();
        }
    }

    @Override
    public void lackPermission() {
        if (audioRecordListener != null) {
            audioRecordListener.audioRecorderOpenFailed(0, "lackPermission");
        }
    }

    @Override
    public int initWavFile(int nRecordType, int nWaveRate, double dVolumePos) {
        VELogger.d(TAG, "initWavFile...");
        if (audioRecordListener != null) {
            // The listener's start callback gets 2 followed by the record type and wave rate.
            audioRecordListener.onStartRecord(2, nRecordType, nWaveRate);
        }
        return 0;
    }

    @Override
    public int addPCMData(byte[] buf, int size) {
        VELogger.d(TAG, "addPCMData...");
        if (audioRecordListener != null) {
            // Only the first size bytes are copied, so a 4096-byte buffer with 1024 valid bytes
            // reaches the listener as a 1024-byte array that the presenter cannot change
            // afterwards.
            audioRecordListener.onPCMDataAvailable(Arrays.copyOf(buf, size), size);
        }
        return 0;
    }

    @Override
    public int closeWavFile(boolean aborted) {
        VELogger.d(TAG, "closeWavFile...");
        if (audioRecordListener != null) {
            audioRecordListener.onStopRecord(aborted);
        }
        // Marks that closing has happened, so stopRecord sends the segment-time info after its
        // audio wait.
        segmentTimeUpdated = true;

        // Once stopRecord has passed presenter.stopRecord, the info is sent from here.
        if (audioWaitDone && veListener != null &&
                veListener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) veListener).onInfo(
                    1021, 0,
                    "\u66f4\u65b0\u5206\u6bb5\u65f6\u957f");
        }
        return 0;
    }

    @Override
    public void onNativeInitHardEncoderRetCallback(int ret, int methodRet) {
        VEListener.VERecorderStateListener audioDataListener2 = veListener;
        if (audioDataListener2 != null) {
            // A nonzero ret counts as hardware-encoder init: the listener gets true and info 1003
            // with ext 1, otherwise false and ext -1.
            audioDataListener2.onHardEncoderInit(ret != 0);
            if (audioDataListener2 instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) audioDataListener2).onInfo(
                        1003,
                        ret != 0 ? 1 : -1,
                        "Init HardEncode");
            }
        }
        final boolean supportHardEnc = videoEncodeSettings.isSupportHwEnc();
        // Recorded only when the settings allow hardware encoding: -1 when ret is 1, 0 otherwise.
        if (supportHardEnc) {
            MonitorUtils.perfLong(0,
                    "te_record_hard_encode_init_ret", ret == 1 ? -1L : 0L);
        }
    }

    @Override
    public void onNativeInitCallBack(int error_code) {
        // Measures time since startRecordPreview began, whether init worked or not.
        MonitorUtils.perfLong(0,
                "te_record_preview_init_time", System.currentTimeMillis() - nativeInitStartTime);

        if (isReactMode()) {
            int width = videoEncodeSettings.getVideoRes().width;
            int height = videoEncodeSettings.getVideoRes().height;
            float[] margins = reactionParam.getReactionPosMargin();
            // Top and left margins scale with height, right and bottom with width. With margins of
            // 0.1 and video 720x1280: left = 128, top = 128, right = 72, bottom = 72.
            mRecordPresenter.setReactionPosMargin(
                    (int) (margins[0] * height),
                    (int) (margins[1] * height),
                    (int) (margins[2] * width),
                    (int) (margins[3] * width));

            mRecordPresenter.setReactionBorderParam(2, 0);
            // The reaction window starts at the origin with size from fractions 2 and 3 of the
            // initial region, scaled by video width and height.
            float[] region = reactionParam.getReactionInitalRegion();
            int w = (int) (width * region[2]);
            int h = (int) (height * region[3]);
            mRecordPresenter.updateReactionCameraPos(0, 0, w, h);
        }

        if (error_code == 0) {
            // Unless turned off in the init config, the cached beauty, filter, reshape, makeup and
            // sticker settings are sent again, because a fresh native player does not have them.
            if (!recorderConfig.isEffectInternalSettingDisabled()) {
                setBeautyFace(beautyParam.getType(), beautyParam.getResPath());
                setBeautyFaceIntensity(beautyParam.getSmoothIntensity(), beautyParam.getWhiteIntensity());
                // With V3 filters, a two-sided filter goes through setFilterNew and a left-only
                // one through the presenter's single-path call with its intensity; older filters
                // use setFilter, with the intensity applied only when the resource's own intensity
                // is not used.
                if (filterParam.ismUseEffectV3()) {
                    if (!TextUtils.isEmpty(filterParam.getLeftResPath()) &&
                            !TextUtils.isEmpty(filterParam.getRightResPath())) {
                        setFilterNew(filterParam.getLeftResPath(),
                                filterParam.getRightResPath(),
                                filterParam.getPosition(),
                                filterParam.getIntensity(),
                                filterParam.getRightIntensity());
                    } else if (!TextUtils.isEmpty(filterParam.getLeftResPath())) {
                        mRecordPresenter.setFilterNew(filterParam.getLeftResPath(), filterParam.getIntensity());
                    }
                } else {
                    if (!TextUtils.isEmpty(filterParam.getLeftResPath()) &&
                            !TextUtils.isEmpty(filterParam.getRightResPath())) {
                        setFilter(filterParam.getLeftResPath(), filterParam.getRightResPath(), filterParam.getPosition());
                    } else if (!TextUtils.isEmpty(filterParam.getLeftResPath())) {
                        mRecordPresenter.setFilter(filterParam.getLeftResPath());
                        if (!filterParam.useFilterResIntensity()) {
                            mRecordPresenter.setFilterIntensity(filterParam.getIntensity());
                        }
                    }
                }

                setFaceReshape(reshapeParam.getResPath(), reshapeParam.getEyeIntensity(), reshapeParam.getCheekIntensity());
                setReshapeParam(reshapeParam.getResPath(), reshapeParam.getIntensityDict());
                setFaceMakeUp(faceMakeupParam.getResPath(), faceMakeupParam.getLipStickIntensity(), faceMakeupParam.getBlusherIntensity());
                // Types 19 and 20 are sent only when a makeup resource is set.
                if (!TextUtils.isEmpty(faceMakeupParam.getResPath())) {
                    setBeautyIntensity(19, faceMakeupParam.getNasolabialIntensity());
                    setBeautyIntensity(20, faceMakeupParam.getPouchIntensity());
                }

                switchEffectWithTag(stickerParam.getResPath(),
                        stickerParam.getStickerId(),
                        stickerParam.getRequestId(),
                        stickerParam.isNeedReload(),
                        stickerParam.getStickerTag());
            }

            // The frame listener is attached again with the format from its config, or cleared, so
            // it matches what the caller registered before init finished.
            if (frameAvailableListener == null) {
                mRecordPresenter.setOnFrameAvailableListener(null);
            } else {
                VERecorder.FrameAvailableListenerExt.FrameConfig config = frameAvailableListener.config();
                mRecordPresenter.setOnFrameAvailableListener(this, config.format.ordinal());
            }
        } else {
            VELogger.e(TAG, "Create native GL env failed");
        }

        // The listener hears the result on both success and failure, and info 1002 carries the
        // error code.
        if (veListener != null) {
            veListener.onNativeInit(error_code, "onNativeInitCallBack");
            if (veListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) veListener).onInfo(1002, error_code, "Init onNativeInitCallBack");
            }
        }

        MonitorUtils.perfLong(0,
                "te_record_preview_init_ret", error_code);
    }

    @Override
    public void OnFrameAvailable(FrameInfo frameInfo) throws JSONException {
        VERecorder.FrameAvailableListenerExt listener = frameAvailableListener;
        if (listener != null) {
            VEFrame frame = null;
            // RGBA textures become texture frames and YUV420P buffers become byte-buffer frames,
            // both with rotation 0. Any other format reaches the listener as a null frame.
            if (frameInfo.format == VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8.ordinal()) {
                frame = VEFrame.createTextureFrame(frameInfo.context,
                        frameInfo.texID,
                        frameInfo.width,
                        frameInfo.height,
                        0,
                        frameInfo.timeStamp,
                        VEFrame.ETEPixelFormat.TEPixFmt_OpenGL_RGBA8
                );
            } else if (frameInfo.format == VEFrame.ETEPixelFormat.TEPixFmt_YUV420P.ordinal()) {
                frame = VEFrame.createByteBufferFrame(
                        frameInfo.buffer,
                        frameInfo.width,
                        frameInfo.height,
                        0,
                        frameInfo.timeStamp,
                        VEFrame.ETEPixelFormat.TEPixFmt_YUV420P);
            }

            if (frame != null) {
                frame.setFromFrontCamera(frameInfo.fromFrontCamera);
            }
            // Frames are delivered only on API level 17 (JELLY_BEAN_MR1) or higher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                listener.OnFrameAvailable(frame);
            }
        }
    }

    @Override
    public void setOnFrameAvailableListenerExt(VERecorder.FrameAvailableListenerExt listener) {
        super.setOnFrameAvailableListenerExt(listener);
        // Stored in the base class and attached to the presenter with no format;
        // onNativeInitCallBack attaches it again with the configured format.
        mRecordPresenter.setOnFrameAvailableListener(listener == null ? null : this);
    }

    @Override
    public void onError(int errocode) {
        VELogger.e(TAG, "running error: " + errocode);
        int ret;
        // Only -602 and -601 pass through to the state listener; every other code becomes 0.
        switch (errocode) {
            case -602:
                ret = -602;
                break;
            case -601:
                ret = -601;
                break;
            default:
                ret = 0;
                break;
        }

        VEListener.VERecorderStateListener listener = veListener;
        if (listener instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) listener).onError(ret, "");
        }
    }

    @Override
    public int changeResManager(ResManager newManager) {

        // Allowed only at status 0 or 1, before preview starts; later calls return -105.
        if (!(mCurRecordStatus == 0 || mCurRecordStatus == 1)) {
            VELogger.e(TAG, "调用时机错误");
            return -105;
        }
        super.changeResManager(newManager);
        recordSegments.clear();
        mTotalRecordingTime = 0;
        // Segments from the old manager's directory are dropped, and new segments go to the new
        // manager's directory.
        mRecordDirPath = newManager.getSegmentDirPath() + File.separator;

        // An already initialised native player is rebuilt so it uses the new directory; a failed
        // rebuild returns -108 with the status left at 0.
        if (mCurRecordStatus == 1) {
            releaseInteralRecorder();
            int ret = initInternalRecorder();
            if (ret != 0) {
                VELogger.e(TAG, "nativeInitFaceBeautyPlay error: " + ret);
                return -108;
            }
        }
        return 0;
    }

    @Override
    public void changeVideoOutputSize(int videoOutputWidth, int videoOutputHeight) {
        super.changeVideoOutputSize(videoOutputWidth, videoOutputHeight);
        // The presenter gets the size only if the base class found the stored output size valid.
        if (videoOutputSize.isValid()) {
            mRecordPresenter.changeOutputVideoSize(videoOutputWidth, videoOutputHeight);
        }
    }

    @Override
    public void setWaterMark(VEWatermarkParam param) {
        super.setWaterMark(param);
        // Uses image paths when there is no bitmap, otherwise the bitmap; startRecord applies the
        // same parameters again on each start.
        if (param.waterMarkBitmap == null) {
            mRecordPresenter.setWaterMark(param.images, param.width, param.height, param.xOffset,
                    param.yOffset, param.position.ordinal(), param.interval,param.rotation);
        } else {
            mRecordPresenter.setWaterMark(param.waterMarkBitmap, param.width, param.height, param.xOffset,
                    param.yOffset, param.position.ordinal(), param.interval,param.rotation);
        }
    }

    @Override
    public void handleEffectAudioPlay(boolean init) {
        // Binds the effect audio processor with the app context when true and unbinds it when
        // false.
        if (init) {
            mRecordPresenter.bindEffectAudioProcessor(appContext);
        } else {
            mRecordPresenter.unBindEffectAudioProcessor();
        }
    }

    @Override
    public void handleEffectAudio(boolean init, long tid) {
        mRecordPresenter.handleEffectAudio(init, tid);
    }

    @Override
    public void setDeviceRotation(float[] quaternion, double timestamp) {
        mRecordPresenter.setDeviceRotation(quaternion, timestamp);


    }

    @Override
    public void setDeviceRotation(float[] quaternion) {
        mRecordPresenter.setDeviceRotation(quaternion);
    }

    @Override
    public void recoverCherEffect(VECherEffectParam param) {
        mRecordPresenter.recoverCherEffect(param.getMatrix(), param.getDuration(), param.getSegUseCher());
    }

    @Override
    public boolean getFaceClustingResult() {
        return mRecordPresenter.getFaceClustingResult();
    }

    @Override
    public long getSegmentAudioUS() {
        return mRecordPresenter.getLastAudioLength();
    }

    @Override
    public long getSegmentFrameTimeUS() {
        return mRecordPresenter.getEndFrameTime();
    }

    @Override
    public long getEndFrameTime() {
        // Adds the speed-adjusted running segment to the finished total. With a cached 3000 at
        // speed 2 and a total of 5000, this returns 6500; with no recording the cache is 0 and the
        // total alone is returned.
        long cachedEndFrameTime = getCachedEndFrameTime();
        float factor = speedFactor;
        return (long) (1.0f * cachedEndFrameTime / factor) + mTotalRecordingTime;
    }

    @Override
    int setAecEnabled(boolean enable) {
        // The flag is stored so initInternalRecorder applies it on the next native init.
        aecEnabled= enable;
        return mRecordPresenter.setEnableAEC(enable);
    }

    @Override
    public int getSlamFaceCount() {
        return mRecordPresenter.getSlamFaceCount();
    }

    @Override
    public void chooseSlamFace(int index) {
        mRecordPresenter.chooseSlamFace(index);
    }

    @Override
    public int setSlamFace(Bitmap bitmap) {
        return mRecordPresenter.setSlamFace(bitmap);
    }

    @Override
    public String getComposerNodePaths() {
        return mRecordPresenter.getComposerNodePaths();
    }

    @Override
    public void setDetectListener(final VERecorder.CaptureResultListener listener, int length) {
        super.setDetectListener(listener,length);
        // The presenter's face and body counts are forwarded unchanged; a null listener only drops
        // them.
        mRecordPresenter.setFaceDetectListener(new OnResultListener() {
            @Override
            public void onResult(int faceNum, int bodyNum) {
                if (listener != null) {
                    listener.onResult(faceNum, bodyNum);
                }
            }
        });
    }

    @Override
    public void updateAlgorithmRuntimeParam(int type, float density) {
        mRecordPresenter.updateAlgorithmRuntimeParam(type, density);
    }

    @Override
    public void setAlgorithmChangeMsgEnable(int type, boolean enable) {
        mRecordPresenter.setAlgorithmChangeMsg(type, enable);
    }

    @Override
    public int setAlgorithmPreConfig(int type, int config) {
        return mRecordPresenter.setAlgorithmPreConfig(type, config);
    }

    @Override
    public void registerCherEffectParamCallback(final VERecorder.CherEffectListener listener) {
        super.registerCherEffectParamCallback(listener);
        // The base class keeps the listener and the presenter gets a wrapper that forwards raw
        // arrays; this listener must not be null, because the wrapper calls it without a check.
        mRecordPresenter.registerCherEffectParamCallback(new FaceBeautyInvoker.OnCherEffectParmaCallback() {
            @Override
            public void onCherEffect(String[] strings, double[] doubles, boolean[] booleans) {
                listener.onCherEffect(strings, doubles, booleans);
            }
        });
    }

    @Override
    public void unRegSmartBeautyCallback() {
        super.unRegSmartBeautyCallback();
        mRecordPresenter.unRegisterSmartBeautyCallback();
    }

    @Override
    public void regSmartBeautyCallback(final VERecorder.SmartBeautyListener listener) {
        super.regSmartBeautyCallback(listener);
        // Native smart-beauty results are converted to SmartBeautyFaceInfo before the caller sees
        // them.
        mRecordPresenter.registerSmartBeautyCallback(new FaceBeautyInvoker.OnSmartBeautyCallback() {
            @Override
            public void onResult(SmartBeautyInfo smartBeautyInfo) {
                listener.onResult(SmartBeautyFaceInfo.convert(smartBeautyInfo));
            }
        });
    }

    @Override
    public void unRegSkeletonDetectCallback() {
        super.unRegSkeletonDetectCallback();
        mRecordPresenter.unRegisterSkeletonDetectCallback();
    }

    @Override
    public void regSkeletonDetectCallback(final VERecorder.SkeletonDetectListener listener) {
        super.regSkeletonDetectCallback(listener);
        // Native skeleton data is converted to SkeletonResult for the caller.
        mRecordPresenter.registerSkeletonDetectCallback(new FaceBeautyInvoker.OnSkeletonDetectCallback() {
            @Override
            public void onResult(SkeletonInfo skeletonInfo) {
                listener.onResult(SkeletonResult.convert(skeletonInfo));
            }
        });
    }

    @Override
    public void unRegHandDetectCallback() {
        super.unRegHandDetectCallback();
        mRecordPresenter.unRegisterHandDetectCallback();
    }

    @Override
    public void regHandDetectCallback(int[] handTypes, final VERecorder.HandDetectListener listener) {
        super.regHandDetectCallback(handTypes, listener);
        // The hand types go to the presenter as given, and result arrays come back unchanged.
        mRecordPresenter.registerHandDetectCallback(handTypes, new FaceBeautyInvoker.OnHandDetectCallback() {
            @Override
            public void onResult(int[] results) {
                listener.onResult(results);
            }
        });
    }

    @Override
    public void unregEffectAlgorithmCallback() {
        super.unregEffectAlgorithmCallback();
        mRecordPresenter.unRegisterEffectAlgorithmCallback();
    }

    @Override
    public void regEffectAlgorithmCallback(final VERecorder.EffectAlgorithmListener listener) {
        super.regEffectAlgorithmCallback(listener);
        mRecordPresenter.registerEffectAlgorithmCallback(new FaceBeautyInvoker.EffectAlgorithmCallback() {
            @Override
            public void onResult(int[] indexs, long[] result, float runningType) {
                // Indexes and results are paired by position: indexs {3, 7} with result {10, 20}
                // gives 3->10 and 7->20. result must be at least as long as indexs.
                SparseArray<Long> resultMap = new SparseArray<>();
                for (int i = 0; i < indexs.length; i++) {
                    resultMap.put(indexs[i], result[i]);
                }
                listener.onResult(resultMap, runningType);
            }
        });
    }

    @Override
    public void unregSceneDetectCallback() {
        super.unregSceneDetectCallback();
        mRecordPresenter.unRegisterSceneDetectCallback();
    }

    @Override
    public void regSceneDetectCallback(final VERecorder.SceneDetectListener listener) {
        super.regSceneDetectCallback(listener);
        mRecordPresenter.registerSceneDetectCallback(new FaceBeautyInvoker.OnSceneDetectCallback() {
            @Override
            public void onResult(SceneDetectInfo info) {
                listener.onResult(info);
            }
        });
    }

    @Override
    public void setPreviewRadioListener(final VERecorder.PreviewRadioListener previewRadioListener) {
        super.setPreviewRadioListener(previewRadioListener);
        mRecordPresenter.setPreviewRadioListener(new FaceBeautyInvoker.OnPreviewRadioListener() {
            @Override
            public void onInfo(int radio, int ext) {
                // The native radio value is used as an index into VEPreviewRadio.values(), so it
                // must lie within that enum's range.
                previewRadioListener.onInfo(VEPreviewRadio.values()[radio], ext);
            }
        });

    }

    @Override
    public void setCameraStateListener(VEListener.VECameraStateListener listener) {
        super.setCameraStateListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setCameraStateListener(listener);
        }
    }

    @Override
    public void setCameraZoomListener(VERecorder.CameraZoomListener listener) {
        super.setCameraZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setZoomListener(listener);
        }
    }

    @Override
    public void setSATZoomListener(VERecorder.SATZoomListener listener) {
        super.setSATZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setSATZoomListener(listener);
        }
    }

    @Override
    public void setShaderZoomListener(VERecorder.ShaderZoomListener listener) {
        super.setShaderZoomListener(listener);
        if (mCameraCapture != null) {
            mCameraCapture.setShaderZoomListener(listener);
        }
    }

    @Override
    public void regFaceInfoCallback(final VERecorder.FaceInfoListener listener) {
        // Duplicate listeners are allowed and each receives every result. The upload is registered
        // again on every call with the same shared callback.
        super.regFaceInfoCallback(listener);
        if (mFaceListeners == null) {
            mFaceListeners = new CopyOnWriteArrayList<>();
        }
        mFaceListeners.add(listener);
        if (faceInfoCallback == null) {
            faceInfoCallback = new FaceBeautyInvoker.FaceInfoCallback() {
                @Override
                public void onResult(FaceAttributeInfo attr, FaceDetectInfo face) {
                    // Every result is converted once per listener, so each gets its own
                    // FaceAttributeResult and FaceDetectResult.
                    for (VERecorder.FaceInfoListener l : mFaceListeners) {
                        l.onResult(FaceAttributeResult.convert(attr), FaceDetectResult.covert(face));
                    }
                }
            };
        }
        mRecordPresenter.registerFaceInfoUpload(true, faceInfoCallback);
    }

    @Override
    public void unRegFaceInfoCallback() {
        super.unRegFaceInfoCallback();
        if (mFaceListeners != null) {
            mFaceListeners.clear();
        }
        mRecordPresenter.unRegisterFaceInfoUpload();
    }

    @Override
    public void removeFaceInfoCallback(VERecorder.FaceInfoListener listener) {
        // Every entry equal to the listener is removed, duplicates included. Face upload stops
        // when none are left, and the shared callback is kept for later registrations.
        super.removeFaceInfoCallback(listener);
        if (mFaceListeners != null) {
            for (VERecorder.FaceInfoListener l : mFaceListeners) {
                if (l.equals(listener)) {
                    mFaceListeners.remove(l);
                }
            }

            if (mFaceListeners.isEmpty()) {
                mRecordPresenter.unRegisterFaceInfoUpload();
            }
        }
    }


    @Override
    public float queryShaderStep() {
        // Returns 0 when no capture is attached.
        return mCameraCapture != null ? mCameraCapture.queryShaderZoomAbility() : 0.f;
    }

    @Override
    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE torchMode) {
        if (mCameraCapture != null) {
            mCameraCapture.switchFlashMode(torchMode);
        } else {
            VELogger.w(TAG, "No Camera capture to switchFlashMode");
        }
    }

    @Override
    public void switchTorch(boolean enable) {
        if (mCameraCapture != null) {
            mCameraCapture.switchTorch(enable);
        } else {
            VELogger.w(TAG, "No Camera capture to switchTorch");
        }
    }

    @Override
    public boolean isSupportWideAngle(VECameraSettings.CAMERA_TYPE type) {
        return false;
    }

    @Override
    public int setEffectMaxMemoryCache(int bytes) {
        return mRecordPresenter.setEffectMaxMemoryCache(bytes);
    }

    @Override
    public void setEffectMessageListener(MessageCenter.Listener listener) {
        mRecordPresenter.setEffectMessageListener(listener);
    }

    @Override
    public void setClientState(int state) {

        mRecordPresenter.setClientState(state);
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean enable) {
        mRecordPresenter.setCameraFirstFrameOptimize(enable);
    }

    @Override
    public void startShaderZoom(float zoom) {
        // Shader zoom is done by presenter scaling, not by the camera capture.
        mRecordPresenter.setScale(zoom);
    }

    @Override
    public void setDetectionMode(boolean asyncMode) {
        mRecordPresenter.setDetectionMode(asyncMode);
    }

    @Override
    public void setDetectInterval(int interval) {
        mRecordPresenter.setDetectInterval(interval);
    }

    @Override
    public void setEffectBgmEnable(boolean en) {
        mRecordPresenter.enableEffectBGM(en);
    }

    @Override
    public void setEffectSlamEnable(boolean enable) {
        mRecordPresenter.enableSlam(enable);
    }

    @Override
    public boolean setSharedTextureStatus(boolean enable) {
        return mRecordPresenter.setSharedTextureStatus(enable);
    }

    @Override
    public void setCameraClose(boolean isClose) {
        mRecordPresenter.setCameraClose(isClose);
    }

    @Override
    public void setDLEEnable(boolean checked) {
        mRecordPresenter.setDLEEnable(checked);
    }

    @Override
    public void setLargeMattingModelEnable(boolean isUseLargeModel) {
        mRecordPresenter.useLargeMattingModel(isUseLargeModel);
    }

    @Override
    public void setHandDetectLowpowerEnable(boolean enable) {
        mRecordPresenter.setHandDetectLowpower(enable);
    }

    @Override
    public void enableBodyBeauty(boolean enable) {

    }

    @Override
    public void setBodyBeautyLevel(int level) {
    }

    @Override
    public void setDropFrame(int max) {
        mRecordPresenter.setDropFrames(max);
    }

    @Override
    public void setForceAlgorithmExecuteCount(int count) {
        mRecordPresenter.setForceAlgorithmExecuteCount(count);
    }

    @Override
    public void setEnableDuetV2(boolean enable) {
        mRecordPresenter.setEnableDuetV2(enable);
    }

    @Override
    public void setImageExposure(float exposure) {
        mRecordPresenter.setImageExposure(exposure);
    }

    @Override
    public int setReshapeIntensity(int type, float intensity) {
        reshapeParam.setReshapeIntensity(type, intensity);
        this.mRecordPresenter.setIntensityByType(type, intensity);
        return 0;
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> map) {
        reshapeParam.setIntensityDict(map);
        this.mRecordPresenter.setReshapeIntensityDict(map);
        return 0;
    }

    @Override
    public int setReshapeResource(String resource) {
        reshapeParam.setResPath(resource);
        this.mRecordPresenter.setReshapeResource(resource);
        return 0;
    }

    @Override
    public int setBeautyIntensity(int type, float intensity) {
        // Types 1, 2, 4, 5 and 17 to 20 are also cached so onNativeInitCallBack can reapply them;
        // every type, cached or not, is sent to the presenter.
        switch (type) {
            case 1:
                beautyParam.setWhiteIntensity(intensity);
                break;
            case 2:
                beautyParam.setSmoothIntensity(intensity);
                break;
            case 4:
                reshapeParam.setEyeIntensity(intensity);
                break;
            case 5:
                reshapeParam.setCheekIntensity(intensity);
                break;
            case 17:
                faceMakeupParam.setLipStickIntensity(intensity);
                break;
            case 18:
                faceMakeupParam.setBlusherIntensity(intensity);
                break;
            case 19:
                faceMakeupParam.setNasolabialIntensity(intensity);
                break;
            case 20:
                faceMakeupParam.setPouchIntensity(intensity);
                break;
            default:
                break;
        }
        this.mRecordPresenter.setBeautyIntensity(type, intensity);
        return 0;
    }

    @Override
    public void onInfo(int what, int ext) {
        // Codes 1040 to 1049 update the base class's statistics before the info is forwarded.
        switch (what) {
            case 1040:
                previewFrameCount = ext;
                break;
            case 1041:
                cameraFrameCount = ext;
                break;
            case 1042:
                if (ext != 0) {
                    // frameRate becomes 1000 / ext, so ext 40 gives 25.0; a zero ext keeps the old
                    // rate instead of storing infinity.
                    frameRate = 1000.0f / ext;
                }
                break;
            case 1043:
                recordFrameCount = ext;
                break;
            case 1044:
                encodedFrameCount = ext;
                break;
            case 1045:
                droppedFrameCount = ext;
                break;
            case 1046:
                dropCount = ext;
                break;
            case 1047:
                if (ext != 0) {
                    encodeFrameRate = 1000.0f / ext;
                }
                break;
            case 1048:
                audioFrameCount = ext;
                break;
            case 1049:
                // ext is divided by 1000, so 250 becomes 0.25.
                latencySec = ext / 1000.0f;
                break;
            default:
                break;
        }
        VELogger.d(TAG, "onInfo: " + what + "ext:" + ext);

        // Only info 1030 carries text; all other codes are forwarded with an empty string.
        String extraString = what == 1030 ? "shotScreen..." : "";
        VEListener.VERecorderStateListener audioDataListener2 = veListener;
        if (audioDataListener2 instanceof VEListener.VERecorderStateExtListener) {
            ((VEListener.VERecorderStateExtListener) audioDataListener2).onInfo(what, ext, extraString);
        }
    }

    public VERecorderImpl(final Context appContext,
                          final ResManager resManager,
                          final RenderView renderView) {
        super(appContext, resManager, renderView);

        // Registers for surface callbacks so surfaceCreated, surfaceChanged and surfaceDestroyed
        // control preview for a view-backed recorder.
        if (this.renderView != null) {
            this.renderView.addSurfaceCallback(this);
        }

        mRecordPresenter = new MediaRecordPresenter();

        // The GL callback is set before any preview start, so the first onOpenGLCreate can build
        // the capture pipeline.
        mRecordPresenter.setOnOpenGLCallback(glCallback);
        MonitorUtils.perfLong("iesve_use_new_record", 1L);
    }
}
