/*
 * Provides an IHeadSetService from the static AppModule.provideIHeadSetService. Since there is no
 * dependency or module to hold, create() always returns the single INSTANCE.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.depend.host.IHeadSetService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeadSetServiceFactory implements Factory<IHeadSetService> {
    private static final HeadSetServiceFactory INSTANCE = new HeadSetServiceFactory();

    public HeadSetServiceFactory() {
    }

    @Override
    public IHeadSetService get() {
        return provideIHeadSetService();
    }

    public static HeadSetServiceFactory create() {
        return INSTANCE;
    }

    /**
     * A null from the module becomes NullPointerException with the message below.
     */
    public static IHeadSetService provideIHeadSetService() {
        return Preconditions.checkNotNull(AppModule.provideIHeadSetService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
