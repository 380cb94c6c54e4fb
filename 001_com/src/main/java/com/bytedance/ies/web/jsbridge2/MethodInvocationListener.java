package com.bytedance.ies.web.jsbridge2;

/**
 * Told of each call the page makes: invoked when the method runs, rejected (with a code) when the
 * permission check refuses it.
 */
public interface MethodInvocationListener {
    void onInvoked(String url, String methodName);

    void onRejected(String url, String methodName, int code);
}
