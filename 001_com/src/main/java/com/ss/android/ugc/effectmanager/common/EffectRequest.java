/*
 * Carries one request for an IEffectNetWorker. The method and url are fixed at construction, and
 * callers fill the headers and params through the getters, which return the live maps.
 */
package com.ss.android.ugc.effectmanager.common;

import java.util.HashMap;
import java.util.Map;

/**
 * One request to the effect platform: method ("GET" or "POST"), url, headers and, for POST, the body
 * params sent as contentType.
 */
public class EffectRequest {

    /**
     * These are plain string constants; the constructor accepts any string, so the two values are
     * a convention the code does not check.
     */
    public static final class HttpMethod {
        public static final String GET = "GET";
        public static final String POST = "POST";

        private HttpMethod() {
        }
    }

    private String httpMethod;
    private String url;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, Object> params = new HashMap<>();
    /**
     * Starts as form encoding and has no setter, so every request reports this type.
     */
    private String contentType = "application/x-www-form-urlencoded";

    public EffectRequest(String httpMethod, String url) {
        this.httpMethod = httpMethod;
        this.url = url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getContentType() {
        return contentType;
    }
}
