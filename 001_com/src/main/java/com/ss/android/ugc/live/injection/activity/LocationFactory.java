/*
 * Provides an ILocation from AppModule.provideLocation, which takes a Context and a
 * ServiceFactory. get() asks both providers for values on every call, context first and then
 * service factory. It passes them in with the stored module instance and null-checks the result.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationFactory implements Factory<ILocation> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the value passed as the module method's serviceFactory argument.
     */
    private final Provider<ServiceFactory> paramsProvider;

    public LocationFactory(AppModule module, Provider<Context> contextProvider,
                           Provider<ServiceFactory> paramsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public ILocation get() {
        return provideLocation(module, contextProvider.get(), paramsProvider.get());
    }

    public static LocationFactory create(AppModule module, Provider<Context> contextProvider,
                                         Provider<ServiceFactory> paramsProvider) {
        return new LocationFactory(module, contextProvider, paramsProvider);
    }

    /**
     * Lets a caller that already holds a Context and a ServiceFactory get an ILocation without
     * building a factory; a null result raises NullPointerException.
     */
    public static ILocation provideLocation(AppModule instance, Context context,
                                            ServiceFactory serviceFactory) {
        return Preconditions.checkNotNull(instance.provideLocation(context, serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
