package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class ContextInfoSupplierD implements ReflectGetter {
    private final Context mContext;

    public ContextInfoSupplierD(Context context) {
        this.mContext = context;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getSecurityFlags(this.mContext);
    }
}
