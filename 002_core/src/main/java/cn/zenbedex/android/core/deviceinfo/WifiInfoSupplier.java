package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class WifiInfoSupplier implements ReflectGetter {
    private final Context mContext;
    private final WifiManager wifiManager;

    public WifiInfoSupplier(Context context, WifiManager wifiManager) {
        this.mContext = context;
        this.wifiManager = wifiManager;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getWifiScanResults(this.mContext, this.wifiManager);
    }
}
