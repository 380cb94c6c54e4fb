/*
 * Turns gravity sensor readings into one of four screen rotations (0, 90, 180 or 270) and passes
 * it to the processor's updateRotation. Nothing is sent until native init is flagged.
 */
package com.ss.android.ugc.live.shortvideo.senor.defult;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Build;
import android.text.TextUtils;

import com.ss.android.ugc.live.shortvideo.senor.BaseSenorListener;
import com.ss.android.ugc.live.shortvideo.senor.IARProcessor;

public class GravitySensorListener extends BaseSenorListener {

    GravitySensorListener(IARProcessor mediaRecordPresenter, boolean isNativeInited) {
        super(mediaRecordPresenter, isNativeInited);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0];
        float gY = event.values[1];
        float gZ = event.values[2];

        // 竖向
        int rotation;
        // The axis with the larger magnitude decides. For example, gX=1 and gY=9 gives 0, gX=9 and
        // gY=1 gives 270, and gY=-9 gives 180. Other cases, such as gX=-9 or a tie like gX=gY=5,
        // give 90.
        if (gY > 0 && Math.abs(gX) < gY) {
            rotation = 0;
        } else if (gX > 0 && Math.abs(gY) < gX) {
            // 水平
            rotation = 270;
        } else if (gY < 0 && Math.abs(gX) < -gY) {
            // 倒着
            rotation = 180;
        } else {
            rotation = 90;
        }
        // On this one model the computed value is dropped and rotation is always 0.
        if (TextUtils.equals(Build.MODEL, "vivo X9")) {
            rotation = 0;
        }
        if (mIsNativeInited) {
            // Only the third argument carries the result; the first two are always 0 here.
            mMediaRecordPresenter.updateRotation(0, 0, rotation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
