package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class SingletonInfoProvider implements ReflectGetter {
   private static SingletonInfoProvider instance = new SingletonInfoProvider();

   SingletonInfoProvider() {
   }

   public static SingletonInfoProvider getInstance() {
      return instance;
   }

   @Override
   public final Object get() {
      return DeviceInfoCollector.getNetworkTypeConfig();
   }
}
