/*
 * Supplies a ProfileShareInfoRepository by passing a ProfileShareInfoApi, the type
 * ShareInfoApiFactory produces, to ProfileShareModule. The static create and provide methods let
 * callers build the factory or the value without an instance; get() combines them with the stored
 * module and provider.
 */
package com.ss.android.ugc.live.profile.share;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashTagShareInfoRepositoryFactory implements Factory<ProfileShareInfoRepository> {
    private final ProfileShareModule module;
    private final Provider<ProfileShareInfoApi> apiProvider;

    public HashTagShareInfoRepositoryFactory(ProfileShareModule module, Provider<ProfileShareInfoApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    public static HashTagShareInfoRepositoryFactory create(ProfileShareModule module, Provider<ProfileShareInfoApi> apiProvider) {
        return new HashTagShareInfoRepositoryFactory(module, apiProvider);
    }

    public static ProfileShareInfoRepository provideHashTagShareInfoRepository(ProfileShareModule instance, ProfileShareInfoApi api) {
        return Preconditions.checkNotNull(instance.provideHashTagShareInfoRepository(api), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ProfileShareInfoRepository get() {
        // The provider is queried on each get(), so whether the API instance is shared depends on
        // how that provider is scoped.
        return provideHashTagShareInfoRepository(this.module, this.apiProvider.get());
    }
}
