package com.ss.android.ad.splash.core;

/**
 * Callback receiving success and failure results.
 */
public interface SplashRequestCallback {
    /**
     * Success and failure share one signature, and the response is untyped.
     */
    void onSuccess(int type, Object response);

    void onFail(int type, Object response);
}
