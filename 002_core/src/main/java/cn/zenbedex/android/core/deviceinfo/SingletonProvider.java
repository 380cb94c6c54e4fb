package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class SingletonProvider implements ReflectGetter {
   private static SingletonProvider instance = new SingletonProvider();

   SingletonProvider() {
   }

   public static SingletonProvider getInstance() {
      return instance;
   }

   @Override
   public final Object get() {
      return DeviceInfoCollector.hasSuBinary();
   }
}
