package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class BuildInfoSupplier implements ReflectGetter {

    private static BuildInfoSupplier INSTANCE;

    static {
        INSTANCE = new BuildInfoSupplier();
    }

    BuildInfoSupplier() {
    }

    public static BuildInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getRootMarkers();
    }

}
