/*
 * Forwards crash reports from the Npth crash library to callbacks inside the app. The lazily
 * created singleton registers one Npth callback for each of native, ANR, Java and launch crashes
 * in its constructor. Each callback passes non-empty crash logs to its own listener list through
 * dispatchCrash. registerForCrashHandler adds callbacks to those lists, while
 * registNativeCrashHandler files callbacks by string key in a separate map.
 */
package com.ss.android.ugc.live.crash;

import android.text.TextUtils;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.Npth;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CrashHandlerManager {
    /**
     * Each flag is set right after its Npth registration, so a second call does not register the
     * same type again.
     */
    private volatile boolean nativeCrashRegistered;
    private volatile boolean anrRegistered;
    private volatile boolean javaCrashRegistered;

    private void registerNativeCrashCallback() {
        if (!nativeCrashRegistered) {
            // The lambda ignores the type and thread that Npth passes. Empty logs are dropped, and
            // anything thrown during dispatch is swallowed inside the crash path.
            Npth.registerCrashCallback((CrashType type, String crashLog, Thread thread) -> {
                if (!TextUtils.isEmpty(crashLog)) {
                    try {
                        dispatchCrash(nativeCrashListeners, crashLog);
                    } catch (Throwable throwable) {
                    }
                }
            }, CrashType.NATIVE);
            nativeCrashRegistered = true;
        }
    }

    private void registerAnrCallback() {
        if (!anrRegistered) {
            Npth.registerCrashCallback((CrashType type, String crashLog, Thread thread) -> {
                if (!TextUtils.isEmpty(crashLog)) {
                    try {
                        dispatchCrash(anrListeners, crashLog);
                    } catch (Throwable ex) {
                    }
                }
            }, CrashType.ANR);
            anrRegistered = true;
        }
    }

    /**
     * Java and launch crashes share one flag, so the two are registered together.
     */
    private void registerJavaAndLaunchCallbacks() {
        if (!javaCrashRegistered) {
            Npth.registerCrashCallback((CrashType type, String crashLog, Thread thread) -> {
                if (!TextUtils.isEmpty(crashLog)) {
                    try {
                        dispatchCrash(javaCrashListeners, crashLog);
                    } catch (Throwable ex) {
                    }
                }
            }, CrashType.JAVA);
            Npth.registerCrashCallback((CrashType type, String crashLog, Thread thread) -> {
                if (!TextUtils.isEmpty(crashLog)) {
                    try {
                        dispatchCrash(launchCrashListeners, crashLog);
                    } catch (Throwable ex) {

                    }
                }
            }, CrashType.LAUNCH);
            javaCrashRegistered = true;
        }
    }

    private static volatile CrashHandlerManager instance;

    /**
     * Double-checked locking: the volatile field publishes a fully built manager, so the
     * constructor and its Npth registrations run at most once.
     */
    public static CrashHandlerManager getInstance() {
        if (instance == null) {
            synchronized (CrashHandlerManager.class) {
                if (instance == null) {
                    instance = new CrashHandlerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each list is guarded by synchronizing on the list itself, both when registerForCrashHandler
     * adds to it and when dispatchCrash copies it.
     */
    private final LinkedList<CrashCallback> nativeCrashListeners = new LinkedList<>();
    private final LinkedList<CrashCallback> anrListeners = new LinkedList<>();
    private final LinkedList<CrashCallback> launchCrashListeners = new LinkedList<>();
    private final LinkedList<CrashCallback> javaCrashListeners = new LinkedList<>();

    /**
     * Field initializers run before this body, including the map declared below, so the registered
     * lambdas always find non-null lists. If one registration throws, the ones after it are
     * skipped and the error is swallowed.
     */
    private CrashHandlerManager() {
        try {
            registerNativeCrashCallback();
            registerAnrCallback();
            registerJavaAndLaunchCallbacks();
        } catch (Throwable e) {
        }
    }

    private final ConcurrentHashMap<String, List<CrashCallback>> listenersByKey
            = new ConcurrentHashMap<>();

    /**
     * Returns null for an empty key. Otherwise it returns the key's list, creating and storing an
     * empty ArrayList on first use.
     */
    private List<CrashCallback> getOrCreateListeners(String key) {
        List<CrashCallback> orCreate;
        if (StringUtils.isEmpty(key)) {
            orCreate = null;
        } else if (listenersByKey.containsKey(key)) {
            orCreate = listenersByKey.get(key);
        } else {
            orCreate = new ArrayList<>();
            listenersByKey.put(key, orCreate);
        }
        return orCreate;
    }

    /**
     * Ignores empty keys, null callbacks and callbacks already present (by equals). Once a key
     * holds 10 callbacks, further ones are dropped without notice, and every error is swallowed.
     */
    public void registNativeCrashHandler(String key, CrashCallback callback) {
        try {
            if (StringUtils.isEmpty(key) || callback == null) {
                return;
            }
            List<CrashCallback> crashCallbacks = getOrCreateListeners(key);
            if (crashCallbacks != null) {
                if (!crashCallbacks.contains(callback)) {
                    // at most 10 callbacks per key
                    if (crashCallbacks.size() < 10) {
                        crashCallbacks.add(callback);
                    }
                }
            }
        } catch (Throwable throwable) {
        }
    }


    public interface CrashCallback {
        void callback(String stack);
    }

    /**
     * Listeners run in registration order on the thread Npth calls back on. One try block covers
     * the whole loop, so a listener that throws stops the listeners after it.
     */
    private void dispatchCrash(LinkedList<CrashCallback> target, String stackTrace) {
        try {
            // copy under the lock so callbacks run without holding it
            LinkedList<CrashCallback> copyList = new LinkedList<>();
            synchronized (target) {
                copyList.addAll(target);
            }
            for (CrashCallback listener : copyList) {
                if (listener != null) {
                    listener.callback(stackTrace);
                }
            }
        } catch (Throwable ex) {

        }
    }

    /**
     * The list is chosen only by the number from getValue. A callback is added at most once per
     * list, and unlike registNativeCrashHandler there is no cap on list size.
     */
    public void registerForCrashHandler(CrashCallBackConstants.CrashType type, CrashCallback callback) {
        if (type == null || callback == null) {
            return;
        }

        if (type.getValue() == CrashCallBackConstants.CrashType.NATIVE_CRASH.getValue()) {
            synchronized (nativeCrashListeners) {
                if (!nativeCrashListeners.contains(callback)) {
                    nativeCrashListeners.add(callback);
                }
            }
        } else if (type.getValue() == CrashCallBackConstants.CrashType.ANR.getValue()) {
            synchronized (anrListeners) {
                if (!anrListeners.contains(callback)) {
                    anrListeners.add(callback);
                }
            }
        } else if (type.getValue() == CrashCallBackConstants.CrashType.LAUNCH_CRASH.getValue()) {
            synchronized (launchCrashListeners) {
                if (!launchCrashListeners.contains(callback)) {
                    launchCrashListeners.add(callback);
                }
            }
        } else if (type.getValue() == CrashCallBackConstants.CrashType.JAVA_CRASH.getValue()) {
            synchronized (javaCrashListeners) {
                if (!javaCrashListeners.contains(callback)) {
                    javaCrashListeners.add(callback);
                }
            }
        }
    }


}
