/*
 * Lazily created singleton that wraps VBoostClient and registers it with an injected Application
 * on first use. Every public method except getInstance and injectApplication runs init first.
 * injectApplication must therefore come before any other call, or register receives a null
 * application.
 */
package com.ss.android.ugc.core.vboost;

import android.app.Application;
import android.os.Bundle;
import android.ss.com.vboost.AppSceneEvent;
import android.ss.com.vboost.Status;
import android.ss.com.vboost.ThumbnailFetcher;
import android.ss.com.vboost.VBoostClient;

public class VBoostManager {
    private boolean initialized;
    private Application application;

    private static VBoostManager instance;

    private VBoostManager() {
    }

    /**
     * Creates the instance at most once while holding the class lock; once it exists, later calls
     * return it without taking the lock.
     */
    public static VBoostManager getInstance() {
        if (instance == null) {
            synchronized (VBoostManager.class) {
                if (instance == null) {
                    instance = new VBoostManager();
                }
            }
        }
        return instance;
    }


    /**
     * Registers only the first time; after initialized becomes true, later calls do nothing.
     */
    public void init() {
        if (!initialized) {
            VBoostClient.inst().register(application);
            initialized = true;
        }
    }

    public void injectApplication(Application application) {
        this.application = application;
    }

    /**
     * Each delegating method below calls init first, so the client is registered before it is
     * used.
     */
    public ThumbnailFetcher.ThumbnailInfo fetchImageThumbnail() {
        init();
        return VBoostClient.inst().fetchImageThumbnail();
    }

    public boolean notifyAppScene(AppSceneEvent appSceneEvent, Status status) {
        init();
        return VBoostClient.inst().notifyAppScene(appSceneEvent, status);
    }

    public boolean notifyAppScene(AppSceneEvent appSceneEvent, Status status, String firstKey, String values) {
        init();
        return VBoostClient.inst().notifyAppScene(appSceneEvent, status, firstKey, values);
    }

    /**
     * Only this overload is synchronized, and it locks on the manager instance.
     */
    synchronized public boolean notifyAppScene(AppSceneEvent appSceneEvent, Status status, Bundle bundle) {
        init();
        return VBoostClient.inst().notifyAppScene(appSceneEvent, status, bundle);
    }

    public int getPoolSize() {
        init();
        return VBoostClient.inst().getPoolSize();
    }
}
