package cn.zenbedex.android.core.deviceinfo;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import cn.zenbedex.android.shell.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public final class GravitySensorCollector implements SensorEventListener {

   private static List readings = new ArrayList();

   /** Records a gravity sample if this event is TYPE_GRAVITY */
   @Override
   public final void onSensorChanged(SensorEvent event) {
      if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {

         int x = (int) event.values[0];
         int y = (int) event.values[1];
         int z = (int) event.values[2];

         if (readings.size() <= 5) {
            readings.add(String.format(decodeString(""), x, y, z));
         }
      }
   }

   /** Ignored */
   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
   }

   public static String getData() {
      LogUtil.dev(readings.toString());
      return readings.toString();
   }

   public static void clear() {
      readings.clear();
   }

   // Hex-decodes the input, then unmasks each byte with the previous encoded byte
   private static String decodeString(String encodeStr) {
      String result = null;
      try {
         byte[] inputBuffer = new byte[encodeStr.length() / 2];
         char[] inputBufferChar = encodeStr.toCharArray();
         for (int arrayindex = 0; arrayindex < inputBuffer.length; arrayindex++) {
            inputBuffer[arrayindex] = (byte) ("".indexOf(inputBufferChar[2 * arrayindex]) << 4 | "".indexOf(inputBufferChar[2 * arrayindex + 1]));
         }
         inputBuffer[0] ^= 0x29;
         byte previous = inputBuffer[0];
         for (int i = 1; i < inputBuffer.length; i++) {
            byte original = inputBuffer[i];
            inputBuffer[i] = (byte) (previous ^ inputBuffer[i] ^ 0x15);
            previous = original;
         }
         result = new String(inputBuffer, "");
      } catch (Exception e) {
         e.printStackTrace();
      }
      return result;
   }
   

}
