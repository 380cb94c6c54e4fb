/*
 * Supplies a CheckPopupApi to Dagger: each get() takes a ServiceFactory from its provider and
 * passes it to the held CheckPopupModule's provideCheckPopupApi, and a null result is rejected
 * with a NullPointerException.
 */
package com.ss.android.ugc.live.ug;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.ug.api.CheckPopupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckPopupApiFactory implements Factory<CheckPopupApi> {
    private final CheckPopupModule module;
    private final Provider<ServiceFactory> appService;

    @Override
    public CheckPopupApi get() {
        // Nothing is cached here, so every call resolves the ServiceFactory provider and asks the
        // module again.
        return provideCheckPopupApi(module, appService.get());
    }

    public CheckPopupApiFactory(CheckPopupModule module, Provider<ServiceFactory> appService) {
        this.module = module;
        this.appService = appService;
    }

    public static CheckPopupApiFactory create(CheckPopupModule module, Provider<ServiceFactory> appService) {
        return new CheckPopupApiFactory(module, appService);
    }

    /**
     * Static, so callers can build the API from an explicit module and ServiceFactory without a
     * Provider.
     */
    public static CheckPopupApi provideCheckPopupApi(CheckPopupModule instance, ServiceFactory appService) {
        return Preconditions.checkNotNull(instance.provideCheckPopupApi(appService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
