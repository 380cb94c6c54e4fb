/*
 * Records karaoke video and audio by forwarding the recorder interface to a MediaRecordPresenter,
 * with a shared CameraManager2 singleton supplying the frames. The constructor picks a
 * SurfaceView, a TextureView or headless mode and creates the presenter. After that, init() stores
 * the settings, and then startPreview() or surfaceCreated() attaches the camera. On a successful
 * camera open, playback starts on mSurface and the karaoke echo environment is set up. The
 * camera's previewSize callback sets up face-beauty playback, and the native init callback replays
 * the cached beauty, filter, reshape, makeup and sticker settings and restores recorded segments.
 * Each startRecord/stopRecord pair adds one segment to timeSpeedList, and elapsedTimeMs is the
 * running total that positions the music and scoring for the next segment. Many interface methods
 * have empty bodies or return fixed values.
 */
package com.ss.android.vesdk;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.bytedance.apm.agent.instrumentation.ThreadMonitor;
import com.ss.android.medialib.callback.EffectCallbacks;
import com.ss.android.medialib.camera.CameraConfig;
import com.ss.android.medialib.camera.CameraManager2;
import com.ss.android.medialib.camera.CameraOpenListener;
import com.ss.android.medialib.camera.IESCameraInterface;
import com.ss.android.medialib.coexist.FaceBeautyInvoker;
import com.ss.android.medialib.coexist.MediaEngineFacade;
import com.ss.android.medialib.coexist.audioeffect.EqualizerParams;
import com.ss.android.medialib.coexist.audioeffect.ReverbConfig;
import com.ss.android.medialib.coexist.audioeffect.ReverbParams;
import com.ss.android.medialib.coexist.listener.NativeInitListener;
import com.ss.android.medialib.coexist.log.Logger;
import com.ss.android.medialib.coexist.model.MidiDrawData;
import com.ss.android.medialib.coexist.model.TimeSpeedModel;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.medialib.coexist.presenter.RecordPresenterCallback;
import com.ss.android.medialib.coexist.presenter.ScoringListener;
import com.ss.android.medialib.model.EnigmaResult;
import com.ss.android.medialib.presenter.IStickerRequestCallback;
import com.ss.android.medialib.presenter.PresenterCallback;
import com.ss.android.medialib.presenter.PresenterStateCallback;
import com.ss.android.vesdk.VECameraSettings.CAMERA_FACING_ID;
import com.ss.android.vesdk.VECameraSettings.CAMERA_FLASH_MODE;
import com.ss.android.vesdk.VECameraSettings.CAMERA_TYPE;
import com.ss.android.vesdk.algorithm.FaceBeautyDetectParam;
import com.ss.android.vesdk.algorithm.FaceDetectExtParam;
import com.ss.android.vesdk.algorithm.HDRNetDetectExtParam;
import com.ss.android.vesdk.algorithm.HandDetectExtParam;
import com.ss.android.vesdk.algorithm.VEFaceBeautifyDetectExtParam;
import com.ss.android.vesdk.karaoke.AudioPlayCompletedCallback;
import com.ss.android.vesdk.karaoke.EchoStateCallback;
import com.ss.android.vesdk.render.FrameRecordListener;
import com.ss.android.vesdk.render.RenderView;
import com.ss.android.vesdk.render.SurfaceRenderView;
import com.ss.android.vesdk.render.TextureRenderView;
import com.ss.android.vesdk.runtime.ResManager;
import com.ss.android.vesdk.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.libsdl.app.coexist.AudioRecorderInterface;

public class VEKaraokeRecorder extends BaseRecorder implements RecordPresenterCallback, PresenterStateCallback, PresenterCallback, FrameRecordListener, AudioRecorderInterface {

    /**
     * Receives the status passed to onConcatFinished and is only called if non-null.
     */
    private ConcatFinishCallback concatFinishCallback;

    public interface ConcatFinishCallback {
        void onConcatFinish(int status);
    }

    public interface InitFaceBeautyPlayCallback {
        void onInitFaceBeautyPlayDone();
    }

    /**
     * Called at the end of a successful camera open in openCamera, after playback has started and
     * echo setup has been tried.
     */
    public InitFaceBeautyPlayCallback initFaceBeautyPlay;

    public void setOnInitFaceBeautyPlay(InitFaceBeautyPlayCallback init) {
        initFaceBeautyPlay = init;
    }

    public void setOnConcatFinishCallBack(ConcatFinishCallback callback) {
        concatFinishCallback = callback;
    }

    /**
     * Registered with FaceBeautyInvoker in attachCamera and cleared in stopPreview. The native
     * init result goes to onNativeInitCallback, which replays the cached effect settings. For the
     * hard encoder, any non-zero ret is reported as true.
     */
    private NativeInitListener nativeInitListener = new NativeInitListener() {
        @Override
        public void onSTCallBack(int ret) {
        }

        @Override
        public void onNativeInitCallBack(int ret) {
            onNativeInitCallback(ret);
        }

        @Override
        public void onNativeInitHardEncoderRetCallback(int ret) {
            if (initCallback != null) {
                initCallback.onHardEncoderInit(ret != 0);
            }
        }
    };

    /**
     * At most one of these two views is set by the constructor, depending on the RenderView
     * subtype. Both stay null when headless. setFocus reads its size from surfaceView.
     */
    private SurfaceView surfaceView;
    private TextureView textureView;

    public MediaRecordPresenter mMediaRecordPresenter;
    /**
     * Target surface handed to startPlay. It is set by startPreview(Surface) or taken from the
     * SurfaceView holder in surfaceCreated.
     */
    public  Surface mSurface;
    public CameraManager2 mCameraManager;

    private String resourceDir;
    /**
     * Camera index passed to mCameraManager.open and changeCamera, using the cameraFacingToIndex
     * mapping: 0 back, 1 front, 2 wide angle. It starts at 1.
     */
    private int cameraPosition = 1;
    /**
     * Set by init(). openCamera refuses to run before it, and attachCamera installs the zoom
     * forwarder only when it is true.
     */
    private boolean initialized = false;
    /**
     * startRecord needs recordIdle to be true and clears it. stopRecord acts only when recordIdle
     * is false and recording is true, then restores both.
     */
    private boolean recordIdle = true;
    private boolean recording = false;

    /**
     * Total length in ms of the finished segments. stopRecord adds to it, and deleteLastFrag,
     * tryRestore and onNativeInitCallback recompute it from timeSpeedList. startRecord uses it as
     * the music and scoring offset.
     */
    private long elapsedTimeMs = 0;
    /**
     * Last orientation reported through onCameraRotationChanged; passed to the camera's focus-area
     * calculation.
     */
    private int cameraRotation;
    /**
     * One entry per recorded segment. stopRecord adds entries at speed 1.0 and tryRestore rebuilds
     * the list from restore items. The list size is the segment count handed to the presenter's
     * tryRestore.
     */
    private final List<TimeSpeedModel> timeSpeedList = new ArrayList<>();

    /**
     * Cached by initKaraokeEchoEnv so that tryInitEcho can repeat the echo setup with the same
     * callbacks once the camera has opened.
     */
    private com.ss.android.vesdk.karaoke.EchoEnvCallback karaokeSource;
    private com.ss.android.vesdk.karaoke.EchoDataCallback karaokeEchoConfig;
    private EchoStateCallback karaokeEchoCallback;

    /**
     * Becomes true only through tryInitEcho. unInitKaraokeEchoEnv checks it, so the native uninit
     * runs once per successful init.
     */
    private boolean echoInited = false;
    /**
     * Set only by the headless branch of init so that startPlay runs once there. stopPreview
     * clears it.
     */
    private boolean previewStarted = false;

    /**
     * Result of the most recent echo init attempt in tryInitEcho, which returns it.
     */
    private boolean karaokeEchoReady = false;
    /**
     * While true, initRecord skips the presenter's initRecord. stopPreview clears it, so the next
     * recording sets up again.
     */
    private boolean recordInited = false;
    /**
     * True when no RenderView was given. The presenter is then built headless, init starts
     * playback directly, and onDestroy also stops the preview.
     */
    private boolean headless;
    private long karaokeStartTime = 0;
    /**
     * Number of segments started while karaokeRecordMode was 1. Switching back to mode 0 deletes
     * that many trailing segments.
     */
    private long karaokeSegmentCount = 0;

