/*
 * Provides an ISplashAdHelper by calling provideSplashAdHelper on the ShareSplashModule it holds.
 * That method creates a new SplashAdHelper on every call, so its PerApplication scope can only
 * take effect through whatever wraps this factory.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.depend.live.ISplashAdHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashAdHelperFactory implements Factory<ISplashAdHelper> {
    private final ShareSplashModule module;

    public SplashAdHelperFactory(ShareSplashModule module) {
        this.module = module;
    }

    @Override
    public ISplashAdHelper get() {
        return provideSplashAdHelper(module);
    }

    public static SplashAdHelperFactory create(ShareSplashModule module) {
        return new SplashAdHelperFactory(module);
    }

    /**
     * Fails with NullPointerException if the module returns null.
     */
    public static ISplashAdHelper provideSplashAdHelper(ShareSplashModule instance) {
        return Preconditions.checkNotNull(instance.provideSplashAdHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
