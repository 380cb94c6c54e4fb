/*
 * Dagger Factory that builds a SearchLoadMoreApi. On each get it pulls a ServiceFactory from its
 * provider and delegates to SearchLoadMoreModule.provideFeedApi.
 */
package com.ss.android.ugc.live.feed.search;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchLoadMoreApiFactory implements Factory<SearchLoadMoreApi> {
    private final Provider<ServiceFactory> apiProvider;

    @Override
    public SearchLoadMoreApi get() {
        return provideFeedApi(this.apiProvider.get());
    }

    public SearchLoadMoreApiFactory(Provider<ServiceFactory> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static SearchLoadMoreApiFactory create(Provider<ServiceFactory> apiProvider) {
        return new SearchLoadMoreApiFactory(apiProvider);
    }

    public static SearchLoadMoreApi provideFeedApi(ServiceFactory factory) {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message, so callers never receive a null API.
        return Preconditions.checkNotNull(SearchLoadMoreModule.provideFeedApi(factory), "Cannot return null from a non-@Nullable @Provides method");
    }
}
