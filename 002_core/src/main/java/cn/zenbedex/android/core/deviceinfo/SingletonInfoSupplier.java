package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class SingletonInfoSupplier implements ReflectGetter {

    private static SingletonInfoSupplier instance = new SingletonInfoSupplier();

    public static SingletonInfoSupplier getInstance() {
        return instance;
    }

    SingletonInfoSupplier() {
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getPropertyPair();
    }
}
