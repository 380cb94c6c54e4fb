/*
 * Static entry point exposing one manager object under three interfaces. Each getter first calls
 * SplashAdCore.init with a null config, then returns the shared instance; only init with a config
 * passes settings.
 */
package com.ss.android.ad.splash;

import android.content.Context;

import com.ss.android.ad.splash.core.SplashAdCore;
import com.ss.android.ad.splash.core.SplashAdManagerImpl;

/**
 * 开屏广告 SDK 入口
 */
public class SplashAdSdk {
    private static SplashAdManager splashAdManager;
    private static SplashAdLifeCycleHandler splashAdLifeCycleHandler;

    static {
        splashAdManager = SplashAdManagerImpl.getInstance();
        // The manager singleton must also implement SplashAdLifeCycleHandler and
        // SplashAdUiConfigure, or these casts fail during class initialization.
        splashAdLifeCycleHandler = (SplashAdLifeCycleHandler) splashAdManager;
        splashAdUiConfigure = (SplashAdUiConfigure) splashAdLifeCycleHandler;
    }

    /**
     * Assigned in the static block; with no initializer here, textual-order static initialization
     * keeps that value.
     */
    private static SplashAdUiConfigure splashAdUiConfigure;

    public static SplashAdLifeCycleHandler getSplashAdLifeCycleHandler(Context context) {
        SplashAdCore.init(context, null);
        return splashAdLifeCycleHandler;
    }

    public static SplashAdManager getSplashAdManager(Context context) {
        SplashAdCore.init(context, null);
        return splashAdManager;
    }

    public static SplashAdUiConfigure getSplashAdUiConfigure(Context context) {
        SplashAdCore.init(context, null);
        return splashAdUiConfigure;
    }

    /**
     * 开屏广告的初始化接口
     *
     * @param context Context
     */
    public static void init(Context context) {
        SplashAdCore.init(context, null);
    }

    /**
     * 开屏广告的初始化接口
     *
     * @param context Context
     */
    public static void init(Context context, SplashAdConfig config) {
        SplashAdCore.init(context, config);
    }
}
