/*
 * Supplies CircleFeedFilterRepository by passing a CircleFeedFilterApi to
 * CircleFeedFilterModule2.provideCircleFeedFilterRepository. The API type it needs is the one
 * CircleFeedFilterApiFactory produces. The provider is read inside get(), so the API is resolved
 * only when a repository is requested.
 */
package com.ss.android.ugc.live.community.filter.di;

import com.ss.android.ugc.live.community.filter.repository.CircleFeedFilterApi;
import com.ss.android.ugc.live.community.filter.repository.CircleFeedFilterRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedFilterRepositoryFactory
    implements Factory<CircleFeedFilterRepository> {

    private final CircleFeedFilterModule2 module;

    private final Provider<CircleFeedFilterApi> apiProvider;

    public CircleFeedFilterRepositoryFactory(
        CircleFeedFilterModule2 module,
        Provider<CircleFeedFilterApi> apiProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
    }

    @Override
    public CircleFeedFilterRepository get() {
        return provideCircleFeedFilterRepository(this.module, this.apiProvider.get());
    }

    public static CircleFeedFilterRepositoryFactory create(CircleFeedFilterModule2 module,
        Provider<CircleFeedFilterApi> apiProvider) {
        return new CircleFeedFilterRepositoryFactory(module, apiProvider);
    }

    public static CircleFeedFilterRepository provideCircleFeedFilterRepository(
        CircleFeedFilterModule2 module,
        CircleFeedFilterApi api) {
        // A null repository from the module becomes a NullPointerException with this message at
        // the point of request.
        return Preconditions.checkNotNull(module.provideCircleFeedFilterRepository(api),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
