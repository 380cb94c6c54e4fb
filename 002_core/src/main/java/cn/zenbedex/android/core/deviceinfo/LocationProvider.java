package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;
import android.location.LocationManager;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class LocationProvider implements ReflectGetter {
   private final Context mContext;
   private final LocationManager locationManager;

   public LocationProvider(Context context, LocationManager locationManager) {
      this.mContext = context;
      this.locationManager = locationManager;
   }

   @Override
   public final Object get() {
      return DeviceInfoCollector.getLocationInfo(this.mContext, this.locationManager);
   }
}