    private int karaokeRecordMode = 0; //0 默认录制模式 1 卡拉OK模式

    /**
     * Alias for setPlayAheadTime.
     */
    public void setRecordDelayTime(long time) {
        setPlayAheadTime(time);
    }

    @Override
    public void setRenderCacheTexture(String key, String path) {
        mMediaRecordPresenter.setRenderCacheTexture(key, path);
    }

    @Override
    public void setRenderCacheString(String key, String value) {
        mMediaRecordPresenter.setRenderCacheString(key, value);
    }


    /**
     * Set when startEchoPlay fails, so that tryInitEcho starts echo playback again once the echo
     * environment is ready. It is cleared by the next successful startEchoPlay.
     */
    private boolean echoPendingPlay = false;

    @Override
    public long getAudioPlayTimeMs() {
        return mMediaRecordPresenter.getAudioPlayTimeMs();
    }

    @Override
    public float getEchoVolume() {
        return mMediaRecordPresenter.getEchoVolume();
    }

    @Override
    public float getPlayVolume() {
        return mMediaRecordPresenter.getPlayVolume();
    }

    public void setEqualizer(EqualizerParams equalizerParams) {
        mMediaRecordPresenter.setAudioEq(equalizerParams);
    }

    public void setMusicPath(String musicPath) {
        mMediaRecordPresenter.setMusicPath(musicPath);
    }

    /**
     * Cached so tryInitEcho can push it to the echo source before init. It goes back to true on
     * unInitKaraokeEchoEnv.
     */
    private boolean echoPlaybackEnabled = true;

