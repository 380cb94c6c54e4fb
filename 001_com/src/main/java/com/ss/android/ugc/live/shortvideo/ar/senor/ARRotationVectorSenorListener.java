/*
 * Converts each rotation-vector reading into a 3x3 rotation matrix with
 * SensorManager.getRotationMatrixFromVector. It passes the nine entries, widened to double, to the
 * processor's orientation ingest along with the event timestamp.
 */
package com.ss.android.ugc.live.shortvideo.ar.senor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.ss.android.ugc.live.shortvideo.senor.BaseSenorListener;
import com.ss.android.ugc.live.shortvideo.senor.IARProcessor;

public class ARRotationVectorSenorListener extends BaseSenorListener  {
  private SensorManager sensorManager;
  @Override
  public void onSensorChanged(SensorEvent event) {
    double timestamp = getTimestamp(event);
    if (mIsNativeInited) {
      // A nine-element array selects the 3x3 form; when no SensorManager was given, the conversion
      // is skipped and nine zeros are sent.
      float[] rotationMatrix = new float[9];
      if (sensorManager != null) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
      }
      // The copy widens each float to double because the ingest method takes a double array.
      final double[] slamOri = new double[rotationMatrix.length];
      for (int i = 0; i < slamOri.length; i++) {
        slamOri[i] = rotationMatrix[i];
      }
      if (mMediaRecordPresenter != null) {
        mMediaRecordPresenter.slamProcessIngestOri(slamOri, timestamp);
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int i) {

  }

  public ARRotationVectorSenorListener(SensorManager sensorManager, IARProcessor mediaRecordPresenter, boolean nativeInited) {
    super(mediaRecordPresenter, nativeInited);
    this.sensorManager = sensorManager;
  }
}
