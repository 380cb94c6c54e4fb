package cn.zenbedex.android.core.providers.contract;

import java.lang.reflect.InvocationTargetException;

/**
 * reflect related interface
 */
public interface ReflectGetter {
    /**
     * get  data
     *
     * @return data
     * @throws IllegalAccessException
     * @throws NoSuchFieldException
     * @throws NoSuchMethodException
     * @throws InvocationTargetException
     */
    Object get() throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;
}
