/*
 * Holds the settings of the leak-reporting component behind read-only getters, plus a free-form
 * option map read with a default.
 */
package com.bytedance.sdk.leak2lark;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/**
 * Leak2LarkConfig
 */
public class Leak2LarkConfig {
    private Map<String, Object> config;

    //配置
    private String appId;
    private ExecutorService executorService;
    private Context context;
    private JSONObject commonParams;
    private HttpClient httpClient;
    private String serverUrl;


    public String getAppId() {
        return appId;
    }

    public JSONObject getCommonParams() {
        return commonParams;
    }

    public Context getContext() {
        return context;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Object getConfig(String key, Object defaultValue) {
        // A key that is present returns its stored value even if it is null; defaultValue is used
        // only for absent keys. If config is null, this throws NullPointerException.
        return config.containsKey(key) ? config.get(key) : defaultValue;
    }

}
