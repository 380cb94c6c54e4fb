package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class HardwareInfoSupplier implements ReflectGetter {

    private static HardwareInfoSupplier INSTANCE;

    static {
        INSTANCE = new HardwareInfoSupplier();
    }

    HardwareInfoSupplier() {
    }

    public static HardwareInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.enforceIntegrity();
    }

}
