/*
 * Builds an IHostCommerceService as a dynamic proxy whose calls are forwarded to the
 * NoOpCommerceService singleton. When forwarding throws an Exception, the handler does not pass it
 * on. Instead it returns a zero, false or null value chosen from the method's return type.
 */
package com.bytedance.android.livesdk.commerce;

import com.bytedance.android.livesdkapi.commerce.IHostCommerceService;
import com.bytedance.common.utility.reflect.Reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class CommerceServiceFactory {
    /**
     * Creates a new proxy on each call. A Throwable during creation, or a proxy that fails the
     * instanceof check, makes this return null, so callers must handle a null service.
     */
    public static IHostCommerceService getCommerceService() {
        try {
            NoOpCommerceService hostCommerceService = NoOpCommerceService.getInstance();
            ClassLoader classLoader = IHostCommerceService.class.getClassLoader();
            Class<?>[] interfaces = new Class<?>[]{IHostCommerceService.class};
            Object proxy = Proxy.newProxyInstance(classLoader, interfaces, new ServiceInvocationHandler(hostCommerceService));
            if (proxy instanceof IHostCommerceService) {
                return (IHostCommerceService) proxy;
            }
        } catch (Throwable ignored) {

        }
        return null;
    }

    private static class ServiceInvocationHandler implements InvocationHandler {
        /**
         * Receives every proxied call and is set once in the constructor.
         */
        private Object target;

        public ServiceInvocationHandler(Object target) {
            this.target = target;
        }

        // 反射调用失败时按返回类型给出的默认值
        private Object defaultValue(Class<?> returnType) {
            if (returnType == Boolean.class) return Boolean.valueOf(false);
            if (returnType == Integer.class || returnType == Short.class || returnType == Byte.class)
                return Integer.valueOf(0);
            if (returnType == Double.class) return Double.valueOf(0.0);
            if (returnType == Character.class) return "";
            if (returnType == Long.class) return Long.valueOf(0);
            if (returnType == Float.class) return Float.valueOf(0.0f);
            return null;
        }


        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            Object result;
            try {
                // The proxy's method name, parameter types and arguments are handed to Reflect
                // against the target, and the call's value is taken with get().
                result = Reflect.on(target).call(method.getName(), method.getParameterTypes(), args).get();
            } catch (Exception e) {
                // Only Exception is caught here. The return type goes through Reflect.wrapper
                // before matching because defaultValue compares only against boxed classes.
                result = defaultValue(Reflect.wrapper(method.getReturnType()));
            }
            return result;
        }
    }
}
