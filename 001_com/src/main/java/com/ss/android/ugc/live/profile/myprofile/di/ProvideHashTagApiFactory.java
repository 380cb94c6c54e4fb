/*
 * Dagger factory for HashTagApi. get takes the ServiceFactory from its provider and calls
 * CollectionMusicProviders.provideHashTagApi, which asks that ServiceFactory to create an
 * implementation of the HashTagApi interface. The repository binding consumes the result, so this
 * factory sits first in the collection-music data chain.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.hashtag.api.HashTagApi;
import com.ss.android.ugc.live.profile.myprofile.di.CollectionMusicModule2.CollectionMusicProviders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideHashTagApiFactory implements Factory<HashTagApi> {
    private final CollectionMusicProviders module;
    private final Provider<ServiceFactory> apiCreatorProvider;

    public ProvideHashTagApiFactory(CollectionMusicProviders module, Provider<ServiceFactory> apiCreatorProvider) {
        this.module = module;
        this.apiCreatorProvider = apiCreatorProvider;
    }

    @Override
    public HashTagApi get() {
        // No instance is kept here, so each get asks the ServiceFactory to create the API again.
        return provideHashTagApi(this.module, this.apiCreatorProvider.get());
    }

    public static ProvideHashTagApiFactory create(CollectionMusicProviders module, Provider<ServiceFactory> apiCreatorProvider) {
        return new ProvideHashTagApiFactory(module, apiCreatorProvider);
    }

    public static HashTagApi provideHashTagApi(CollectionMusicProviders instance, ServiceFactory apiCreator) {
        // If ServiceFactory.create yields null, the check throws here rather than letting a null
        // API reach HashTagRepositoryImpl.
        return Preconditions.checkNotNull(instance.provideHashTagApi(apiCreator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
