/*
 * Dagger factory that resolves AdInspireApi from its provider and passes it to AdInspireModule to
 * build the repository, rejecting a null result.
 */
package com.ss.android.ugc.live.ad.inspire;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdInspireRepositoryFactory implements Factory<AdInspireRepository> {
    private final Provider<AdInspireApi> apiProvider;

    public AdInspireRepositoryFactory(Provider<AdInspireApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static AdInspireRepositoryFactory create(Provider<AdInspireApi> apiProvider) {
        return new AdInspireRepositoryFactory(apiProvider);
    }

    @Override
    public AdInspireRepository get() {
        // Each call to get() asks the provider again and builds a new repository.
        return provideAdInspireRepository(apiProvider.get());
    }

    public static AdInspireRepository provideAdInspireRepository(AdInspireApi api) {
        return Preconditions.checkNotNull(
                AdInspireModule.provideAdInspireRepository(api), 
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
