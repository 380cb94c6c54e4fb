/*
 * Registers the motion sensors that feed SLAM tracking and reports to the processor which of them
 * exist. register() builds a model file path and calls slamDeviceConfig. Argument evaluation runs
 * the accelerometer, gyroscope, gravity and rotation-vector helpers in that order and passes each
 * one's success flag. Every listener created gets the same processor and native-init flag and is
 * handed to the base class through addSenorListener. The fallback orientation listener used when
 * gravity is missing is held here and disabled in unRegister.
 */
package com.ss.android.ugc.live.shortvideo.ar.senor;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.ss.android.ugc.live.shortvideo.senor.BaseSenorPresenter;
import com.ss.android.ugc.live.shortvideo.senor.IARProcessor;
import com.ss.android.ugc.live.shortvideo.senor.defult.DefaultOrientationEventListener;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

import java.io.File;

public class ARSenorPresenter extends BaseSenorPresenter {
  private IARProcessor mMediaRecordPresenter;
  /**
   * Copied into each sensor listener when it is created during register.
   */
  private boolean mIsNativeInited;
  /**
   * Set only when the device has no gravity sensor, and null otherwise, hence the null check in
   * unRegister.
   */
  private DefaultOrientationEventListener mDefaultOrientationEventListener;

  public ARSenorPresenter(Context context, LifecycleOwner lifecycleOwner,
                          IARProcessor mediaRecordPresenter, boolean isNativeInited) {
    super(context, lifecycleOwner);
    mMediaRecordPresenter = mediaRecordPresenter;
    mIsNativeInited = isNativeInited;
  }

  /**
   * The base class unregisters first, then the fallback orientation listener, if one was created,
   * is disabled.
   */
  @Override
  public void unRegister() {
    super.unRegister();
    if (mDefaultOrientationEventListener != null) {
      mDefaultOrientationEventListener.disable();
    }
  }

  private boolean registerAcceleratorSensor() {
    // Returns false without registering when there is no accelerometer; SENSOR_DELAY_FASTEST asks
    // for the highest rate the device delivers.
    Sensor senorAcc = getSensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    boolean isSuccess = false;
    if (senorAcc != null) {
      ARAcceleratorSenorListener accSenorListener = new ARAcceleratorSenorListener(mMediaRecordPresenter, mIsNativeInited);
      getSensorManager().registerListener(
              accSenorListener, senorAcc,
              SensorManager.SENSOR_DELAY_FASTEST
      );
      addSenorListener(accSenorListener);
      isSuccess = true;
    }
    return isSuccess;
  }

  private boolean registerGyroscopSensor() {
    // Same pattern as the accelerometer: false when no gyroscope exists, otherwise registered at
    // the fastest rate.
    Sensor senorAcc = getSensorManager().getDefaultSensor(Sensor.TYPE_GYROSCOPE);
    boolean isSuccess = false;
    if (senorAcc != null) {
      ARGyroscopSensorListener gyroscopSensorListener = new ARGyroscopSensorListener(mMediaRecordPresenter, mIsNativeInited);
      getSensorManager().registerListener(
              gyroscopSensorListener, senorAcc,
              SensorManager.SENSOR_DELAY_FASTEST
      );
      addSenorListener(gyroscopSensorListener);
      isSuccess = true;
    }
    return isSuccess;
  }

  private boolean registerGravitySenor() {
    Sensor senorAcc = getSensorManager().getDefaultSensor(Sensor.TYPE_GRAVITY);
    boolean isSuccess = false;
    // Without a gravity sensor, an orientation event listener is enabled instead, yet the method
    // still returns false, so slamDeviceConfig is told gravity is unavailable.
    if (senorAcc == null) {
      mDefaultOrientationEventListener = new DefaultOrientationEventListener(getContext(), mMediaRecordPresenter);
      mDefaultOrientationEventListener.enable();
    } else {
      ARGravitySenorListenser gravitySenorListener = new ARGravitySenorListenser(mMediaRecordPresenter, mIsNativeInited);
      getSensorManager().registerListener(
              gravitySenorListener, senorAcc,
              SensorManager.SENSOR_DELAY_FASTEST
      );
      addSenorListener(gravitySenorListener);
      isSuccess = true;
    }
    return isSuccess;
  }

  private boolean registerRotationVectorSenor() {
    Sensor senorAcc = null;
    // The game rotation vector is available only from API 18; it is preferred, the plain rotation
    // vector is the fallback, and false is returned only when both are missing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      senorAcc = getSensorManager().getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
    }
    if (senorAcc == null) {
      // fall back to the plain rotation vector sensor
      senorAcc = getSensorManager().getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
      if (senorAcc == null) {
        return false;
      }
    }
    ARRotationVectorSenorListener rotationVectorSenorListener = new ARRotationVectorSenorListener(getSensorManager(), mMediaRecordPresenter, mIsNativeInited);
    getSensorManager().registerListener(
            rotationVectorSenorListener, senorAcc,
            SensorManager.SENSOR_DELAY_FASTEST
    );
    addSenorListener(rotationVectorSenorListener);
    return true;
  }

  @Override
  public void register() {
    // Resolves to MODEL_PATH/slammodel/phoneParam.txt as an absolute path.
    String path = new File(ToolsSourceProvider.MODEL_PATH + File.separator
                    + "slammodel" + File.separator + "phoneParam.txt").getAbsolutePath();
    if (path != null) {
      // Java evaluates arguments left to right, so all four sensors are registered before the
      // config call runs, and the fixed false and 0 come first.
      mMediaRecordPresenter.slamDeviceConfig(
              false, 0, registerAcceleratorSensor(), registerGyroscopSensor(),
              registerGravitySenor(), registerRotationVectorSenor(), path);
    }
  }
}
