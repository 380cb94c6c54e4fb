package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class ScalarInfoSupplierC implements ReflectGetter {
    private static ScalarInfoSupplierC INSTANCE = new ScalarInfoSupplierC();

    ScalarInfoSupplierC() {}

    public static ScalarInfoSupplierC getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getClockInfo();
    }
}
