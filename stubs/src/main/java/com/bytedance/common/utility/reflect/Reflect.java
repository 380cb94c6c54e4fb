// Stand-in for the common utility library's fluent reflection wrapper (not served by any registry).
package com.bytedance.common.utility.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflect {
    private final Object mObject;
    private final boolean mIsClass;

    private Reflect(Object object, boolean isClass) {
        mObject = object;
        mIsClass = isClass;
    }

    public static Reflect on(Class<?> cls) {
        return new Reflect(cls, true);
    }

    public static Reflect on(Object object) {
        return new Reflect(object, object instanceof Class);
    }

    public static Class<?> wrapper(Class<?> type) {
        if (type == null || !type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        } else if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == char.class) {
            return Character.class;
        } else if (type == void.class) {
            return Void.class;
        }
        return type;
    }

    static boolean matches(Class<?>[] declared, Object[] args) {
        if (declared.length != args.length) {
            return false;
        }
        for (int i = 0; i < declared.length; i++) {
            if (args[i] != null && !wrapper(declared[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private Class<?> type() {
        return mIsClass ? (Class<?>) mObject : mObject.getClass();
    }

    private Field findField(String name) throws NoSuchFieldException {
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private Object receiver(Field f) {
        return Modifier.isStatic(f.getModifiers()) ? null : mObject;
    }

    public Reflect field(String name) throws Exception {
        Field f = findField(name);
        return on(f.get(receiver(f)));
    }

    public Reflect field(String name, Class<?> type) throws Exception {
        Field f = findField(name);
        Object value = f.get(receiver(f));
        return new Reflect(value, false);
    }

    public Reflect set(String name, Object value) throws Exception {
        Field f = findField(name);
        f.set(receiver(f), value);
        return this;
    }

    public Reflect call(String name, Object... args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && matches(m.getParameterTypes(), a)) {
                    m.setAccessible(true);
                    return new Reflect(m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mObject, a), false);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    public Reflect call(String name, Class<?>[] types, Object... args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Class<?> c = type(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return new Reflect(m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mObject, a), false);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(name);
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) mObject;
    }
}
