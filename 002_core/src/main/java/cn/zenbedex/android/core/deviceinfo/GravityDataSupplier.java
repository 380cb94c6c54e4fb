package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class GravityDataSupplier implements ReflectGetter {

    private static GravityDataSupplier INSTANCE;

    static {
        INSTANCE = new GravityDataSupplier();
    }

    GravityDataSupplier() {
    }

    public static GravityDataSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return GravitySensorCollector.getData();
    }

}
