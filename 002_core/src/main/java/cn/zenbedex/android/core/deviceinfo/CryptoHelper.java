package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public final class CryptoHelper implements ReflectGetter {

   private final Context mContext;

   public CryptoHelper(Context paramContext) {
      this.mContext = paramContext;
   }

   @Override
   public final Object get() {
      return DeviceInfoCollector.isDevelopmentSettingsEnabled(this.mContext);
   }

   public static String generateRandomString() {
      char[] randomStrArray = {  };
      StringBuffer rand = new StringBuffer();
      int writeIndex = 0;
      Random r = new Random();
      while (writeIndex < 36) {
         long s = r.nextInt() + System.nanoTime();
         int index = (int) Math.abs(s % 36L);
         if ((index >= 0) && (index < 36)) {
            rand.append(randomStrArray[index]);
            writeIndex++;
         }
      }
      return rand.toString();
   }

   public static String bytesToHex(byte[] bytes) {
      if (bytes != null) {
         StringBuffer s = new StringBuffer();
         for (int i = 0; i < bytes.length; i++) {
            String s2 = Integer.toHexString(bytes[i] & 0xFF);
            if (s2.length() == 1) {
               s2 = "" + s2;
            }
            s.append(s2.toUpperCase());
         }
         return s.toString();
      }
      return "";
   }

   public static byte[] hexToBytes(String hexStr) {
      byte[] res = null;
      if ((hexStr != null) && (hexStr.length() > 0)) {
         res = new byte[hexStr.length() / 2];
         int i = 0;
         while (i < hexStr.length() / 2) {
            int start = i << 1;
            int start2 = (i << 1) + 1;
            int end = (i << 1) + 1;
            int end2 = (i << 1) + 2;
            res[i] = ((byte) ((Integer.parseInt(hexStr.substring(start, start2), 16) << 4) + Integer.parseInt(hexStr.substring(end, end2), 16)));
            i++;
         }
      }
      return res;
   }

   public static String hashBytes(byte[] data) {
      if (data == null) {
         return "";
      }
      String ret = "";
      try {
         MessageDigest digest = MessageDigest.getInstance(decodeString("", 58));
         digest.reset();
         digest.update(data);
         byte[] hash = digest.digest();
         BigInteger bi = new BigInteger(1, hash);
         ret = bi.toString(16).toLowerCase();
         while (ret.length() < 32)
            ret = decodeString("", 21) + ret;
      } catch (NoSuchAlgorithmException e) {
         LogUtil.e(decodeString("", 2) + CollectorError.catchErr(e), e);
         ret = "";
      }
      return ret;
   }

   public static String hashString(String data) {
      if (data == null) {
         return "";
      }
      String ret = "";
      try {
         byte[] bytes = data.getBytes(decodeString("", 100));
         MessageDigest digest = MessageDigest.getInstance(decodeString("", 105));
         digest.reset();
         digest.update(bytes);
         byte[] hash = digest.digest();
         BigInteger bi = new BigInteger(1, hash);
         ret = bi.toString(16).toLowerCase();
         while (ret.length() < 32) {
            ret = decodeString("", 83) + ret;
         }
      } catch (Exception e) {
         LogUtil.e(decodeString("", 85) + CollectorError.catchErr(e), e);
         ret = "";
      }
      return ret;
   }

   // Hex-decodes the input, then unmasks each byte with the previous encoded byte and a key-derived mask
   private static String decodeString(String encodeStr, int key) {
      String result = null;
      try {
         byte[] inputBuffer = new byte[encodeStr.length() / 2];
         char[] inputBufferChar = encodeStr.toCharArray();
         for (int arrayindex = 0; arrayindex < inputBuffer.length; arrayindex++) {
            inputBuffer[arrayindex] = (byte) ("".indexOf(inputBufferChar[2 * arrayindex]) << 4 | "".indexOf(inputBufferChar[2 * arrayindex + 1]));
         }
         byte mask = (byte) (key ^ 0x47);
         byte previous = inputBuffer[0];
         for (int i = 1; i < inputBuffer.length; i++) {
            byte original = inputBuffer[i];
            inputBuffer[i] = (byte) (previous ^ inputBuffer[i] ^ mask);
            previous = original;
         }
         result = new String(inputBuffer, "");
      } catch (Exception e) {
         e.printStackTrace();
      }
      return result;
   }

}
