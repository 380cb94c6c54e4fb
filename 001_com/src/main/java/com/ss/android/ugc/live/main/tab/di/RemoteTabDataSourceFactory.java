/*
 * Dagger factory for the remote TabDataSource. get() wraps the FeedTabApi provider in a Lazy and
 * passes it to TabDiModule.provideFeedTabRemoteDataSource, which builds a RemoteTabDataSource.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.live.main.tab.api.FeedTabApi;
import com.ss.android.ugc.live.main.tab.data.TabDataSource;

import javax.inject.Provider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteTabDataSourceFactory implements Factory<TabDataSource> {
    private final TabDiModule module;
    private final Provider<FeedTabApi> feedTabApi;

    @Override
    public TabDataSource get() {
        // DoubleCheck.lazy does not query the provider until the data source first calls get() on
        // the Lazy, and it reuses that instance afterwards. This method makes a new Lazy on each
        // call.
        return provideFeedTabRemoteDataSource(module, DoubleCheck.lazy(feedTabApi));
    }

    public RemoteTabDataSourceFactory(TabDiModule module,Provider<FeedTabApi> feedTabApi) {
        this.module = module;
        this.feedTabApi = feedTabApi;
    }

    public static RemoteTabDataSourceFactory create(TabDiModule module, Provider<FeedTabApi> feedTabApi) {
        return new RemoteTabDataSourceFactory(module, feedTabApi);
    }

    public static TabDataSource provideFeedTabRemoteDataSource(TabDiModule instance, Lazy<FeedTabApi> feedTabApiLazy) {
        // A null result throws a NullPointerException with the message.
        return Preconditions.checkNotNull(
                instance.provideFeedTabRemoteDataSource(feedTabApiLazy), "Cannot return null from a non-@Nullable @Provides method");
    }
}
