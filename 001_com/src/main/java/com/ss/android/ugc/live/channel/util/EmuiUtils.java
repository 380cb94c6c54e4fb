/*
 * Reads the EMUI version system property by reflection and offers helpers for calling a static
 * method by name. getEmuiVersion calls the class-name overload of staticFun. That overload
 * resolves the class and hands it to the Class overload, which checks the argument lists before
 * looking up and invoking the public method.
 */
package com.ss.android.ugc.live.channel.util;

import java.lang.reflect.Method;

public class EmuiUtils {
    public EmuiUtils() {
    }

    public static String getEmuiVersion() {
        // Starts as "" so a missing property or any failure returns empty; the second argument
        // passed to get is its default value.
        String emuiVer = "";

        try {
            Object ret = staticFun("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, new Object[]{"ro.basegraph.version.emui", ""});
            if (ret != null) {
                emuiVer = (String)ret;
            }
        } catch (Exception e) {
        }

        return emuiVer;
    }

    /**
     * Catches Throwable, so an unknown class and the Class overload's validation exceptions both
     * come back as null.
     */
    public static Object staticFun(String className, String funName, Class[] parameterTypes, Object[] params) {
        Class cls = null;
        Object result = null;

        try {
            cls = Class.forName(className);
            result = staticFun(cls, funName, parameterTypes, params);
        } catch (Throwable e) {
        }

        return result;
    }

    public static Object staticFun(Class cls, String funName, Class[] parameterTypes, Object[] params) throws Exception {
        Object result = null;
        // The argument lists must agree: both null, or both non-null with equal length. Two types
        // with two params pass, while two types with one param throw.
        if (null == cls) {
            throw new Exception("class is null in staticFun");
        } else {
            if (null == parameterTypes) {
                if (null != params) {
                    throw new Exception("paramsType is null, but params is not null");
                }
            } else {
                if (null == params) {
                    throw new Exception("paramsType or params should be same");
                }

                if (parameterTypes.length != params.length) {
                    throw new Exception("paramsType len:" + parameterTypes.length + " should equal params.len:" + params.length);
                }
            }

            try {
                // getMethod finds only public methods, and the null receiver works only for static
                // ones. Lookup or invocation failures are swallowed and yield null.
                Method method = cls.getMethod(funName, parameterTypes);
                result = method.invoke((Object)null, params);
            } catch (Exception e) {
            }

            return result;
        }
    }
}
