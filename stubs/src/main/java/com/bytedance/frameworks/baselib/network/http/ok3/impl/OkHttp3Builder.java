// Stand-in for the network base library's shared OkHttp 3 client builder (not served by any registry).
package com.bytedance.frameworks.baselib.network.http.ok3.impl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttp3Builder {
    private static volatile OkHttpClientBuilderHook builderHook;
    private static volatile OkHttpClient client;

    public interface OkHttpClientBuilderHook {
        void onBuild(OkHttpClient.Builder builder);
    }

    public static void setOkHttpClientBuilderHook(OkHttpClientBuilderHook hook) {
        builderHook = hook;
    }

    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttp3Builder.class) {
                if (client == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .writeTimeout(15, TimeUnit.SECONDS);
                    OkHttpClientBuilderHook hook = builderHook;
                    if (hook != null) {
                        hook.onBuild(builder);
                    }
                    client = builder.build();
                }
            }
        }
        return client;
    }
}
