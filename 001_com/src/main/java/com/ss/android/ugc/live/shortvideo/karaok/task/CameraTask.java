/*
 * Drives camera-based video recording: it opens the device camera through a shared CameraManager,
 * feeds it into a MediaRecordPresenter that renders effects and records, and later joins the
 * recorded video and audio on a background task. initCamera must run first. Its open callback
 * starts the preview, sets up the effects using the camera's sizes, and starts playback on the
 * given surface. The record, delete and restore methods then go straight to the presenter.
 * Camera-open and concat callbacks pass through small disposable wrappers, so onDestroy can cut
 * them off and late callbacks are dropped.
 */
package com.ss.android.ugc.live.shortvideo.karaok.task;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.Settings;
import android.view.SurfaceHolder;

import com.bytedance.ies.util.thread.TaskManager;
import com.ss.android.log.Logger;
import com.ss.android.medialib.camera.CameraOpenListener;
import com.ss.android.medialib.camera.CameraManager;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.medialib.coexist.presenter.ConcatFinishListener;
import com.ss.android.medialib.presenter.RecordStateListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.karaok.view.ICameraTask;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MetaDataUtil;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class CameraTask extends BaseDanceTask implements ConcatFinishListener, RecordStateListener, ICameraTask {

    /**
     * Receives the concat result code that onConcatFinished passes on from the presenter.
     */
    public interface OnConcatFinishCallBack {
        void onConcatFinish(int ret);
    }

    /**
     * Notified in initCamera's open-success path once effects are initialised and playback has
     * started.
     */
    public interface OnInitFaceBeautyPlay {
        void onInitFaceBeautyPlayDone();
    }

    /**
     * Shared singleton, so attach, detach and the interfaces set on it in initCamera stay in
     * effect until onDestroy clears them.
     */
    public CameraManager mCameraManager = CameraManager.getInstance();

    /**
     * Wraps the callback for the latest open or switch request; each new request disposes the old
     * wrapper first, so a stale open result from an earlier request reaches nothing.
     */
    private DisposableResourceCameraListener cameraOpenListener;
    /**
     * Created in the constructor and given to the presenter in place of this, so onDestroy can
     * stop concat results from reaching the task.
     */
    private ConcatListener concatListener;

    public MediaRecordPresenter mMediaRecordPresenter;
    public Activity mActivity;
    /**
     * Set true while reverseCamera is switching; cleared when the new camera opens or the switch
     * throws.
     */
    public boolean mIsChangingCamera;

    /**
     * Starts as the front camera but is always overwritten by the constructor argument.
     */
    private int mCameraPosition = Camera.CameraInfo.CAMERA_FACING_FRONT;

    public OnInitFaceBeautyPlay initFaceBeautyPlay;

    public int getCameraPosition() {
        return mCameraPosition;
    }

    public MediaRecordPresenter getMediaRecordPresenter() {
        return mMediaRecordPresenter;
    }

    public void clearEnv() {
        mMediaRecordPresenter.clearEnv();
    }

    @Override
    public void deleteLastFrag() {
        mMediaRecordPresenter.deleteLastFrag();
    }

    @Override
    public int enableTTFaceDetect() {
        return mMediaRecordPresenter.enableTTFaceDetect(true);
    }

    @Override
    public long getAudioPlayTimeMs() {
        return mMediaRecordPresenter.getAudioPlayTimeMs();
    }

    @Override
    public void stopRecordVideo() {
        mMediaRecordPresenter.stopRecord();
    }

    public void setPreviewSize() {
        if (mMediaRecordPresenter != null) {
            // The 1.0f factor forces float division; with a width of 1280 and a height of 720 the
            // ratio is about 1.78 instead of the integer 1.
            mMediaRecordPresenter.setPreviewSizeRatio(1.0f * mCameraManager.getsWidth() / mCameraManager.getsHeight());
        }
    }

    public void checkPermission() {
        // Two-action dialog: the first action only finishes the activity, the second opens this
        // app's system settings page and then finishes.
        SystemDialogUtil.showDefaultSystemDialog(mActivity, mActivity.getString(R.string.k69), mActivity.getString(R.string.inb), () -> mActivity.finish(), () -> {
            try {
                Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                mActivity.startActivityForResult(intent, 0);
            } catch (Exception e) {
                //ignore
            }
            // Runs whether or not the settings screen could be started, because a failure in the
            // try block is swallowed.
            mActivity.finish();
        });

    }

    @Override
    public void onDestroy() {
        // The camera is released and unhooked only if the manager reports a valid current camera;
        // otherwise the close and detach steps are skipped.
        if (mCameraManager.currentValid()) {
            mCameraManager.close();
            mCameraManager.setCameraRotationInterface(null);
            mCameraManager.setCameraPreviewSizeInterface(null);
            mCameraManager.detach();
        }

        // Disposing stops any pending open callback from touching the presenter after teardown.
        if (this.cameraOpenListener != null) {
            cameraOpenListener.dispose();
            this.cameraOpenListener = null;
        }

        if (concatListener != null) {
            concatListener.dispose();
        }

        // The camera side is shut down first, then the presenter's GL callback is cleared and its
        // playback, recording session and effect engine are torn down.
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setOnOpenGLCallback(null);
            mMediaRecordPresenter.stopPlay();
            mMediaRecordPresenter.finish();
            mMediaRecordPresenter.unInitFaceBeautyPlay();
        }
    }

    /**
     * Forwards concat results to the wrapped listener until dispose clears it; isDisposed is true
     * exactly when that reference is null.
     */
    private static class ConcatListener implements ConcatFinishListener, Disposable {

        private ConcatFinishListener mediaConcatView;

        @Override
        public void dispose() {
            mediaConcatView = null;
        }

        @Override
        public boolean isDisposed() {
            return mediaConcatView == null;
        }

        ConcatListener(ConcatFinishListener mediaConcatView) {
            this.mediaConcatView = mediaConcatView;
        }

        @Override
        public void onConcatFinished(int ret) {
            if (mediaConcatView != null) {
                mediaConcatView.onConcatFinished(ret);
            }
        }
    }


    /**
     * Same forwarding-until-disposed pattern as ConcatListener, for camera open success and
     * failure.
     */
    private static class DisposableResourceCameraListener implements CameraOpenListener, Disposable {

        private CameraOpenListener cameraListener;

        @Override
        public void dispose() {
            this.cameraListener = null;
        }

        @Override
        public boolean isDisposed() {
            return this.cameraListener == null;
        }

        DisposableResourceCameraListener(CameraOpenListener cameraListener) {
            this.cameraListener = cameraListener;
        }

        @Override
        public void onOpenSuccess(int cam) {
            if (cameraListener != null) {
                cameraListener.onOpenSuccess(cam);
            }
        }

        @Override
        public void onOpenFail(int cam, int type, String describe) {
            if (cameraListener != null) {
                cameraListener.onOpenFail(cam, type, describe);
            }
        }
    }

    public void reverseCamera() {
        mIsChangingCamera = true;
        try {
            // The ratio comes from the current camera's sizes, taken before the switch.
            float previewRadio = (float) mCameraManager.getsWidth() / mCameraManager.getsHeight();
            mMediaRecordPresenter.setPreviewSizeRatio(previewRadio);
            // Toggles between the platform constants 0 (back) and 1 (front); for example, front 1
            // becomes back 0.
            mCameraPosition = 1 - mCameraPosition;
            if (cameraOpenListener != null) {
                cameraOpenListener.dispose();
            }
            // On success the changing flag is cleared and the presenter rereads camera info;
            // failure does nothing here.
            cameraOpenListener = new DisposableResourceCameraListener(new CameraOpenListener() {
                @Override
                public void onOpenSuccess(int cam) {
                    mIsChangingCamera = false;
                    mMediaRecordPresenter.updateCameraInfo();
                }

                @Override
                public void onOpenFail(int cam, int type, String describe) {
                }
            });
            mCameraManager.changeCamera(mActivity, mCameraPosition, cameraOpenListener);
        } catch (Exception e) {
            mIsChangingCamera = false;
        }
    }

    @Override
    public void setRecordDelayTime(long time) {
        mMediaRecordPresenter.setPlayAheadTime(time);
    }

    @Override
    public void previewSize(int previewWidth, int previewHeight) {

    }

    private OnConcatFinishCallBack onConcatFinishCallBack;

    @Override
    public void onConcatFinished(int ret) {
        if (onConcatFinishCallBack != null) {
            onConcatFinishCallBack.onConcatFinish(ret);
        }
    }

    public void initFaceBeautyPlay(String effectRoot) {
        if (mMediaRecordPresenter != null) {
            // When the 720p setting equals 1 the effect output is 1280x720, otherwise 1024x576;
            // the input size is the opened camera's, so this needs an opened camera.
            int ret = mMediaRecordPresenter.initFaceBeautyPlay(mCameraManager.getsWidth(), mCameraManager.getsHeight(), effectRoot,
                    ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1 ? 1280 : 1024,
                    ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1 ? 720 : 576,
                    null, ToolsSourceProvider.MODEL_PATH, 0);
            Logger.e("BodyDance", "init face: " + ret);
            mMediaRecordPresenter.setEffectBuildChainType(ShortVideoConfig.effectRenderChain());

            // The GOP size is set only when recording is not hardware-encoded.
            if (!ShortVideoSettingKeys.VIDEO_IS_HARDWARE.getValue()) {
                mMediaRecordPresenter.setSwGopSize(ShortVideoSettingKeys.VIDEO_RECORD_GOP.getValue());
            }

            setPreviewSize();
        }
    }

    @Override
    public int tryRestoreVideo(int restoreDir, String restorePath) {
        return mMediaRecordPresenter.tryRestore(restoreDir, restorePath);
    }

    @Override
    public int startRecordVideo(boolean isVideoOnly, float sample) {
        return mMediaRecordPresenter.startRecord(1.0, isVideoOnly, sample, false);

    }

    public void initCamera(SurfaceHolder holder, String effectRoot) {
        // Order matters: the presenter is attached and this registered for preview sizes before
        // any open camera is closed and the new one opened.
        mMediaRecordPresenter.enableBlindWaterMark(false);
        mCameraManager.attach(mMediaRecordPresenter);
        mCameraManager.setCameraPreviewSizeInterface(this);
        mCameraManager.close();
        if (cameraOpenListener != null) {
            cameraOpenListener.dispose();
        }
        cameraOpenListener = new DisposableResourceCameraListener(new CameraOpenListener() {
            @Override
            public void onOpenSuccess(int cam) {
                // Preview start, effect setup and playback all wait for this success callback,
                // because they need an opened camera and its sizes.
                mCameraManager.start(mActivity);
                mMediaRecordPresenter.updateCameraInfo();
                initFaceBeautyPlay(effectRoot);
                mMediaRecordPresenter.startPlay(holder.getSurface(), android.os.Build.DEVICE);
                if (initFaceBeautyPlay != null) {
                    initFaceBeautyPlay.onInitFaceBeautyPlayDone();
                }
            }

            @Override
            public void onOpenFail(int cam, int type, String describe) {
                // Any open failure is treated as a permission problem and shows the settings
                // dialog.
                checkPermission();
            }
        });
        mCameraManager.open(mCameraPosition, cameraOpenListener);
    }

    public void concatVideo(String video, String audio, long duration) {
        // Runs on the TaskManager background pool; the value returned from the lambda is the
        // concat result code.
        TaskManager.inst().commit(() -> {
            JSONObject jsonObject = new JSONObject();
            // If building the JSON throws, this initial value is what gets encrypted.
            String encryptedStr = "";
            try {
                jsonObject.put("is_record", 1);
                jsonObject.put("is_cropped", 0);
                // The timestamp is in whole seconds.
                jsonObject.put("ts", System.currentTimeMillis() / 1000);
                encryptedStr = jsonObject.toString();
            } catch (Exception e) {
                //ignore
            }

            // The metadata uses the same 1280x720 or 1024x576 size as the effect setup, and the
            // duration in ms is truncated to an int.
            String metaData = MetaDataUtil.getMetaData(true, false, video, (int) duration, ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1 ? 1280 : 1024, ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1 ? 720 : 576);
            // Returns -1 without concatenating when there is no presenter.
            return mMediaRecordPresenter != null ? mMediaRecordPresenter.concat(video, audio, metaData, EnvUtils.antiCheatService().encrypt(encryptedStr)) : -1;
        });
    }


    public CameraTask(Activity activity, int cameraPosition, OnConcatFinishCallBack callBack, OnInitFaceBeautyPlay initFaceBeautyPlay) {
        // The presenter gets the ConcatListener wrapper, so concat completion comes back through
        // onConcatFinished to the callback given here.
        if (mMediaRecordPresenter == null) {
            concatListener = new ConcatListener(this);
            mMediaRecordPresenter = new MediaRecordPresenter(concatListener);
        }
        this.mActivity = activity;
        this.mCameraPosition = cameraPosition;
        this.onConcatFinishCallBack = callBack;

        this.initFaceBeautyPlay = initFaceBeautyPlay;
    }
}
