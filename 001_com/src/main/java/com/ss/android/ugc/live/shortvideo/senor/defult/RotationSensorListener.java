/*
 * Passes the raw rotation vector values straight to the processor's setDeviceRotation once native
 * init is flagged. No conversion is done here.
 */
package com.ss.android.ugc.live.shortvideo.senor.defult;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.ss.android.ugc.live.shortvideo.senor.BaseSenorListener;
import com.ss.android.ugc.live.shortvideo.senor.IARProcessor;

public class RotationSensorListener extends BaseSenorListener {

    RotationSensorListener(IARProcessor mediaRecordPresenter, boolean isNativeInited) {
        super(mediaRecordPresenter, isNativeInited);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mIsNativeInited) {
            // The event's values array is passed as it is, without any copy made here.
            mMediaRecordPresenter.setDeviceRotation(event.values);
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
