/*
 * Exposes FeedCacheRemarkApi to injection: get() takes a ServiceFactory from its provider and asks
 * FeedDataModule.provideFeedCacheRemarkApi to build the API from it, failing fast on null.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.api.FeedCacheRemarkApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedCacheRemarkApiFactory implements Factory<FeedCacheRemarkApi> {
    private final FeedDataModule module;
    private final Provider<ServiceFactory> serviceFactoryProvider;

    @Override
    public FeedCacheRemarkApi get() {
        // A ServiceFactory is requested from the provider on each call.
        return provideFeedCacheRemarkApi(this.module, this.serviceFactoryProvider.get());
    }

    public FeedCacheRemarkApiFactory(FeedDataModule module, Provider<ServiceFactory> serviceFactoryProvider) {
        this.module = module;
        this.serviceFactoryProvider = serviceFactoryProvider;
    }

    public static FeedCacheRemarkApiFactory create(FeedDataModule module, Provider<ServiceFactory> serviceFactoryProvider) {
        return new FeedCacheRemarkApiFactory(module, serviceFactoryProvider);
    }

    public static FeedCacheRemarkApi provideFeedCacheRemarkApi(FeedDataModule instance, ServiceFactory serviceFactory) {
        // checkNotNull turns a null from the module into a NullPointerException with this message,
        // so the declared non-null contract holds.
        return Preconditions.checkNotNull(instance.provideFeedCacheRemarkApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
