// Stand-in for the network base library's hook holder (not served by any registry).
package com.bytedance.frameworks.baselib.network.http;

import java.util.Map;

public class NetworkParams {
    private static volatile b<?> apiProcessHook;

    public static void setApiProcessHook(b<?> hook) {
        apiProcessHook = hook;
    }

    public static b<?> getApiProcessHook() {
        return apiProcessHook;
    }

    public interface b<T extends RequestInfo2> {
        void onTryInit();

        void putCommonParams(Map<String, String> params, boolean isApi);

        String addCommonParams(String url, boolean isApi);

        String addRequestVertifyParams(String url, boolean isApi, Object... extras);

        void handleApiOk(String url, long duration, T requestInfo);

        void handleApiError(String url, Throwable throwable, long duration, T requestInfo);
    }
}
