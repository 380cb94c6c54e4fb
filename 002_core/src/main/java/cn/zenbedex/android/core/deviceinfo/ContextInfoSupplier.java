package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class ContextInfoSupplier implements ReflectGetter {
    private final Context mContext;

    public ContextInfoSupplier(Context context) {
        this.mContext = context;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getProxyInfo(this.mContext);
    }
}
