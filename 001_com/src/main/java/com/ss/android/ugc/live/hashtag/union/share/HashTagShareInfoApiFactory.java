/*
 * Provides a HashTagShareInfoApi by handing the ServiceFactory from its provider to the module's
 * providesShareInfoApi method. A null from the module fails with the non-@Nullable message instead
 * of being injected. create only stores the two inputs, and get resolves the ServiceFactory again
 * on every call.
 */
package com.ss.android.ugc.live.hashtag.union.share;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagShareInfoApiFactory implements Factory<HashTagShareInfoApi> {
    private final HashTagShareModule module;
    private final Provider<ServiceFactory> serviceProvider;

    public HashTagShareInfoApiFactory(HashTagShareModule module, Provider<ServiceFactory> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public HashTagShareInfoApi get() {
        return providesShareInfoApi(module, serviceProvider.get());
    }

    public static HashTagShareInfoApiFactory create(HashTagShareModule module, Provider<ServiceFactory> serviceProvider) {
        return new HashTagShareInfoApiFactory(module, serviceProvider);
    }

    public static HashTagShareInfoApi providesShareInfoApi(HashTagShareModule module, ServiceFactory serviceFactory) {
        // checkNotNull throws a NullPointerException carrying this message when the module returns
        // null.
        return Preconditions.checkNotNull(module.providesShareInfoApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
