/*
 * Adapts IARProcessor to a MediaRecordPresenter by forwarding each call and returning its result.
 * Unlike the VERecorder adapter, it has no null checks, so the constructor argument must be
 * non-null.
 */
package com.ss.android.ugc.live.shortvideo.senor;

import com.ss.android.medialib.coexist.presenter.MediaRecordPresenter;

public class OldArExecutor implements IARProcessor {
    /**
     * Dereferenced by every forwarding method except enableSlam; a null value makes each of them
     * throw a NullPointerException.
     */
    private MediaRecordPresenter mediaRecordPresenter;

    public OldArExecutor(MediaRecordPresenter mediaRecordPresenter) {
        this.mediaRecordPresenter = mediaRecordPresenter;
    }

    @Override
    public void setDeviceRotation(float[] rotation) {
        // Passes the caller's array itself, so later writes to it by the caller remain visible to
        // the presenter.
        mediaRecordPresenter.setDeviceRotation(rotation);
    }

    @Override
    public int slamProcessIngestOri(double[] quaternion, double timestamp) {
        return mediaRecordPresenter.slamProcessIngestOri(quaternion,timestamp);
    }

    @Override
    public int slamProcessRotationEvent(float x, float y) {
        return mediaRecordPresenter.slamProcessRotationEvent(x,y);
    }

    @Override
    public int slamProcessScaleEvent(float x, float y) {
        return mediaRecordPresenter.slamProcessScaleEvent(x, y);
    }

    @Override
    public int slamProcessTouchEvent(float x, float y) {
        return mediaRecordPresenter.slamProcessTouchEvent(x,y);
    }

    @Override
    public void updateRotation(float pitch, float yaw, float roll) {
        mediaRecordPresenter.updateRotation(pitch, yaw, roll);
    }

    @Override
    public void enableSlam(boolean enable) {

    }

    @Override
    public int slamProcessTouchEventByType(int eventType, float x, float y, int pointCnt) {
        // Only eventType reaches the presenter; x, y and pointCnt are not passed on, so the touch
        // position plays no part here.
        return mediaRecordPresenter.slamProcessTouchEventByType(eventType);
    }

    @Override
    public int slamProcessIngestAcc(double x, double y, double z, double sensorStamp) {
        return mediaRecordPresenter.slamProcessIngestAcc(x,y,z,sensorStamp);
    }

    @Override
    public int slamProcessIngestGra(double x, double y, double z, double sensorStamp) {
        return mediaRecordPresenter.slamProcessIngestGra(x,y,z,sensorStamp);
    }

    @Override
    public int slamProcessIngestGyr(double x, double y, double z, double sensorStamp) {
        return mediaRecordPresenter.slamProcessIngestGyr(x,y,z,sensorStamp);
    }

    @Override
    public int slamProcessPanEvent(float dragStartX, float dragStartY, float dragEndX, float dragEndY, float translateFactor) {
        return mediaRecordPresenter.slamProcessPanEvent(dragStartX,dragStartY,dragEndX,dragEndY,translateFactor);
    }

    @Override
    public int slamDeviceConfig(boolean resetSlam, int frameId, boolean hasCamPara, boolean isSupportInterruptVisionResult, boolean orientationDeltaModeEnabled, boolean usePreset, String deviceName) {
        // Returns whatever status the presenter reports; the interface documents 1 as executed and
        // 0 as not executed.
        return mediaRecordPresenter.slamDeviceConfig(resetSlam,frameId,hasCamPara,isSupportInterruptVisionResult,orientationDeltaModeEnabled,usePreset,deviceName);
    }
}
