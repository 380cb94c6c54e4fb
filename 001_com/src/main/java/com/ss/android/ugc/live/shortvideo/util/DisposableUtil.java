package com.ss.android.ugc.live.shortvideo.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Detachable callbacks: a screen hands a callback to a longer-lived object (recorder, view) through
 * a proxy, and the Disposable that goes with the proxy cuts it off. Once disposed, calls on the
 * proxy do nothing and give the return type's default (null, false, 0), so the screen is neither
 * called back nor kept in memory after it is gone.
 */
public class DisposableUtil {

    private DisposableUtil() {
    }

    private static final class DetachableHandler implements InvocationHandler, Disposable {
        private volatile Object target;

        DetachableHandler(Object target) {
            this.target = target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "DetachableProxy(" + target + ")";
                }
            }
            Object current = target;
            if (current == null) {
                return defaultValue(method.getReturnType());
            }
            try {
                return method.invoke(current, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        @Override
        public void dispose() {
            target = null;
        }

        @Override
        public boolean isDisposed() {
            return target == null;
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        return 0;
    }

    private static void collectInterfaces(Class<?> type, Set<Class<?>> out) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (out.add(i)) {
                    collectInterfaces(i, out);
                }
            }
        }
    }

    /**
     * A proxy of every interface origin implements, cut off by the Disposable given to register.
     * An origin that implements no interface is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> T createProxy(T origin, Consumer<Disposable> register) {
        if (origin == null) {
            return null;
        }
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        collectInterfaces(origin.getClass(), interfaces);
        if (interfaces.isEmpty()) {
            return origin;
        }
        DetachableHandler handler = new DetachableHandler(origin);
        T proxy = (T) Proxy.newProxyInstance(origin.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]), handler);
        try {
            register.accept(handler);
        } catch (Exception e) {
            handler.dispose();
        }
        return proxy;
    }
}