    /**
     * Finishes the current segment. This blocks until the native stop completes (see stopRecord).
     */
    @Override
    public void onPause() {
        if (recording) {
            stopRecord();
        }
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    @Override
    public boolean previewDuetVideo() {
        return mMediaRecordPresenter.previewDuetVideo();
    }

    @Override
    public void stopZoom() {
        mCameraManager.stopZoom();
    }

    /**
     * Runs the switch on a new thread. getOtherCameraIndex gives 1 (front) when facing back and 0
     * (back) otherwise, and getVeCameraID turns that into a facing id.
     */
    @Override
    public void changeCamera() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                changeCamera(getVeCameraID(getOtherCameraIndex()));
            }
        }).start();
    }

    public void clearEnv() {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.clearEnv();
        }
    }

    @Override
    public String getDuetAudioPath() {
        return duetConfig != null ? duetConfig.getDuetAudioPath() : null;
    }

    /**
     * The presenter's end frame time is divided by 1000 to get ms and added to the finished total.
     * For example, elapsed 5000 and presenter value 2,500,000 give 7500.
     */
    @Override
    public long getEndFrameTime() {
        return elapsedTimeMs + mMediaRecordPresenter.getEndFrameTime() / 1000;
    }

    @Override
    public float getMaxZoom() {
        return mCameraManager == null ? 0 : mCameraManager.getMaxZoom();
    }

    @Override
    public MidiDrawData[] getMidiDrawingData() {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.getMidiDrawingData() : null;
    }

    @Override
    public float getCameraFps() {
        return 0;
    }

    public int getCameraPosition() {
        return cameraPosition;
    }

    @Override
    public EnigmaResult getEnigmaResult() {
        return null;
    }

    @Override
    public void onCameraRotationChanged(int orientation) {
        cameraRotation = orientation;
    }

    @Override
    public void useMusic(boolean enable) {
        mMediaRecordPresenter.setUseMusic(enable ? 1 : 0);
    }

    @Override
    public void lackPermission() {
        if (audioListener != null) {
            audioListener.audioRecorderOpenFailed(0, "lackPermission");
        }
    }

    @Override
    public boolean posInReactionRegion(int x, int y) {
        return false;
    }

    @Override
    public boolean processTouchEvent(VETouchPointer pointers, int action) {
        return false;
    }

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        super.onDestroy();
        if (headless) {
            stopPreview();
        }
    }

    /**
     * Uses the same audio type 5 as initRecord, and marks recording as set up only when the result
     * is 0.
     */
    @Override
    public int reInitRecord() {
        int ret = mMediaRecordPresenter.reInitRecord(context, 5, this);
        if (ret == 0) {
            recordInited = true;
        }
        return ret;
    }

    @Override
    public void stopEchoPlay() {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.stopEchoPlay();
        }
    }

    /**
     * Returns -1 when the presenter call throws; the Throwable is swallowed.
     * getDeviceOutputSampleRate below behaves the same way.
     */
    public static int getDeviceOutputFramePerBuffer(Context context) {
        int ret = -1;
        try {
            ret =  MediaRecordPresenter.getDeviceOutputFramePerBuffer(context);
        } catch (Throwable t) {

        }
        return ret;
    }

    public static int getDeviceOutputSampleRate(Context context) {
        int ret = -1;
        try {
            ret = MediaRecordPresenter.getDeviceOutputSampleRate(context);
        } catch (Throwable t) {

        }
        return ret;
    }

    public static boolean isDeviceSupportOppoKaraoke(Context context) {
        return MediaRecordPresenter.isDeviceSupportOppoKaraoke(context);
    }

    public static boolean isDeviceSupportVivoKaraoke(Context context) {
        return MediaRecordPresenter.isDeviceSupportVivoKaraoke(context);
    }

    /**
     * The 1f factor forces float division: 1280 and 720 give about 1.78, where integer division
     * would give 1.
     */
    private void updatePreviewRatio() {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setPreviewSizeRatio(1f * mCameraManager.getsWidth() / mCameraManager.getsHeight());
        }
    }

    @Override
    public CAMERA_FACING_ID getCameraFacing() {
        CAMERA_FACING_ID facing_id = cameraSettings.getCameraFacing();
        // Any facing other than wide angle or back is reported as front.
        return facing_id == CAMERA_FACING_ID.FACING_WIDE_ANGLE ? CAMERA_FACING_ID.FACING_WIDE_ANGLE : (facing_id == CAMERA_FACING_ID.FACING_BACK ? CAMERA_FACING_ID.FACING_BACK : CAMERA_FACING_ID.FACING_FRONT);
    }

    public int getOtherCameraIndex() {
        // Index of the opposite camera: 1 (front) only when the current facing is back. A null
        // cameraSettings or any other facing gives 0 (back).
        return cameraSettings == null || cameraSettings.getCameraFacing() != CAMERA_FACING_ID.FACING_BACK ? 0 : 1;
    }

    @Override
    public boolean startEchoPlay() {
        // A non-negative presenter result means success. On failure, echoPendingPlay asks
        // tryInitEcho to try again later.
        boolean result = mMediaRecordPresenter.startEchoPlay() >= 0;
        echoPendingPlay = (!result);
        return result;
    }

    @Override
    public void unInitKaraokeEchoEnv() {
        if (echoInited) {
            echoInited = false;
            echoPlaybackEnabled = true;
            mMediaRecordPresenter.unInitKaraokeEchoEnv();
        }
    }


    /**
     * Removes the newest segment and recomputes elapsedTimeMs from the rest before the presenter
     * drops its fragment. With an empty list, nothing happens and the presenter is not called.
     */
    @Override
    public void deleteLastFrag() {
        Logger.i("TEKaraokeRecorder", "delete last frag !!!");
        if (timeSpeedList.size() > 0) {
            timeSpeedList.remove(timeSpeedList.size() - 1);
            elapsedTimeMs = TimeSpeedModel.calculateRealTime(timeSpeedList);
            mMediaRecordPresenter.deleteLastFrag();
        }
    }


    /**
     * A SurfaceRenderView or TextureRenderView supplies the view. Any RenderView clears headless,
     * and a null one makes the recorder headless before the presenter is created.
     */
    public VEKaraokeRecorder(Context context, ResManager resManager, RenderView renderView) {
        super(context, resManager, renderView);
        if (renderView != null) {
            if (renderView instanceof SurfaceRenderView) {
                surfaceView = ((SurfaceRenderView) renderView).getSurfaceView();
            } else if (renderView instanceof TextureRenderView) {
                textureView = ((TextureRenderView) renderView).getTextureView();
            }
            // Registers for surface callbacks so that surfaceCreated and surfaceDestroyed drive
            // attach and teardown.
            if (surfaceCallbackHost != null) {
                surfaceCallbackHost.addSurfaceCallback(this);
            }
            headless = false;
        } else {
            headless = true;
        }
        // Must run after headless is decided, because the flag is passed into the
        // MediaRecordPresenter constructor.
        initMediaPresenter(context);
    }

    // 开启摄像头预览
    private void openCamera() {
        Logger.d("TEKaraokeRecorder", "initCamera... thread id = " + Thread.currentThread().getId());
        // Without init() the camera manager has no config yet, so the camera is not opened.
        if (!initialized) {
            Logger.e("TEKaraokeRecorder", "No init!!!");
            return;
        }

        CameraOpenListener listener = new CameraOpenListener() {
            @Override
            public void onOpenSuccess(int surWidth) {
                Logger.d("TEKaraokeRecorder", "onOpenSuccess... thread id = " + Thread.currentThread().getId());
                //打开摄像头
                mCameraManager.start(context);

                // On open: the camera starts, playback begins on mSurface, and a negative
                // startPlay result is reported as a preview error.
                mMediaRecordPresenter.setEffectBuildChainType(1);

                int ret = mMediaRecordPresenter.startPlay(mSurface, android.os.Build.DEVICE);


                if (previewResultListener != null) {
                    previewResultListener.onPreviewResult(ret, ret < 0 ? "startPlay error" : "Preview success");
                }

                // Echo setup waits until playback has started, using the callbacks cached by
                // initKaraokeEchoEnv.
                tryInitEcho();

                if (cameraCallback != null) {
                    cameraCallback.cameraOpenSuccess();
                }

                if (initFaceBeautyPlay != null) {
                    initFaceBeautyPlay.onInitFaceBeautyPlayDone();
                }
            }

            @Override
            public void onOpenFail(int cameraID, int what, String error) {
                if (previewResultListener != null) {
                    previewResultListener.onPreviewResult(what, error);
                }

                onOpenCameraFail(cameraID, what, error);
            }
        };
        //打开摄像头
        CAMERA_FACING_ID facing_id = cameraSettings != null ? cameraSettings.getCameraFacing() : CAMERA_FACING_ID.FACING_BACK;
        // Opens the camera at cameraPosition. The success or failure arrives through the listener
        // above.
        boolean cameraStatus = mCameraManager.open(cameraPosition, listener);
        if (cameraStatus) {
            Logger.d("TEKaraokeRecorder", "Camera open ret = " + cameraStatus);
        }
    }

    @Override
    public void setAudioEq(int preset) {
        mMediaRecordPresenter.setAudioEq(preset);
    }

    @Override
    public void setAudioReverb(ReverbParams audioEffectParams) {
        mMediaRecordPresenter.setAudioReverb(audioEffectParams);
    }

    /**
     * Keeps an existing presenter. A new one gets audio type 5, the same value initRecord and
     * reInitRecord pass.
     */
    private void initMediaPresenter(Context examiner) {
        this.context = examiner;
        mCameraManager = CameraManager2.getInstance();

        if (mMediaRecordPresenter == null) {
            mMediaRecordPresenter = new MediaRecordPresenter(headless, this);
            mMediaRecordPresenter.setAudioType(5);
        }
    }



    @Override
    public void setPlayAheadTime(long minTimeMs) {
        mMediaRecordPresenter.setPlayAheadTime(minTimeMs);
    }

    /**
     * Wide angle gives 2 and front gives 1. Back, null and any other value give 0.
     */
    private int cameraFacingToIndex(CAMERA_FACING_ID facing_id) {
        return facing_id == CAMERA_FACING_ID.FACING_WIDE_ANGLE ? 2 : (facing_id == CAMERA_FACING_ID.FACING_FRONT ? 1 : 0);
    }

    /**
     * Returns -101 without a context and 0 when recording is already set up; otherwise it returns
     * the presenter's result. Audio looping is turned on only in DEFAULT record mode with loopMode
     * 1.
     */
    private int initRecord() {
        int ret = 0;
        if (context == null) {
            return -101;
        }
        VELogger.i("TEKaraokeRecorder", "tryInitRecord:" + recordInited);
        if (!recordInited) {
            //配置录制参数
            mMediaRecordPresenter.setAudioLoop(recordMode == VERecordMode.DEFAULT && loopMode == 1);
            ret = mMediaRecordPresenter.initRecord(context, 5, this);
            if (ret == 0) {
                recordInited = true;
            }
        }
        return ret;
    }

    @Override
    public void stopPreview() {
        // The open segment is finished first. Then the camera is detached and its listeners
        // dropped, echo is torn down, and playback and face-beauty are stopped.
        stopRecord();
        if (mCameraManager != null) {
            mCameraManager.detach();
            mCameraManager.setCameraRotationInterface(null);
            mCameraManager.setCameraPreviewSizeInterface(null);
            mCameraManager.setZoomListener(null);
        }

        if (mMediaRecordPresenter != null) {
            unInitKaraokeEchoEnv();

            mMediaRecordPresenter.setAudioPlayCompletedCallback(null);

            mMediaRecordPresenter.setOnOpenGLCallback(null);
            mMediaRecordPresenter.stopPlay();
            mMediaRecordPresenter.finish();
            mMediaRecordPresenter.unInitFaceBeautyPlay();
            previewStarted = false;
        }
        // Forces initRecord to set up the presenter again on the next startRecord.
        recordInited = false;
        FaceBeautyInvoker.setNativeInitListener(null);
        FaceBeautyInvoker.setFaceDetectListener(null);
    }



    private void attachCamera(SurfaceHolder surfaceHolder) {
        // Registered before the camera opens so that the native init result reaches
        // onNativeInitCallback.
        FaceBeautyInvoker.setNativeInitListener(nativeInitListener);

        mMediaRecordPresenter.enableBlindWaterMark(false);

        mCameraManager.attach(mMediaRecordPresenter);
        mCameraManager.setCameraRotationInterface(this);
        mCameraManager.setCameraPreviewSizeInterface(this);
        if (initialized) {
            // Forwards to the zoomListener field as it stands when each event arrives, so a
            // listener set later is still reached.
            mCameraManager.setZoomListener(new IESCameraInterface.ZoomListener() {
                @Override
                public boolean enablbeSmooth() {
                    return zoomListener != null && zoomListener.enableSmooth();
                }

                @Override
                public void onChange(int index, float value, boolean auto) {
                    if (zoomListener != null) {
                        zoomListener.onChange(index, value, auto);
                    }
                }

                @Override
                public void onZoomSupport(int index, boolean auto, boolean smooth, float value, List<Integer> cameraTypes) {
                    if (zoomListener != null) {
                        zoomListener.onZoomSupport(index, auto, smooth, value, cameraTypes);
                    }
                }
            });
        }

        //打开摄像头
        openCamera();
    }

    @Override
    public void startZoom(float distance) {
        mCameraManager.startZoom(distance);
    }

    public static boolean isDeviceSupportHuaweiKaraoke(Context context) {
        return false;
    }

    @Override
    public int startRecord(float speed) {
        // -105 means a segment is already open.
        if (!recordIdle) {
            return -105;
        }
        int ret = initRecord();
        if (ret == 0) {
            recording = true;
            float bitrateScale = 1f;
            // In karaoke mode 1, each started segment is counted so that switching back to mode 0
            // can delete it.
            if (1 == karaokeRecordMode) {
                karaokeSegmentCount ++;
            }
            // Music and scoring resume after the finished segments. For example, musicStartTime
            // 1000 and elapsedTimeMs 8000 seek scoring to 9000 and set the music time to (1000,
            // 8000).
            seekSingScoring((int) (musicStartTime + elapsedTimeMs));
            mMediaRecordPresenter.setMusicTime(musicStartTime, elapsedTimeMs);
            if (!headless) {
                // In CRF mode the software CRF is raised to at least 12: 8 becomes 12 and 20 stays
                // 20. Any other mode uses 15.
                if (videoEncodeSettings != null && videoEncodeSettings.getBitrateMode() == VEVideoEncodeSettings.ENCODE_BITRATE_MODE.ENCODE_BITRATE_CRF) {
                    int crfPriority = videoEncodeSettings.getSwCRF();
                    mMediaRecordPresenter.setVideoQuality(crfPriority < 12 ? 12 : crfPriority);
                } else {
                    mMediaRecordPresenter.setVideoQuality(15);
                }
                // Scales bitrate relative to 4194304 bps. For example, 8388608 bps gives 2.0.
                bitrateScale = videoEncodeSettings.getBps() * 1.0f / 4194304.0f;
            }
            // recordIdle is cleared whatever this call returns.
            ret = startRecord(false, bitrateScale);

            recordIdle = false;
        }
        return ret;
    }

    public int startRecord(boolean passThrough, float bitrateScale) {
        // Speed is fixed at 1.0 and the last flag is false.
        return mMediaRecordPresenter.startRecord(1.0, passThrough, bitrateScale, false);
    }

    @Override
    public void startAudioRecorder() {

    }

    @Override
    public void stopAudioRecorder() {

    }

    /**
     * Forwards the native end of audio recording to audioListener.onStopRecord and always returns
     * 0.
     */
    @Override
    public int closeWavFile(boolean success) {
        VELogger.d("TEKaraokeRecorder", "closeWavFile...");
        if (audioListener != null) {
            audioListener.onStopRecord(success);
        }
        return 0;
    }

    @Override
    public void recordStatus(boolean status) {
        if (audioListener != null) {
            audioListener.onAudioRecordError();
        }
    }

    /**
     * The case order has no effect on the result. Ids 0, 1 and 2 give back, front and wide angle,
     * and any other id falls to default and gives back.
     */
    public VECameraSettings.CAMERA_FACING_ID getVeCameraID(int id) {
        switch (id) {
            default:
                if (id == 1) {
                    return VECameraSettings.CAMERA_FACING_ID.FACING_FRONT;
                } else {
                    return VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
                }
            case 1:
                return VECameraSettings.CAMERA_FACING_ID.FACING_FRONT;
            case 2:
                return VECameraSettings.CAMERA_FACING_ID.FACING_WIDE_ANGLE;
            case 0:
                return VECameraSettings.CAMERA_FACING_ID.FACING_BACK;
        }
    }


    /**
     * Stores the settings and adds a separator to resourceDir ("/res" becomes "/res/"). It then
     * sets up the shared camera manager and marks the recorder initialized, and always returns 0.
     */
    @Override
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, String resourceDir, String outputDir) {
        this.cameraSettings = cameraSettings;
        this.videoEncodeSettings = videoEncodeSettings;
        this.audioEncodeSettings = audioEncodeSettings;
        this.outputDir = outputDir;
        this.resourceDir = resourceDir + File.separator;

        CameraConfig config = new CameraConfig(context, 1);
        mCameraManager.init(config);
        initialized = true;


        // A headless recorder gets no previewSize callback, so face-beauty, recording and playback
        // are set up here once, with zero sizes.
        if (headless && !previewStarted) {
            // 1 when a BGM path has been set, else 0.
            int hasBGM = (TextUtils.isEmpty(bgmPath) ? 0 : 1);
            mMediaRecordPresenter.initFaceBeautyPlay(0, 0,
                    this.resourceDir, 0, 0, null, null, hasBGM);
            mMediaRecordPresenter.setUseMusic(0);
            initRecord();
            mMediaRecordPresenter.startPlay(mSurface, android.os.Build.DEVICE);
            previewStarted = true;
        }

        return 0;
    }

    @Override
    public void setCaptureMirror(boolean enable) {
    }

    @Override
    public void enableAudio(boolean enable) {

    }

    @Override
    public void switchTorch(boolean enableTorch) {
        mCameraManager.enableTorch(enableTorch);
    }

    @Override
    public void switchFlashMode(CAMERA_FLASH_MODE mode) {
        int modeType = 0;
        // Off and any other unlisted mode map to 0.
        switch (mode) {
            case CAMERA_FLASH_ON:
                modeType = 1;
                break;
            case CAMERA_FLASH_TORCH:
                modeType = 2;
                break;
            case CAMERA_FLASH_AUTO:
                modeType = 3;
                break;
            case CAMERA_FLASH_RED_EYE:
                modeType = 4;
                break;
        }
        mCameraManager.switchFlashMode(modeType);
    }

    @Override
    public String getComposerNodePaths() {
        return null;
    }

    @Override
    public void changeRecordMode(VERecordMode mode) {

    }

    @Override
    public int changeSurface(Surface surface) {
        return -1;
    }

    @Override
    public void startPreview(Surface surface) {
        // The surface must be stored before attachCamera, because the camera-open callback plays
        // onto mSurface.
        mSurface = surface;
        attachCamera(null);
    }

    @Override
    public void surfaceCreated(Surface surface) {
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The surface is taken from the SurfaceView holder, not from the parameter.
        mSurface =  surfaceView.getHolder().getSurface();
        attachCamera(surfaceView == null ? null : surfaceView.getHolder());
        surfaceView.setLayoutParams(surfaceView.getLayoutParams());
        surfaceView.requestLayout();
    }

    @Override
    public void surfaceChanged(Surface surface, int format, int width, int height) {

    }

    @Override
    public void preSurfaceCreated() {

    }

    @Override
    public void surfaceDestroyed(Surface surface) {
        // A destroyed surface tears down the whole preview, including any open segment.
        stopPreview();
    }

    @Override
    public void afterSurfaceDestroyed() {

    }

    /**
     * Called by the camera manager, which this class registers as its preview-size interface in
     * attachCamera.
     */
    @Override
    public void previewSize(int width, int height) {
        int outputWidth = videoEncodeSettings.getVideoRes().width;
        int outputHeight = videoEncodeSettings.getVideoRes().height;
        if (VERecordMode.DUET == recordMode || VERecordMode.DUET_KARAOKE == recordMode) {
            // In both duet modes the output height is halved: 720x1280 output becomes 720x640.
            outputHeight = outputHeight / 2;
        }
        int hasBGM = (TextUtils.isEmpty(bgmPath) ? 0 : 1);

        VESize outputSize = cameraSettings.getPreviewSize();

        mMediaRecordPresenter.setEffectBuildChainType(1);
        mMediaRecordPresenter.setEffectType(0);

        // Width and height are swapped on the way in. A configured preview of 1280x720 passes 720
        // then 1280, and output is passed as height then width.
        mMediaRecordPresenter.initFaceBeautyPlay(outputSize == null ? width : outputSize.height, outputSize == null ? height : outputSize.width
                , resourceDir, outputHeight, outputWidth, null, outputDir, hasBGM);
        // 设置GOP(同时也是关键帧间隔）
        mMediaRecordPresenter.setSwGopSize(videoEncodeSettings.getGopSize());
        mMediaRecordPresenter.setUseMusic(0);

        mMediaRecordPresenter.enableTTFaceDetect(true);

        mMediaRecordPresenter.enableBlindWaterMark(false);
        updatePreviewRatio();
        // Duet setup runs after face-beauty playback is set up.
        if (VERecordMode.DUET == recordMode || VERecordMode.DUET_KARAOKE == recordMode) {
            initDuet(duetConfig);
        }
    }

    @Override
    public void enableEffect(boolean flag) {

    }

    @Override
    public void enableBodyBeauty(boolean enable) {

    }

    @Override
    public boolean isSupportBodyBeauty() {
        return false;
    }

    @Override
    public void setBodyBeautyLevel(int level) {

    }

    @Override
    public void recoverCherEffect(VECherEffectParam cherEffectParam) {

    }

    @Override
    public void clearSticker() {

    }

    @Override
    public void enableStickerRecognition(boolean enable) {

    }

    @Override
    public void enableSceneRecognition(boolean enable) {

    }

    @Override
    public void preventTextureRender(boolean prevent) {

    }

    @Override
    public void setVideoBgSpeed(double videoBgSpeed) {

    }

    @Override
    public void setDuetVideoCompleteCallback(Runnable runnable) {

    }

    @Override
    public void setSwapDuetRegion(boolean swap) {

    }

    @Override
    public void handleEffectAudioPlay(boolean isEffectPanelShowing) {

    }

    @Override
    public void initDuet(DuetConfig duetConfig) {
        super.initDuet(duetConfig);
        // After the base class handles the config, the recorder is always switched to
        // DUET_KARAOKE.
        recordMode = VERecordMode.DUET_KARAOKE;
        mMediaRecordPresenter.initDuet(duetConfig.getDuetVideoPath(), null, duetConfig.getXInPercent(), duetConfig.getYInPercent(),
                duetConfig.getAlpha(), duetConfig.getIsFitMode(), true);
    }

    @Override
    public void setPreviewDuetVideoPaused(boolean paused) {
        mMediaRecordPresenter.setPreviewDuetVideoPaused(paused);
    }

    @Override
    public void startShaderZoom(float partialFov) {

    }

    @Override
    public boolean setSharedTextureStatus(boolean paused) {
        return false;
    }

    @Override
    public boolean suspendGestureRecognizer(VEGestureEvent gestureType, boolean suspend) {
        return false;
    }

    @Override
    public boolean isGestureRegistered(VEGestureEvent gestureType) {
        return false;
    }

    @Override
    public void initHandDetectExtParam(HandDetectExtParam extParam) {

    }

    @Override
    public void initFaceDetectExtParam(FaceDetectExtParam extParam) {

    }

    @Override
    public void initFaceBeautyDetectExtParam(FaceBeautyDetectParam extParam) {

    }

    @Override
    public void initHDRNetDetectExtParam(HDRNetDetectExtParam extParam) {

    }

    @Override
    public int updateComposerNode(String filterPath, String tag, float intensity) {
        return 0;
    }

    @Override
    public int setComposerMode(int mode, int sliderPos) {
        return 0;
    }

    @Override
    public int setFaceReshape(String path, float eyeIntensity, float cheekIntensity) {
        int ret;
        // An empty or null path clears the reshape with zero intensities. The cache still keeps
        // the caller's intensities with path "", so the replay in onNativeInitCallback clears it
        // again.
        if (TextUtils.isEmpty(path)) {
            ret = mMediaRecordPresenter.setReshape("",0f , 0f);
            path = "";
        } else {
            ret =  mMediaRecordPresenter.setReshape(path, eyeIntensity, cheekIntensity);
        }
        reshapeParam.setResPath(path);
        reshapeParam.setEyeIntensity(eyeIntensity);
        reshapeParam.setCheekIntensity(cheekIntensity);
        return ret;
    }

    @Override
    public int setReshapeIntensityDict(Map<Integer, Float> dict) {
        return 0;
    }

    @Override
    public int setFilter(String filterPath, float filterIntensity, boolean useFilterResIntensity) {
        if (TextUtils.isEmpty(filterPath)) {
            mMediaRecordPresenter.setFilter("");
            filterPath = "";
        } else {
            mMediaRecordPresenter.setFilter(filterPath);
            // Intensity is sent only when the resource's own intensity is not used.
            if (!useFilterResIntensity) {
                mMediaRecordPresenter.setFilterIntensity(filterIntensity);
            }
        }

        // The cache keeps the same path on both sides at position 1.0, and onNativeInitCallback
        // replays it through the three-argument overload.
        filterParam.setLeftResPath(filterPath);
        filterParam.setRightResPath(filterPath);
        filterParam.setIntensity(filterIntensity);
        filterParam.setPosition(1.0f);
        filterParam.setUseFilterResIntensity(useFilterResIntensity);
        return 0;
    }

    @Override
    public void setFilter(String inputLeftRes, String inputRightRes, float interpolation) {
        // Null or empty paths become "" before being cached and forwarded.
        if (TextUtils.isEmpty(inputLeftRes)) {
            inputLeftRes = "";
        }
        if (TextUtils.isEmpty(inputRightRes)) {
            inputRightRes = "";
        }
        filterParam.setLeftResPath(inputLeftRes);
        filterParam.setRightResPath(inputRightRes);
        filterParam.setPosition(interpolation);
        filterParam.setUseFilterResIntensity(true);
        mMediaRecordPresenter.setFilter(inputLeftRes, inputRightRes, interpolation);
    }

    @Override
    public int setFilterNew(String filterPath, float intensity) {
        return 0;
    }

    @Override
    public void setFilterNew(String filterPathLeft, String filterPathRight, float maskPosition, float leftIntensity, float rightIntensity) {
    }

    @Override
    public float getFilterIntensity(String resPath) {
        return -1;
    }

    @Override
    public int setComposerNodes(String[] nodes, int typeFlag) {
        return 0;
    }

    @Override
    public int setEffectMaxMemoryCache(int maxCacheNum) {
        return 0;
    }

    @Override
    public int switchCameraMode(int modeType) {
        return 0;
    }

    public int getKaraokeRecordMode() {
        return karaokeRecordMode;
    }

    @Override
    public void setDropFrame(int dropFrameParams) {

    }

    @Override
    public int animateImageToPreview(String imagePath, String animationJson) {
        return 0;
    }

    @Override
    public void setCustomVideoBg(String filePath, String startColor, String endColor) {

    }

    @Override
    public void addSticker(Bitmap bitmap, int pixelBuffer, int pixelFormat) {

    }

    @Override
    public int[] checkComposerNodeExclusion(String filterPath, String tag) {
        return new int[0];
    }

    public int[] getFOV() {
        return new int[0];
    }

    @Override
    public float queryShaderStep() {
        return 0;
    }

    @Override
    public int queryZoomAbility() {
        return 0;
    }

    @Override
    public void setEchoPlaybackEnabled(boolean enable) {
        // Cached so tryInitEcho can pass it to the echo source before the next init.
        echoPlaybackEnabled = enable;
        mMediaRecordPresenter.setEchoPlaybackEnabled(enable);
    }

    @Override
    public void setEchoPlaybackVolume(float volume) {
        mMediaRecordPresenter.setEchoPlaybackVolume(volume);
    }

    @Override
    public void setPlayVolume(float volume) {
        mMediaRecordPresenter.setPlayVolume(volume);
    }

    @Override
    public int stopRecord(boolean needFinish) {
        // needFinish has no effect; this delegates to stopRecord().
        return stopRecord();
    }

    @Override
    public int stopRecord() {
        // Returns 0 when no segment is open, so repeated calls are harmless.
        if (recordIdle || !recording) {
            return 0;
        }
        recording = false;

        mMediaRecordPresenter.stopRecord();
        // Blocks the caller, checking every 5 ms until the presenter reports that stopping is
        // done.
        while (mMediaRecordPresenter.isStopRecording()) {
            try {

                // An interrupt is swallowed and polling goes on.
                ThreadMonitor.sleepMonitor(5L);
            } catch (InterruptedException ignored) {
            }
        }

        recordIdle = true;

        // The segment length in ms is stored as a speed-1.0 segment and added to the total. For
        // example, elapsed 3000 and an end frame of 2,000,000 give a return of 2000 and a new
        // elapsed of 5000.
        long endTimeMs = mMediaRecordPresenter.getEndFrameTime() / 1000;
        timeSpeedList.add(new TimeSpeedModel(endTimeMs, 1.0));

        elapsedTimeMs += endTimeMs;
        recordIdle = true;
        return (int) endTimeMs;
    }



    @Override
    public void changeCamera(CAMERA_FACING_ID id) {
        // cameraPosition changes before the switch finishes. The preview ratio uses the sizes from
        // before the switch.
        mIsChangingCamera = true;
        cameraPosition = cameraFacingToIndex(id);
        try {
            mMediaRecordPresenter.setPreviewSizeRatio(((float) mCameraManager.getsWidth()) / mCameraManager.getsHeight());
            mCameraManager.changeCamera(context, cameraPosition, new CameraOpenListener() {
                @Override
                public void onOpenSuccess(int surWidth) {
                    mIsChangingCamera = false;

                    // The facing setting is updated only once the new camera has opened.
                    cameraSettings.setCameraFacing(id);

                    mMediaRecordPresenter.updateCameraInfo();

                    if (cameraCallback != null) {
                        cameraCallback.cameraOpenSuccess();
                    }
                }

                @Override
                public void onOpenFail(int cameraID, int what, String error) {
                }
            });
        } catch (Exception e) {
            // The flag is also cleared when the switch throws synchronously.
            mIsChangingCamera = false;
        }
    }

    /**
     * True while a camera switch started by changeCamera(CAMERA_FACING_ID) is in progress.
     */
    public boolean mIsChangingCamera;

    @Override
    public int switchEffect(String resPath) {
        int ret;
        // Null or empty clears the sticker with "". The cached path lets onNativeInitCallback
        // reapply it.
        if (TextUtils.isEmpty(resPath)) {
            ret = mMediaRecordPresenter.setStickerPath("");
            resPath = "";
        } else {
            ret = mMediaRecordPresenter.setStickerPath(resPath);
        }
        stickerParam.setResPath(resPath);
        stickerParam.setWithoutFace(false);
        return ret;
    }

    @Override
    public int switchEffectWithTag(String resPath, int filterType, int param, boolean useFilterResIntensity, String tag) {
        // Only resPath is used.
        return switchEffect(resPath);
    }

    @Override
    public int switchEffectWithTagSync(String resPath, int filterType, int param, String extra, String[] tags, float[] doubles) {
        return 0;
    }

    @Override
    public int appendComposerNodes(String[] nodes, int typeFlag) {
        return 0;
    }

    @Override
    public int reloadComposerNodes(String[] nodes, int typeFlag) {
        return 0;
    }

    @Override
    public int replaceComposerNodes(String[] node, int typeFlag, String[] tag, int filterType) {
        return 0;
    }

    @Override
    public int removeComposerNodes(String[] nodes, int typeFlag) {
        return 0;
    }

    @Override
    public int setComposerResourcePath(String resPath) {
        return 0;
    }

    @Override
    public float getComposerNodeValue(String filterPath, String tag) {
        return 0;
    }

    @Override
    public int setReshapeParam(String filterPath, Map<Integer, Float> tagFloatDictionary) {
        return 0;
    }

    @Override
    public void updateRotation(float x, float y, float z) {
        mMediaRecordPresenter.updateRotation(x, y, z);
    }

    @Override
    public void enableSkeletonDetect(boolean enable) {

    }

    @Override
    public void updateAlgorithmRuntimeParam(int key, float value) {

    }

    @Override
    public void enableFaceExtInfo(int flag) {

    }

    @Override
    public boolean getFaceClustingResult() {
        return false;
    }

    @Override
    public void enableFaceBeautifyDetect(int flag) {

    }

    @Override
    public void initFaceBeautifyDetectExtParam(VEFaceBeautifyDetectExtParam extParam) {

    }

    @Override
    public int setAlgorithmPreConfig(int key, int value) {
        return 0;
    }

    @Override
    public void capture(int cameraID, boolean flashSupported, boolean captureFrameOnly,
                        VERecorder.LightListener lightChangedListener, VERecorder.ImageCaptureListener imageCaptureListener) {
    }

    @Override
    public void capture(int cameraID, int flashMode, int focusMode, boolean captureFrameOnly,
                        boolean flashSupported, VERecorder.LightListener lightListener, VERecorder.ImageCaptureListener imageCaptureListener) {
    }



    @Override
    public int shotScreen(int imageWidth, int imageHeight, boolean mirrorImage, boolean includeEffects, VERecorder.ShotScreenBitmapListener shotScreenBitmapListener) {
        return -1;
    }

    @Override
    public int shotScreen(int imageWidth, int imageHeight, boolean mirrorImage, VERecorder.ShotScreenBitmapListener shotScreenBitmapListener, boolean includeEffects, VERecorder.ShotScreenResultListener shotScreenResultListener) {
        return 0;
    }

    @Override
    public int shotScreen(String imageSavePath, int imageWidth, int imageHeight, boolean mirrorImage, boolean includeEffects, Bitmap.CompressFormat format, VERecorder.ShotScreenListener shotScreenListener) {

        // Returns -1 straight away. The real result code reaches shotScreenListener later through
        // the presenter callback.
        mMediaRecordPresenter.shotScreen(imageSavePath, new int[]{imageWidth, imageHeight}, new EffectCallbacks.ScreenshotCallback() {
            @Override
            public void onShotScreen(int retCode) {
                shotScreenListener.onShotScreen(retCode);
            }
        });
        return -1;
    }

    @Override
    public int shotScreen(String imageSavePath, int imageWidth, int imageHeight, boolean mirrorImage, boolean needGC, Bitmap.CompressFormat format, VERecorder.ShotScreenListener shotScreenListener, boolean includeEffects) {
        return -1;
    }

    @Override
    public int concat(String videoPath, String audioPath, int type, String description, String comment) {
        return mMediaRecordPresenter.concat(videoPath, audioPath, type, description, comment);
    }

    @Override
    public int concat(String videoPath, String audioPath, int type, String description, String comment, int flag) {
        return mMediaRecordPresenter.concat(videoPath, audioPath, type, description, comment);
    }

    @Override
    public void stopCameraPreview() {


    }

    @Override
    public void startCameraPreview() {
    }

    @Override
    public int setFaceMakeUp(String resPath) {
        // The raw path, possibly null, is cached, but null is sent to the presenter as "".
        makeupParam.setResPath(resPath);
        return mMediaRecordPresenter.setFaceMakeUp(StringUtils.emptyIfNull(resPath));
    }

    @Override
    public int setFaceMakeUp(String resPath, float lipStickIntensity, float blusherIntensity) {
        makeupParam.setResPath(resPath);
        makeupParam.setLipStickIntensity(lipStickIntensity);
        makeupParam.setBlusherIntensity(blusherIntensity);
        return mMediaRecordPresenter.setFaceMakeUp(StringUtils.emptyIfNull(resPath), lipStickIntensity, blusherIntensity);
    }

    @Override
    public int setMaleMakeupState(boolean maleState) {
        return 0;
    }

    public void setMusicTime(long playStartPosition, long recordDuration) {
        mMediaRecordPresenter.setMusicTime(playStartPosition, recordDuration);
    }

    public boolean initKaraokeEchoEnv(final com.ss.android.vesdk.karaoke.EchoEnvCallback callback, EchoStateCallback echoCallback) {
        // Uses no data callback.
        return initKaraokeEchoEnv(callback, null, echoCallback);
    }

    @Override
    public boolean initKaraokeEchoEnv(final com.ss.android.vesdk.karaoke.EchoEnvCallback callback, final com.ss.android.vesdk.karaoke.EchoDataCallback dataCallback, final EchoStateCallback echoCallback) {
        // Caches the callbacks for tryInitEcho. It does not set echoInited, so tryInitEcho still
        // runs its own init when the camera opens.
        karaokeSource = callback;
        karaokeEchoConfig = dataCallback;
        karaokeEchoCallback = echoCallback;
        return mMediaRecordPresenter.initKaraokeEchoEnv(context, callback, dataCallback, echoCallback);
    }

    public boolean tryInitEcho() {
        VELogger.i("TEKaraokeRecorder", "tryInitRecord:" + echoInited + "," + karaokeSource + "," + karaokeEchoReady + "," + echoPlaybackEnabled);
        // Runs only when echo callbacks are cached and echo is not yet set up. When skipped, it
        // returns the previous readiness.
        if (karaokeSource != null && !echoInited) {
            karaokeSource.setEchoPlaybackEnabled(echoPlaybackEnabled);
            karaokeEchoReady = mMediaRecordPresenter.initKaraokeEchoEnv(context, karaokeSource, karaokeEchoConfig, karaokeEchoCallback);
            if (karaokeEchoReady) {
                echoInited = true;
            }
            // Retries an echo play that failed earlier because the environment was not ready.
            if (echoInited && echoPendingPlay) {
                startEchoPlay();
            }
        }
        return karaokeEchoReady;
    }

    @Override
    public int processTouchEvent(float x, float y) {
        int ret = mMediaRecordPresenter.processTouchEvent(x,y);
        return ret;
    }

    /**
     * Only the failure code reaches cameraCallback.
     */
    public void onOpenCameraFail(int cameraID, int what, String error) {
        if (cameraCallback != null) {
            cameraCallback.cameraOpenFailed(what);
        }
    }

    @Override
    public int setReshapeResource(String resPath) {
        return 0;
    }

    @Override
    public int setReshapeIntensity(int updateType, float updateValue) {
        return 0;
    }

    @Override
    public void onConcatFinished(int status) {
        if (concatFinishCallback != null) {
            concatFinishCallback.onConcatFinish(status);
        }
    }

    @Override
    public int[] getReactionPosMarginInViewPixel() {
        return new int[0];
    }

    @Override
    public void setSwapReactionRegion(boolean swapRegion) {

    }

    @Override
    public int[] scaleReactionWindow(float zoom) {
        return new int[0];
    }

    @Override
    public float rotateReactionWindow(float rotation) {
        return 0;
    }

    @Override
    public float getReactionWindowRotation() {
        return 0;
    }

    @Override
    public int setVEEffectParams(VEEffectParams veEffectParams) {
        return 0;
    }

    @Override
    public void sendEffectMsg(int gestureType, long effectHandle, long timestamp, String message) {

    }

    @Override
    public boolean setReactionMaskImagePath(String maskFile, boolean prompt) {
        return false;
    }

    @Override
    public void setScanArea(float zoom, float x, float y, float degree) {

    }

    @Override
    public void enableScan(boolean enableScan, long timeScan) {

    }

    @Override
    public void setReactionBorderParam(int border, int color) {

    }

    @Override
    public boolean isSupportWideAngle(CAMERA_TYPE type) {
        return false;
    }

    @Override
    public int[] getReactRegionInViewPixel() {
        return new int[0];
    }

    @Override
    public int[] getReactRegionInRecordVideoPixel() {
        return new int[0];
    }

    @Override
    public void setReactPosMarginInVideoRecordPixel(int marginHorizontal, int marginVertical, int reactWidth, int reactHeight) {

    }

    @Override
    public String getReactAudioPath() {
        return null;
    }

    @Override
    public void setCameraFirstFrameOptimize(boolean enable) {

    }

    @Override
    public void setDLEEnable(boolean enable) {

    }

    @Override
    public void setStickerRequestCallback(IStickerRequestCallback callback) {

    }

    @Override
    public void setPreviewRatio(int ratio, float scale, VESize surfaceSize, VESize previewSize) {

    }

    @Override
    public int slamSetLanguage(String language) {
        return 0;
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
    public int slamGetTextLimitCount(VERecorder.SlamTextCallback textCallback) {
        return 0;
    }

    @Override
    public int slamGetTextBitmap(VERecorder.TextLayoutCallback textLayoutCallback) {
        return 0;
    }

    @Override
    public int slamGetTextParagraphContent(VERecorder.SlamTextCallback textCallback) {
        return 0;
    }

    @Override
    public int slamProcessDoubleClickEvent(float x, float y) {
        return 0;
    }

    @Override
    public int slamProcessTouchEventByType(int type, float x, float y, int extra) {
        return mMediaRecordPresenter.slamProcessTouchEventByType(type,x,y,extra);
    }

    @Override
    public int slamNotifyHideKeyBoard(boolean allowEdit) {
        return 0;
    }

    @Override
    public int slamSetInputText(String text, int location, int length, String language) {
        return 0;
    }

    @Override
    public void setFocus(float x, float y) {
        // The focus area is calculated from the SurfaceView size, display density and last camera
        // rotation.
        mCameraManager.setFocusAreas((int) (surfaceView.getWidth()), (int) (surfaceView.getHeight()),
                context.getResources().getDisplayMetrics().density, new float[]{x, y}, cameraRotation);
    }

    @Override
    public void setFocus(FocusSetting focusSetting) {
    }

    @Override
    public void setFocus(float x, float y, int surfaceWidth, int surfaceHeight) {
        mCameraManager.setFocusAreas((int) (surfaceView.getWidth()), (int) (surfaceView.getHeight()),
                context.getResources().getDisplayMetrics().density, new float[]{x, y}, cameraRotation);
    }

    @Override
    public int[] updateReactionRegion(int direction, int outerRingWidth, int innerRingWidth, int marginFromEdge, float radian) {
        return new int[0];
    }

    @Override
    public void enableDuetMicRecord(boolean enable) {

    }

    @Override
    public void pauseEffectAudio(boolean pause) {
        mMediaRecordPresenter.pauseSlamAudio(pause);
    }

    @Override
    public void enableSmartBeauty(boolean enableSmartBeauty) {

    }

    @Override
    public void setDeviceRotation(float[] gyroData) {
        // Goes to the MediaEngineFacade singleton rather than the presenter.
        MediaEngineFacade.getInstance().setDeviceRotation(gyroData);
    }

    @Override
    public void setDRCEnable(boolean Enable) {
        mMediaRecordPresenter.setDRCEnable(Enable);
    }

    @Override
    public int[] checkComposerNodeExclusion(String filterPathToAppend, String composerPath, String parameters) {
        return new int[0];
    }

    @Override
    public void setOriginalEnable(boolean enable) { mMediaRecordPresenter.setOriginalEnable(enable); }

    @Override
    public void setEffectBgmEnable(boolean enable) {
        mMediaRecordPresenter.enableEffectBGM(enable);
    }

    @Override
    public void setOriginalPath(String path) {
        mMediaRecordPresenter.setOriginalPath(path);
    }

    @Override
    public int slamProcessScaleEvent(float scale_x, float scale_y) {
        return mMediaRecordPresenter.slamProcessScaleEvent(scale_x, scale_y);
    }

    @Override
    public int slamProcessIngestAcc(double x, double y, double z, double ts) {
        return mMediaRecordPresenter.slamProcessIngestAcc(x, y, z, ts);
    }
    
    @Override
    public int slamProcessRotationEvent(float angle_x, float angle_y) {
        return mMediaRecordPresenter.slamProcessRotationEvent(angle_x, angle_y);
    }

    @Override
    public int slamProcessIngestGyr(double x, double y, double z, double ts) {


        return mMediaRecordPresenter.slamProcessIngestGyr(x, y, z, ts);
    }

    @Override
    public int slamProcessIngestOri(double[] mat, double ts) {
        return mMediaRecordPresenter.slamProcessIngestOri(mat, ts);
    }

    @Override
    public int slamDeviceConfig(boolean enable_acc, boolean enable_gyr, boolean enable_ori, boolean enable_gps) {
        // The first, second and last presenter arguments are fixed at false, 0 and "".
        return mMediaRecordPresenter.slamDeviceConfig(false, 0, enable_acc, enable_gyr, enable_ori, enable_gps, "");
    }

    @Override
    public int slamProcessPanEvent(float offset_x, float offset_y, float velocity_x, float velocity_y, float sensitivity) {
        return mMediaRecordPresenter.slamProcessPanEvent(offset_x, offset_y, velocity_x, velocity_y, sensitivity);
    }

    @Override
    public int slamProcessIngestGra(double x, double y, double z, double ts) {
        return mMediaRecordPresenter.slamProcessIngestGra(x, y, z, ts);
    }

    @Override
    public int switchEffect(String material, int intensity, int composerType, boolean flag) {
        return switchEffect(material);
    }

    @Override
    public int addPCMData(byte[] data, int size) {
        VELogger.d("TEKaraokeRecorder", "addPCMData...");
        if (audioListener != null) {
            // The listener gets its own array of exactly size bytes, so later writes to data do
            // not change it.
            byte[] audioDatas = Arrays.copyOf(data, size);
            audioListener.onPCMDataAvailable(audioDatas, size);
        }
        return 0;
    }

    @Override
    public int initWavFile(int sampleRate, int channel, double maxTime) {
        VELogger.d("TEKaraokeRecorder", "initWavFile...");
        if (audioListener != null) {
            // Reports the start of audio recording with a fixed first argument of 2 and the native
            // sample rate and channel count.
            audioListener.onStartRecord(2, sampleRate, channel);
        }
        return 0;
    }

    @Override
    public int setBeautyFace(int beautyType, String resPath) {
        // Cached in beautyParam so that onNativeInitCallback can reapply it.
        beautyParam.setType(beautyType);
        beautyParam.setResPath(resPath);
        mMediaRecordPresenter.setBeautyFace(beautyType, resPath);
        return 0;
    }

    @Override
    public int setBeautyFaceIntensity(float evenlyIntensity, float whiteIntensity) {
        beautyParam.setSmoothIntensity(evenlyIntensity);
        beautyParam.setWhiteIntensity(whiteIntensity);
        mMediaRecordPresenter.setBeautyFace(evenlyIntensity, whiteIntensity);
        return 0;
    }

    @Override
    public int setBeautyIntensity(int type, float intensity) {
        // Some type codes also update the replay cache: 2 smooth, 1 white, 4 eye, 5 cheek, 17
        // lipstick, 18 blusher, 19 nasolabial, 20 pouch. Other types are only forwarded.
        switch (type) {
            case 2:
                beautyParam.setSmoothIntensity(intensity);
                break;

            case 1:
                beautyParam.setWhiteIntensity(intensity);

                break;
            case 4:
                reshapeParam.setEyeIntensity(intensity);

                break;
            case 5:
                reshapeParam.setCheekIntensity(intensity);

                break;
            case 17:
                makeupParam.setLipStickIntensity(intensity);

                break;

            case 18:
                makeupParam.setBlusherIntensity(intensity);

                break;
            case 19:
                makeupParam.setNasolabialIntensity(intensity);

                break;
            case 20:
                makeupParam.setPouchIntensity(intensity);

                break;
            default:
                break;
        }
        return mMediaRecordPresenter.setBeautyIntensity(type, intensity);
    }

    @Override
    public int setKaraokeRecordMode(int mode) {
        // Returns -1 without a presenter.
        if (mMediaRecordPresenter == null) {
            return -1;
        }
        int ret = mMediaRecordPresenter.setKaraokeRecordMode(mode);
        // The stored mode changes only when the presenter accepts it. The branches below act on
        // the stored mode, so after a rejection they act on the old one.
        if (ret == 0) {
            karaokeRecordMode = mode;
        }
        // Entering mode 1 notes where karaoke started. Mode 0 deletes the karaoke segments (a
        // count of 2 means two deleteLastFrag calls), restarts the BGM from 0 and resets the
        // count.
        if (1 == karaokeRecordMode) {
            karaokeStartTime = elapsedTimeMs;
        } else if(karaokeRecordMode == 0) {
            for(int i = 0; i < karaokeSegmentCount;i++) {
                deleteLastFrag();
            }
            setRecordBGM(bgmPath, 0L, bgmDuration, loopMode);
            karaokeSegmentCount = 0;
        }
        return ret;
    }

    @Override
    public void setPreviewRotation(int rotation) {
    }

    @Override
    public void enableSingScoring(boolean enable) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.enableSingScoring(enable);
        }
    }

    @Override
    public void getScoreInfo(double[] scoreInfo) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.getScoreInfo(scoreInfo);
        }
    }

    @Override
    public void seekSingScoring(int position) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.seekSingScoring(position);
        }
    }

    @Override
    public void setSingScoringTranspose(int transpose) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setSingScoringTranspose(transpose);
        }
    }

    @Override
    public void setOnScoringListener(ScoringListener listener) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setOnScoringListener(listener);
        }
    }

    @Override
    public int setScoringSources(String midiPath, String lyricPath) {
        // -1 without a presenter.
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.setScoringSources(midiPath, lyricPath) : -1;
    }

    @Override
    public int setScoringSources(String midiPath, int[] timestamps) {
        return mMediaRecordPresenter != null ? mMediaRecordPresenter.setScoringSources(midiPath, timestamps) : -1;
    }

    @Override
    public void setAudioPlayCompletedCallback(AudioPlayCompletedCallback callback) {
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setAudioPlayCompletedCallback(callback);
        }
    }

    @Override
    public int tryRestore(List<RestoreItem> restoreConfigs, String bgmPath, int musicStartTime, int mode) {
        // The BGM is set from the given start before the segment list is replaced. elapsedTimeMs
        // is then recomputed and the presenter restores that many segments.
        setRecordBGM(bgmPath, musicStartTime, bgmDuration, mode);
        timeSpeedList.clear();
        timeSpeedList.addAll(toTimeSpeedModels(restoreConfigs));
        elapsedTimeMs = TimeSpeedModel.calculateRealTime(timeSpeedList);
        return mMediaRecordPresenter.tryRestore(restoreConfigs.size(), resourceDir);
    }

    private List<TimeSpeedModel> toTimeSpeedModels(List<RestoreItem> restoreItems) {
        List<TimeSpeedModel> models = new ArrayList<>();
        // Null or empty input gives an immutable empty list, which is only read by addAll.
        if (restoreItems == null || restoreItems.size() == 0) {
            return Collections.emptyList();
        }
        for (RestoreItem item : restoreItems) {
            models.add(new TimeSpeedModel(item.getDuration(), item.getSpeed()));
        }

        return models;
    }

    @Override
    public int setRecordBGM(String bgmPath, long start, long last, int loop) {
        // Also sends the path to the presenter's music path.
        super.setRecordBGM(bgmPath,start,last,loop);
        setMusicPath(bgmPath);
        return 0;
    }

    @Override
    public void setMusicPitch(int pitch) {
        mMediaRecordPresenter.setMusicPitch(pitch);
    }

    public void setAudioReverb(Object audioEffectParams) {
        // Chooses the overload by runtime type. Null or any other type is ignored.
        if (audioEffectParams instanceof ReverbConfig) {
            setAudioReverb((ReverbConfig)audioEffectParams);
        } else if (audioEffectParams instanceof ReverbParams){
            setAudioReverb((ReverbParams) audioEffectParams);
        }
    }

    @Override
    public void setAudioEq(EqualizerParams audioEffectParams) {
        mMediaRecordPresenter.setAudioEq(audioEffectParams);
    }

    @Override
    public void setAudioReverb(ReverbConfig conf) {
        mMediaRecordPresenter.setAudioReverb(conf);
    }

    /**
     * initCallback hears every result, including negative ones, which stop the replay before it
     * starts.
     */
    public void onNativeInitCallback(int enable) {
        if (initCallback != null) {
            initCallback.onNativeInit(enable, "onNativeInitCallBack");
        }
        if (enable < 0) {
            return;
        }

        //美颜
        setBeautyFace(beautyParam.getType(), beautyParam.getResPath());
        setBeautyFaceIntensity(beautyParam.getSmoothIntensity(), beautyParam.getWhiteIntensity());

        //滤镜
        setFilter(filterParam.getLeftResPath(), filterParam.getRightResPath(), filterParam.getPosition());

        //大眼/瘦脸
        setFaceReshape(reshapeParam.getResPath(), reshapeParam.getEyeIntensity(), reshapeParam.getCheekIntensity());

        //美妆
        setFaceMakeUp(makeupParam.getResPath(), makeupParam.getLipStickIntensity(), makeupParam.getBlusherIntensity());
        // Nasolabial and pouch intensities are replayed only when a makeup resource is set.
        if (!TextUtils.isEmpty(makeupParam.getResPath())) {
            setBeautyIntensity(19, makeupParam.getNasolabialIntensity());
            setBeautyIntensity(20, makeupParam.getPouchIntensity());
        }

        //道具
        switchEffect(stickerParam.getResPath());

        // After the effects are reapplied, the presenter environment is cleared and the segments
        // in timeSpeedList are restored. Only a successful restore recomputes elapsedTimeMs.
        mMediaRecordPresenter.clearEnv();
        int ret = mMediaRecordPresenter.tryRestore(timeSpeedList.size(), resourceDir);

        if (ret != 0) {
            VELogger.e("TEKaraokeRecorder", "tryRestore ret: " + ret);
        } else {
            elapsedTimeMs = TimeSpeedModel.calculateRealTime(timeSpeedList);
        }

        updatePreviewRatio();
        // Fixes the detection interval at 12 after every successful native init.
        mMediaRecordPresenter.setDetectInterval(12);
    }
}
