/*
 * Forwards the three axes of each gyroscope reading and its timestamp to the processor's gyroscope
 * ingest. Events are dropped when native init was not flagged or no processor is set.
 */
package com.ss.android.ugc.live.shortvideo.ar.senor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.ss.android.ugc.live.shortvideo.senor.BaseSenorListener;
import com.ss.android.ugc.live.shortvideo.senor.IARProcessor;

public class ARGyroscopSensorListener extends BaseSenorListener  {
  public ARGyroscopSensorListener(IARProcessor mediaRecordPresenter, boolean nativeInited) {
    super(mediaRecordPresenter, nativeInited);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    double timestamp = getTimestamp(event);

    // Both conditions are checked together, after the timestamp has already been computed.
    if (mIsNativeInited && mMediaRecordPresenter != null) {
      mMediaRecordPresenter.slamProcessIngestGyr(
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
