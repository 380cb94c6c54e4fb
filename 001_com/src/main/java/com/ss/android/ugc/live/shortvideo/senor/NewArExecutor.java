/*
 * Adapts IARProcessor to a VERecorder. Each call forwards its arguments unchanged, and a null
 * recorder is tolerated throughout. The int methods return 0 when no recorder is set, which the
 * interface documents as not executed. updateRotation then does nothing.
 */
package com.ss.android.ugc.live.shortvideo.senor;

import com.ss.android.vesdk.VERecorder;

public class NewArExecutor implements IARProcessor {

    /**
     * May be null; every forwarding method below checks it before use.
     */
    private VERecorder veRecorder;

    public NewArExecutor(VERecorder veRecorder) {
        this.veRecorder = veRecorder;
    }


    @Override
    public void setDeviceRotation(float[] rotation) {

    }

    @Override
    public int slamProcessIngestOri(double[] quaternion, double timestamp) {
        // The quaternion array is passed by reference, so the recorder sees any later changes the
        // caller makes to it.
        return veRecorder == null ? 0 : veRecorder.slamProcessIngestOri(quaternion,timestamp);
    }

    @Override
    public int slamProcessRotationEvent(float x, float y) {
        return veRecorder == null?0:(veRecorder.slamProcessRotationEvent(x,y));
    }

    @Override
    public int slamProcessScaleEvent(float x, float y) {
        return veRecorder == null?0:(veRecorder.slamProcessScaleEvent(x,y));
    }

    @Override
    public int slamProcessTouchEvent(float x, float y) {
        return veRecorder == null ? 0 : veRecorder.slamProcessTouchEvent(x, y);
    }

    @Override
    public void updateRotation(float pitch, float yaw, float roll) {
        if (veRecorder != null) {
            veRecorder.updateRotation(pitch, yaw, roll);
        }
    }

    @Override
    public void enableSlam(boolean enable) {

    }

    @Override
    public int slamProcessTouchEventByType(int eventType, float x, float y, int pointCnt) {
        // All four arguments reach the recorder, unlike the older adapter, which forwards only the
        // event type.
        return veRecorder == null?0:(veRecorder.slamProcessTouchEventByType(eventType,x,y,pointCnt));
    }

    @Override
    public int slamProcessIngestAcc(double x, double y, double z, double sensorStamp) {
        return veRecorder == null?0:(veRecorder.slamProcessIngestAcc(x,y,z,sensorStamp));
    }

    @Override
    public int slamProcessIngestGra(double x, double y, double z, double sensorStamp) {
        return veRecorder == null?0:(veRecorder.slamProcessIngestGra(x,y,z,sensorStamp));
    }

    @Override
    public int slamProcessIngestGyr(double x, double y, double z, double sensorStamp) {
        return veRecorder == null?0:(veRecorder.slamProcessIngestGyr(x,y,z,sensorStamp));
    }

    @Override
    public int slamProcessPanEvent(float dragStartX, float dragStartY, float dragEndX, float dragEndY, float translateFactor) {
        return veRecorder == null?0:(veRecorder.slamProcessPanEvent(dragStartX,dragStartY,dragEndX,dragEndY,translateFactor));
    }

    @Override
    public int slamDeviceConfig(boolean resetSlam, int frameId, boolean hasCamPara, boolean isSupportInterruptVisionResult, boolean orientationDeltaModeEnabled, boolean usePreset, String deviceName) {
        // Configuration values pass through as given; with no recorder, 0 is returned and no
        // configuration reaches the recorder.
        return veRecorder == null?0:(veRecorder.slamDeviceConfig(resetSlam,frameId,hasCamPara,isSupportInterruptVisionResult,orientationDeltaModeEnabled,usePreset,deviceName));
    }
}
