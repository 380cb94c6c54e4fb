package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveInfoSupplier implements ReflectGetter {
    private static ReflectiveInfoSupplier INSTANCE = new ReflectiveInfoSupplier();

    ReflectiveInfoSupplier() {
    }

    public static ReflectiveInfoSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        return DeviceInfoCollector.collectHookedMembers();
    }
}
