package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class ScalarInfoSupplierA implements ReflectGetter {
    private static ScalarInfoSupplierA INSTANCE = new ScalarInfoSupplierA();

    ScalarInfoSupplierA() {}

    public static ReflectGetter getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.buildBlankInfo();
    }
}
