/*
 * Records video with no camera input: a MediaRecordPresenter is built with a true flag and this
 * task as its concat listener, and nothing is opened or attached. initCamera sets up the effect
 * engine with a zero input size and starts playback with no surface, then notifies the init
 * callback. Recording, deleting, restoring and concatenation go straight to the presenter. Unlike
 * the camera task, the caller supplies the concat metadata and extra string, and the call runs on
 * the caller's thread.
 */
package com.ss.android.ugc.live.shortvideo.karaok.task;

import android.app.Activity;

import com.ss.android.log.Logger;
import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;
import com.ss.android.medialib.coexist.presenter.ConcatFinishListener;
import com.ss.android.medialib.presenter.RecordStateListener;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.karaok.view.ICameraTask;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

/**
 * 无相机录制
 */

public class NoCameraRecordTask extends BaseDanceTask implements ConcatFinishListener, RecordStateListener, ICameraTask {

    public interface OnConcatFinishCallBack {
        void onConcatFinish(int ret);
    }

    public interface OnInitFaceBeautyPlay {
        void onInitFaceBeautyPlayDone();
    }

    /**
     * Always created in the constructor, so every method here can call it without a null check.
     */
    private MediaRecordPresenter mMediaRecordPresenter;

    private OnInitFaceBeautyPlay initFaceBeautyPlay;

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

    @Override
    public void onDestroy() {
        // Only the presenter is torn down, since no camera is ever opened.
        if (mMediaRecordPresenter != null) {
            mMediaRecordPresenter.setOnOpenGLCallback(null);
            mMediaRecordPresenter.stopPlay();
            mMediaRecordPresenter.finish();
            mMediaRecordPresenter.unInitFaceBeautyPlay();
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

    /**
     * Runs synchronously, with no open step to wait for: effects are set up, then playback starts
     * and the callback fires.
     */
    public void initCamera(String effectRoot) {
        mMediaRecordPresenter.enableBlindWaterMark(false);
        initFaceBeautyPlay(effectRoot);
        // A null surface is passed, because no preview surface is used.
        mMediaRecordPresenter.startPlay(null, android.os.Build.DEVICE);
        if (initFaceBeautyPlay != null) {
            initFaceBeautyPlay.onInitFaceBeautyPlayDone();
        }
    }

    public void initFaceBeautyPlay(String effectRoot) {
        if (mMediaRecordPresenter != null) {
            // Input width and height are 0 since there is no camera; output is 1280x720 when the
            // 720p setting equals 1, otherwise 1024x576. No GOP size or preview ratio is set here.
            int ret = mMediaRecordPresenter.initFaceBeautyPlay(0, 0, effectRoot,
                    ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1 ? 1280 : 1024,
                    ShortVideoSettingKeys.ENANBLE_VIDEO_RECODE_720P.getValue() == 1 ? 720 : 576,
                    null, ToolsSourceProvider.MODEL_PATH, 0);
            Logger.e("BodyDance", "init face: " + ret);
            mMediaRecordPresenter.setEffectBuildChainType(ShortVideoConfig.effectRenderChain());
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

    public NoCameraRecordTask(Activity activity, OnConcatFinishCallBack callBack, OnInitFaceBeautyPlay initFaceBeautyPlay) {
        if (mMediaRecordPresenter == null) {
            // This task is registered directly, so concat results reach onConcatFinished and the
            // callback with no wrapper, even after onDestroy.
            mMediaRecordPresenter = new MediaRecordPresenter(true, this);
        }
        this.onConcatFinishCallBack = callBack;
        this.initFaceBeautyPlay = initFaceBeautyPlay;
    }

    /**
     * 拼接
     */
    public int concatVideo(String video, String audio, String metaData, String extra) {
        // Runs on the calling thread and returns the presenter's result code; metaData and extra
        // are passed through unchanged.
        return mMediaRecordPresenter.concat(video, audio, metaData, extra);
    }
}
