/*
 * Forwards gravity sensor readings, as x, y, z and a timestamp, to the processor's gravity ingest
 * only when native init was flagged and a processor is set; otherwise events are dropped.
 * ARSenorPresenter creates this listener only when the device has a gravity sensor.
 */
package com.ss.android.ugc.live.shortvideo.ar.senor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.ss.android.ugc.live.shortvideo.senor.BaseSenorListener;
import com.ss.android.ugc.live.shortvideo.senor.IARProcessor;

public class ARGravitySenorListenser extends BaseSenorListener {
  public ARGravitySenorListenser(IARProcessor mediaRecordPresenter, boolean nativeInited) {
    super(mediaRecordPresenter, nativeInited);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (mIsNativeInited) {
      double timestamp = getTimestamp(event);
      if (mMediaRecordPresenter != null) {
        mMediaRecordPresenter.slamProcessIngestGra(
                event.values[0],
                event.values[1],
                event.values[2],
                timestamp
        );
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }
}
