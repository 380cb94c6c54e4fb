// Stand-in for TTNet's set-up entry points: keeps the hooks and user agent, starts no Cronet kernel (not served by any registry).
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.cronet.impl.NetworkQuality;

public class TTNetInit {
    private static volatile ITTNetDepend ttnetDepend;
    private static volatile String defaultUserAgent;
    private static volatile long firstRequestWaitTime;
    private static volatile boolean httpEncrypt;
    private static volatile boolean urlDispatcherEnabled;

    public static void setTTNetDepend(ITTNetDepend depend) {
        ttnetDepend = depend;
    }

    public static void trySetDefaultUserAgent(String userAgent) {
        defaultUserAgent = userAgent;
    }

    public static String getDefaultUserAgent() {
        return defaultUserAgent;
    }

    public static void setFirstRequestWaitTime(long waitTimeMs) {
        firstRequestWaitTime = waitTimeMs;
    }

    public static void enableHttpEncrypt(boolean enable) {
        httpEncrypt = enable;
    }

    public static void tryInitTTNet(Context context, Application application, NetworkParams.b<?> apiProcessHook,
                                    Object monitorProcessHook, Object commandListener, boolean enableUrlDispatcher,
                                    boolean isMainProcess) {
        NetworkParams.setApiProcessHook(apiProcessHook);
        urlDispatcherEnabled = enableUrlDispatcher;
        if (apiProcessHook != null) {
            apiProcessHook.onTryInit();
        }
    }

    public static void preInitCronetKernel() {
    }

    public static void setEnableURLDispatcher(boolean enable) {
        urlDispatcherEnabled = enable;
    }

    public static void trigerGetDomain(Context context) {
    }

    public static NetworkQuality getNetworkQuality() {
        return new NetworkQuality();
    }
}
