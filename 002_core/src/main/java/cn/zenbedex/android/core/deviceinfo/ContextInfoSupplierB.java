package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class ContextInfoSupplierB implements ReflectGetter {
    private final Context mContext;

    public ContextInfoSupplierB(Context context) {
        this.mContext = context;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getInstallerPackages(this.mContext);
    }
}
