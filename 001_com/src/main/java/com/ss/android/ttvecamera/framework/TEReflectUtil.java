/*
 * Finds and calls methods by name through reflection, matching an argument array against parameter
 * types. findMethod searches a class's declared methods, private ones included, then its
 * superclasses; invoke and invokeStatic make the match accessible, call it, and turn any failure
 * into a logged warning and a null result.
 */
package com.ss.android.ttvecamera.framework;

import com.ss.android.ttvecamera.TELogUtils;

import java.lang.reflect.Method;

public class TEReflectUtil {
    private static final String TAG = "TEReflectUtil";

    /**
     * Null arguments match any parameter type, but a boxed argument such as an Integer never
     * matches a primitive int parameter, since isAssignableFrom is false between them.
     */
    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types == null || types.length == 0) {
            return args == null || args.length == 0;
        }

        if (args == null || types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null) {
                if (!types[i].isAssignableFrom(args[i].getClass())) {
                    return false;
                }
            }
        }

        return true;
    }

    private static Method findMethod(Class<? extends Object> clazz, String methodName, Object[] args) {
        // The first matching overload in getDeclaredMethods order wins, and that order is not
        // specified.
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && matches(method.getParameterTypes(), args)) {
                return method;
            }
        }
        Method ret = null;
        // None of the methods on the class matched, try its superclass.
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null) {
            ret = findMethod(superClass, methodName, args);
        }

        return ret;
    }

    public static <T> T invoke(Object receiver, String methodName, Object[] args) {
        T result = null;
        try {
            // With no match findMethod returns null, so setAccessible throws and the catch yields
            // null.
            Method method = findMethod(receiver.getClass(), methodName, args);
            method.setAccessible(true);
            result = (T) method.invoke(receiver, args);
        } catch (Exception e) {
            TELogUtils.w(TAG, "couldn't invoke " + methodName + " on " + receiver
                    + ", " + e);
        }

        return result;
    }

    public static <T> T invokeStatic(String className, String methodName, Object[] args) {
        T result = null;
        try {
            Method method = findMethod(Class.forName(className), methodName, args);
            method.setAccessible(true);
            result = (T) method.invoke(null, args);
        } catch (Exception e) {
            TELogUtils.w(TAG, "couldn't invoke " + methodName + ", " + e);
        }

        return result;
    }
}
