package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class ScalarInfoSupplierB implements ReflectGetter {
    private static ScalarInfoSupplierB INSTANCE = new ScalarInfoSupplierB();

    ScalarInfoSupplierB() {}

    public static ScalarInfoSupplierB getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getSecondaryConfig();
    }
}
