/*
 * Feeds device orientation from the sensors to an IARProcessor. Two private helpers hold the
 * setup: one uses the gravity sensor when the device has one and otherwise an orientation event
 * listener, and the other adds a rotation vector listener when that sensor exists. Sensor
 * listeners are handed to the base presenter through addSenorListener. unRegister runs the base
 * teardown and also disables the orientation event listener, which is not a sensor listener.
 */
package com.ss.android.ugc.live.shortvideo.senor.defult;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.hardware.Sensor;

import com.ss.android.ugc.live.shortvideo.senor.BaseSenorPresenter;
import com.ss.android.ugc.live.shortvideo.senor.IARProcessor;

public class DefaultSenorPresenter extends BaseSenorPresenter {
    /**
     * Created only on the path with no gravity sensor, so it stays null otherwise; unRegister
     * checks for that.
     */
    private DefaultOrientationEventListener mDefaultOrientationEventListener;
    private IARProcessor mMediaRecordPresenter;
    /**
     * Handed to each listener, which forwards values to the processor only when it is true.
     */
    private boolean mIsNativeInited;

    public DefaultSenorPresenter(Context context, LifecycleOwner owner, IARProcessor mediaRecordPresenter,
                                 boolean isNativeInited) {
        super(context, owner);
        mMediaRecordPresenter = mediaRecordPresenter;
        mIsNativeInited = isNativeInited;

    }

    @Override
    public void register() {
    }

    @Override
    public void unRegister() {
        super.unRegister();
        if (mDefaultOrientationEventListener != null) {
            mDefaultOrientationEventListener.disable();
        }
    }

    private void registerGravitySensor() {
        Sensor sensor = getSensorManager().getDefaultSensor(Sensor.TYPE_GRAVITY);

        // No gravity sensor: the orientation event listener is used instead, and no sensor
        // listener is added.
        if (sensor == null) {
            mDefaultOrientationEventListener = new DefaultOrientationEventListener(getContext(), mMediaRecordPresenter);
            mDefaultOrientationEventListener.enable();
        } else {
            GravitySensorListener gravitySensorListener = new GravitySensorListener(mMediaRecordPresenter,
                    mIsNativeInited);
            // The int argument is the sampling period in microseconds, so 100 * 1000 asks for an
            // event about every 100 ms.
            getSensorManager().registerListener(gravitySensorListener,
                    sensor, 100 * 1000);
            addSenorListener(gravitySensorListener);
        }
    }

    private void registerRotationSensor() {
        Sensor sensor = getSensorManager().getDefaultSensor(Sensor
                .TYPE_ROTATION_VECTOR);
        // Without a rotation vector sensor nothing is registered and no device rotation reaches
        // the processor.
        if (sensor != null) {
            RotationSensorListener gravitySensorListener = new RotationSensorListener(mMediaRecordPresenter,
                    mIsNativeInited);
            getSensorManager().registerListener(gravitySensorListener,
                    sensor, 100 * 1000);
            addSenorListener(gravitySensorListener);
        }
    }
}
