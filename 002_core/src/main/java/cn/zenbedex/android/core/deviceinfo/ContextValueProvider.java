package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class ContextValueProvider implements ReflectGetter {
   private final Context mContext;

   public ContextValueProvider(Context context) {
      this.mContext = context;
   }

   @Override
   public final Object get() {
      return DeviceInfoCollector.getAppId(this.mContext);
   }
}
