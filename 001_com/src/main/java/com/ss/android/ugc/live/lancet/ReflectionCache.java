/*
 * Holds process-wide static state shared by the hooks: volatile flags and Field/Method slots for
 * specific reflection lookups, plus two concurrent maps keyed by caller-chosen strings, one for
 * cached Methods and one for names whose lookup failed. Hooks are expected to check
 * isReflectionFailed or getCachedMethod before reflecting, then record the outcome with
 * setReflectionFailed or cacheMethod. It also carries setting keys and the extra names
 * ContextHook.dealWithIntent converts.
 */
package com.ss.android.ugc.live.lancet;

import com.ss.android.ugc.core.setting.SettingKey;
import com.ss.android.ugc.core.utils.NoNullRepeatList;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 反射过程中缓存结果，避免多次反射
 */

public class ReflectionCache {
    /**
     * Extra names whose Uri values ContextHook.dealWithIntent converts on API 24 and above.
     */
    public static final String[] TARGET_26_ACTIONS = {"android.intent.extra.STREAM", "android.intent.extra.FROM_STORAGE", "android.intent.extra.ORIGINATING_URI"};
    /**
     * ConcurrentHashMap rejects null values, so every failure maps to this one object and only the
     * key's presence matters.
     */
    private static final Object failedMarker = new Object();
    private static ConcurrentHashMap<String, Object> reflectionFailures = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap<>();
    public static final NoNullRepeatList<String> HAS_LOADED_LIBS = new NoNullRepeatList<>();

    public static final SettingKey<Boolean> LOAD_LIBRARY_BY_RELINKER = new SettingKey<Boolean>("load_library_by_relinker", true).panel("是否使用Relinker加载so", true);
    public static final SettingKey<Boolean> LOAD_SAFESDK_LIBRARY_BY_LIBRARIAN = new SettingKey<Boolean>("load_safesdk_library_by_librarian", false).panel("是否使用Librarian加载so", true);

    /**
     * Each flag and slot is written and read through plain setters and getters; a flag and its
     * matching Field or Method are set by separate calls, so a reader may see one updated before
     * the other.
     */
    private static volatile boolean haveCalledLoadFBToken = false;
    private static volatile boolean registerPushReflectionFailed;
    private static volatile boolean bindLogServiceReflectionFailed;
    private static volatile Method bindLogServiceMethod;

    private static volatile boolean umengApCReflectionFailed;
    private static volatile Field umengApDField;

    private static volatile boolean umengBfBReflectionFailed;
    private static volatile Field umengBfBField;

    private static String currentProcessName = null;

    public static Method getBindLogServiceMethod() {
        return bindLogServiceMethod;
    }

    public static String getCurrentProcessName() {
        return currentProcessName;
    }

    public static Field getUmengApDField() {
        return umengApDField;
    }

    public static Field getUmengBfBField() {
        return umengBfBField;
    }

    public static boolean isBindLogServiceReflectionFailed() {
        return bindLogServiceReflectionFailed;
    }

    public static boolean isHaveCalledLoadFBToken() {
        return haveCalledLoadFBToken;
    }

    public static boolean isRegisterPushReflectionFailed() {
        return registerPushReflectionFailed;
    }

    public static boolean isUmengApCReflectionFailed() {
        return umengApCReflectionFailed;
    }

    public static boolean isUmengBfBReflectionFailed() {
        return umengBfBReflectionFailed;
    }

    /**
     * Returns false when reading the setting throws, including an unboxing NullPointerException if
     * getValue yields null, so any failure turns synchronous binder calls off.
     */
    public static boolean enableSyncBinder() {

        boolean enable = false;
        try {
            enable = LancetSettings.ENABLE_SYNC_BINDER.getValue();
        } catch (Exception e) {
        }
        return enable;
    }

    public static void setBindLogServiceMethod(Method bindLogServiceMethod) {
        ReflectionCache.bindLogServiceMethod = bindLogServiceMethod;
    }

    public static void setBindLogServiceReflectionFailed(boolean bindLogServiceReflectionFailed) {
        ReflectionCache.bindLogServiceReflectionFailed = bindLogServiceReflectionFailed;
    }

    public static void setCurrentProcessName(String processName) {
        ReflectionCache.currentProcessName = processName;
    }

    public static void setHaveCalledLoadFBToken(boolean haveCalledLoadFBToken) {
        ReflectionCache.haveCalledLoadFBToken = haveCalledLoadFBToken;
    }

    public static void setRegisterPushReflectionFailed(boolean registerPushReflectionFailed) {
        ReflectionCache.registerPushReflectionFailed = registerPushReflectionFailed;
    }

    public static void setUmengApCReflectionFailed(boolean umengApCReflectionFailed) {
        ReflectionCache.umengApCReflectionFailed = umengApCReflectionFailed;
    }

    public static void setUmengApDField(Field umengApDField) {
        ReflectionCache.umengApDField = umengApDField;
    }

    public static void setUmengBfBField(Field umengBfBField) {
        ReflectionCache.umengBfBField = umengBfBField;
    }

    public static void setUmengBfBReflectionFailed(boolean umengBfBReflectionFailed) {
        ReflectionCache.umengBfBReflectionFailed = umengBfBReflectionFailed;
    }

    /**
     * Repeated calls for the same name leave the same state; a null name throws, as
     * ConcurrentHashMap rejects null keys.
     */
    public static void setReflectionFailed(String methodName) {
        reflectionFailures.put(methodName, failedMarker);
    }

    /**
     * Returns null for a signature never cached, so callers must check before invoking.
     */
    public static Method getCachedMethod(String methodSignature) {
        return methodCache.get(methodSignature);
    }

    /**
     * Matches the exact string passed to setReflectionFailed; a null name throws.
     */
    public static boolean isReflectionFailed(String methodName) {
        // keySet() is resolved on AbstractMap rather than on ConcurrentHashMap
        return ((AbstractMap<String, Object>) reflectionFailures).keySet().contains(methodName);
    }

    /**
     * The key must be the same string later given to getCachedMethod; a second put for it replaces
     * the first, and a null key or method throws.
     */
    public static void cacheMethod(String s, Method setDataMethod) {
        methodCache.put(s, setDataMethod);
    }
}
