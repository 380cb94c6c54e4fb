package com.bytedance.ies.web.jsbridge2;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * What the app provides once to turn bridge permission checking on: who it is (app id, version,
 * device id, region), where the permission rules come from (gecko access key, namespaces, a POST
 * transport) and where they are kept (local storage, cache size, worker thread).
 */
public interface IBridgePermissionConfigurator {

    int providePermissionCacheCapacity();

    LocalStorage provideLocalStorage();

    Executor provideWorkerExecutor();

    String provideGeckoAccessKey();

    Collection<String> provideNamespaces();

    RegionConfig provideRegionConfig();

    int provideAppId();

    String provideAppVersion();

    String provideDeviceId();

    void doPost(String url, Map<String, String> headers, String contentType, byte[] body, ResultCallback callback);

    enum RegionConfig {
        CN, SG
    }

    interface LocalStorage {
        void write(String key, String value);

        void read(String key, ReadCallback callback);
    }

    interface ReadCallback {
        void onValue(String value);
    }

    interface ResultCallback {
        void onSucceed(String response);

        void onFailed(Throwable throwable);
    }

    /**
     * Decides for the URLs it wants to validate whether a method call from them is intercepted.
     */
    interface PermissionValidator {
        boolean shouldValidateUrl(String url);

        boolean shouldIntercept(String url, String methodName);
    }
}
