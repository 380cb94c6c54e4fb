package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class SingletonSystemProvider implements ReflectGetter {
   private static SingletonSystemProvider instance = new SingletonSystemProvider();

   SingletonSystemProvider() {
   }

   public static SingletonSystemProvider getInstance() {
      return instance;
   }

   @Override
   public final Object get() {
      return DeviceInfoCollector.getStorageInfo();
   }
}
