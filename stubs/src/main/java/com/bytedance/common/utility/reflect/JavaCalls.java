// Stand-in for the common utility library's reflection helpers (not served by any registry).
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class JavaCalls {
    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getField(Object target, String name) {
        if (target == null || name == null) {
            return null;
        }
        Field f = findField(target.getClass(), name);
        if (f == null) {
            return null;
        }
        try {
            return (T) f.get(target);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setField(Object target, String name, Object value) {
        if (target == null || name == null) {
            return;
        }
        Field f = findField(target.getClass(), name);
        if (f == null) {
            return;
        }
        try {
            f.set(target, value);
        } catch (Exception ignored) {
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T callStaticMethod(String className, String methodName, Object... args) {
        try {
            Reflect result = Reflect.on(Class.forName(className)).call(methodName, args);
            return (T) result.get();
        } catch (Throwable t) {
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String className, Object... args) {
        try {
            Class<?> cls = Class.forName(className);
            Object[] a = args == null ? new Object[0] : args;
            for (Constructor<?> c : cls.getDeclaredConstructors()) {
                if (Reflect.matches(c.getParameterTypes(), a)) {
                    c.setAccessible(true);
                    return (T) c.newInstance(a);
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }
}
