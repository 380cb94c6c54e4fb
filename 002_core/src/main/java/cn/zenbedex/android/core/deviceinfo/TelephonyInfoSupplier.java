package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class TelephonyInfoSupplier implements ReflectGetter {
    private final TelephonyManager telephonyManager;
    private final Context mContext;

    public TelephonyInfoSupplier(Context context, TelephonyManager telephonyManager) {
        mContext = context;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getTelephonyInfo(this.mContext, telephonyManager);
    }
}
