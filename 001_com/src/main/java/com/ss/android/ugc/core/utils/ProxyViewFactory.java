/*
 * Builds java.lang.reflect.Proxy instances of an interface that answer calls with default values.
 * getEmptyImplementation returns a default for every call. getSaftView forwards calls to the
 * validator only while isViewValid() is true and falls back to the same default otherwise.
 * invokeResult picks the default from the method's return type, using the wrapper-to-primitive map
 * and emptyValue.
 */
package com.ss.android.ugc.core.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ProxyViewFactory {
    private static final Map<Class<?>, Class<?>> primitiveByWrapper = new HashMap<>();

    static {
        primitiveByWrapper.put(Boolean.class, boolean.class);
        primitiveByWrapper.put(Byte.class, byte.class);
        primitiveByWrapper.put(Character.class, char.class);
        primitiveByWrapper.put(Short.class, short.class);
        primitiveByWrapper.put(Integer.class, int.class);
        primitiveByWrapper.put(Long.class, long.class);
        primitiveByWrapper.put(Double.class, double.class);
        primitiveByWrapper.put(Float.class, float.class);
    }

    private static void requireNonNull(Object object) {
        if (object == null) {
            // Throws IllegalArgumentException here, not NullPointerException.
            throw new IllegalArgumentException("The object should not be null!!!");
        }
    }

    private static Object emptyValue(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        // Every primitive type other than boolean and void gets the boxed Integer 0.
        return type == void.class ? new Object() : 0;
    }

    public static <T> T getEmptyImplementation(Class<T> clz) {
        requireInterface(clz);
        InvocationHandler handler = (proxy, method, args) -> {
            return invokeResult(method, null);
        };
        return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, handler);
    }

    private static void requireInterface(Class clz) {
        requireNonNull(clz);
        if (!clz.isInterface()) {
            throw new IllegalArgumentException("The class is not an interface");
        }
    }

    public static <T> T getSaftView(ViewValidator validator, Class<T> clz) {
        requireNonNull(validator);
        requireInterface(clz);
        InvocationHandler handler = (proxy, method, args) -> {
            try {
                if (validator.isViewValid()) {
                    // The method is invoked on the validator object itself with the original
                    // arguments. Any exception, including one from isViewValid(), is swallowed and
                    // the default value is returned.
                    return method.invoke(validator, args);
                }
            } catch (Exception e) {

            }
            return invokeResult(method, null);
        };
        // The proxy is defined in the validator's class loader rather than the interface's.
        return (T) Proxy.newProxyInstance(validator.getClass().getClassLoader(), new Class[]{clz}, handler);
    }

    public static Object invokeResult(Method method, Object result) {
        if (result == null) {
            Class<?> ret = method.getReturnType();
            if (ret != null) {
                // Reference return types other than the eight wrappers stay null. A wrapper such
                // as Boolean is mapped to its primitive, so it gets false.
                if (ret.isPrimitive()) {
                    result = emptyValue(ret);
                } else {
                    Class<?> wraper = primitiveByWrapper.get(ret);
                    if (wraper != null) {
                        result = emptyValue(wraper);
                    }
                }
            }
        }
        return result;
    }

    public interface ViewValidator {
        boolean isViewValid();
    }
}
