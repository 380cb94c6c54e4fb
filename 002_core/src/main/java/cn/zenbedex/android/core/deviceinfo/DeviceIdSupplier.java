package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class DeviceIdSupplier implements ReflectGetter {
    private static DeviceIdSupplier INSTANCE = new DeviceIdSupplier();

    DeviceIdSupplier() {
    }

    public static DeviceIdSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getBuildInfo();
    }
}
