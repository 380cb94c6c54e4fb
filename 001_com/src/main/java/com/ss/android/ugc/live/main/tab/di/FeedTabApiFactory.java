/*
 * Dagger factory that builds FeedTabApi. Each get() asks the ServiceFactory provider for a value
 * and passes it to TabDiModule.provideFeedTabApi. The factory caches nothing, so every get() call
 * runs the module method again.
 */
package com.ss.android.ugc.live.main.tab.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.main.tab.api.FeedTabApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedTabApiFactory implements Factory<FeedTabApi> {
    private final TabDiModule module;
    private final Provider<ServiceFactory> retrofitFactory;

    @Override
    public FeedTabApi get() {
        return provideFeedTabApi(module, retrofitFactory.get());
    }

    public FeedTabApiFactory(TabDiModule module, Provider<ServiceFactory> retrofitFactory) {
        this.module = module;
        this.retrofitFactory = retrofitFactory;
    }

    public static FeedTabApiFactory create(TabDiModule module, Provider<ServiceFactory> retrofitFactory) {
        return new FeedTabApiFactory(module, retrofitFactory);
    }

    public static FeedTabApi provideFeedTabApi(TabDiModule instance, ServiceFactory retrofit) {
        // If the module returns null, this throws a NullPointerException with the message.
        return Preconditions.checkNotNull(
                instance.provideFeedTabApi(retrofit),"Cannot return null from a non-@Nullable @Provides method");
    }
}
