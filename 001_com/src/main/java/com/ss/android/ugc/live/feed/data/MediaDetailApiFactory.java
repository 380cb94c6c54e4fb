/*
 * Provides MediaDetailApi to injection by taking a ServiceFactory from its provider and letting
 * FeedDataModule.provideMediaDetailApi build the API, rejecting null.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.MediaDetailApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaDetailApiFactory implements Factory<MediaDetailApi> {
    private final FeedDataModule module;
    /**
     * Supplies the ServiceFactory passed to the module on every get() call.
     */
    private final Provider<ServiceFactory> coreProvider;

    @Override
    public MediaDetailApi get() {
        return provideMediaDetailApi(this.module, this.coreProvider.get());
    }

    public MediaDetailApiFactory(FeedDataModule module, Provider<ServiceFactory> coreProvider) {
        this.module = module;
        this.coreProvider = coreProvider;
    }

    public static MediaDetailApiFactory create(FeedDataModule module, Provider<ServiceFactory> coreProvider) {
        return new MediaDetailApiFactory(module, coreProvider);
    }

    public static MediaDetailApi provideMediaDetailApi(FeedDataModule instance, ServiceFactory serviceFactory) {
        // A null API from the module makes checkNotNull throw NullPointerException with this
        // message; DetailRepositoryFactory consumes this same type.
        return Preconditions.checkNotNull(instance.provideMediaDetailApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
