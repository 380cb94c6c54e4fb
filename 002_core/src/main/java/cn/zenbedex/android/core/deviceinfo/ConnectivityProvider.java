package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;
import cn.zenbedex.android.core.support.StringUtils;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ConnectivityProvider implements ReflectGetter {
   private final Context mContext;
   private final ConnectivityManager connectivityManager;

   public ConnectivityProvider(Context context, ConnectivityManager connectivityManager) {
      this.mContext = context;
      this.connectivityManager = connectivityManager;
   }

   @Override
   public final Object get() {
      return DeviceInfoCollector.getNetworkType(this.mContext, this.connectivityManager);
   }

   public static Map readMatchingLines(String path, List keys, String separator) {
      HashMap result = new HashMap();
      if(path != null && (new File(path)).exists()) {
         FileInputStream fileStream = null;
         BufferedReader reader = null;

         try {
            fileStream = new FileInputStream(path);
            reader = new BufferedReader(new InputStreamReader(fileStream, decodeString("", 110)));

            String line;
            while((line = reader.readLine()) != null) {
               if(!StringUtils.isEmpty(separator)) {
                  // 按分隔符拆分，首段为键，第二段为值
                  List parts = StringUtils.split(line, separator);
                  if(!parts.isEmpty()) {
                     String key = ((String)parts.get(0)).trim();
                     if(key.length() != 0 && keys.contains(key) && parts.size() > 1) {
                        result.put(key, ((String)parts.get(1)).trim());
                     }
                  }
               } else {
                  Iterator iterator = keys.iterator();

                  while(iterator.hasNext()) {
                     String key = (String)iterator.next();
                     if(line.contains(key)) {
                        result.put(key, line);
                     }
                  }
               }
            }

            reader.close();
         } catch (Exception e) {
            LogUtil.e(decodeString("", 107) + CollectorError.catchErr(e), e);
         } finally {
            try {
               if(reader != null) {
                  reader.close();
               }
            } catch (IOException ignored) {
               ;
            }

         }
      }

      return result;
   }

   public static String readFileText(String path) {
      File file = new File(path);
      ByteArrayOutputStream output = new ByteArrayOutputStream();
      String text = null;
      if(file.exists() && file.canRead()) {
         try {
            FileInputStream input = new FileInputStream(file);
            byte[] buffer = new byte[1024];

            int read;
            while((read = input.read(buffer)) != -1) {
               output.write(buffer, 0, read);
            }

            byte[] content = output.toByteArray();
            input.close();
            output.close();
            if(content != null && content.length != 0) {
               text = new String(content, decodeString("", 103));
               text = text.replaceAll(decodeString("", 120), "");
               text = text.replaceAll(decodeString("", 28), "");
            } else {
               text = new String("");
            }
         } catch (Exception e) {
            LogUtil.e(decodeString("", 86) + CollectorError.catchErr(e), e);
         }
      }

      return text;
   }

   private static String decodeString(String strIn, int key) {
      try {
         int length = strIn.length() / 2;
         char[] chars = strIn.toCharArray();
         byte[] bytes = new byte[length];

         for(int i = 0; i < length; ++i) {
            int pos = i * 2;
            bytes[i] = (byte)("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
         }

         byte key1 = (byte)(key ^ 109);
         bytes[0] = (byte)(bytes[0] ^ 31);
         byte previous = bytes[0];

         for(int i = 1; i < length; ++i) {
            byte current = bytes[i];
            bytes[i] = (byte)(previous ^ bytes[i] ^ key1);
            previous = current;
         }

         return new String(bytes, "");
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
