/*
 * Forwards each accelerometer reading's three axis values and its timestamp to the AR processor,
 * but only when native init was flagged at construction; accuracy changes are ignored.
 */
package com.ss.android.ugc.live.shortvideo.ar.senor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.ss.android.ugc.live.shortvideo.senor.BaseSenorListener;
import com.ss.android.ugc.live.shortvideo.senor.IARProcessor;

public class ARAcceleratorSenorListener extends BaseSenorListener {

  public ARAcceleratorSenorListener(IARProcessor mediaRecordPresenter, boolean nativeInited) {
    super(mediaRecordPresenter, nativeInited);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // Computed before the init check, so it is also derived for events that are then dropped.
    double timestamp = getTimestamp(event);

    if (mIsNativeInited) {
      mMediaRecordPresenter.slamProcessIngestAcc(
              event.values[0],
              event.values[1],
              event.values[2],
              timestamp
      );
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }
}
