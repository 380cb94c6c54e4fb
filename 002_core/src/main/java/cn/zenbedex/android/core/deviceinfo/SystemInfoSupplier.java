package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class SystemInfoSupplier implements ReflectGetter {

    private static SystemInfoSupplier INSTANCE;

    static {
        INSTANCE = new SystemInfoSupplier();
    }

    SystemInfoSupplier() {
    }

    public static SystemInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getAccountConfig();
    }

}
