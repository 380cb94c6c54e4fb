/*
 * Dagger factory that produces FeedApi through KSongHotFeedBlockModule.provideHashTagFeedApi. It
 * fetches a fresh ServiceFactory from its provider on each get(). The static provide method turns
 * a null result from the module into a NullPointerException instead of returning it.
 */
package com.ss.android.ugc.live.ksong.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.api.FeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KSongFeedApi_Factory implements Factory<FeedApi> {
    private final KSongHotFeedModule.KSongHotFeedBlockModule module;

    private final Provider<ServiceFactory> retrofitBuilderProvider;

    public KSongFeedApi_Factory(KSongHotFeedModule.KSongHotFeedBlockModule module,
                                Provider<ServiceFactory> retrofitBuilderProvider) {
        this.module = module;
        this.retrofitBuilderProvider = retrofitBuilderProvider;
    }

    @Override
    public FeedApi get() {
        // Each call goes to the module again; this class caches nothing.
        return provideHashTagFeedApi(module, retrofitBuilderProvider.get());
    }

    /**
     * The parameter is named differently here, but it is the same ServiceFactory provider the
     * constructor stores.
     */
    public static KSongFeedApi_Factory create(KSongHotFeedModule.KSongHotFeedBlockModule module,
                                              Provider<ServiceFactory> retrofitFactoryProvider) {
        return new KSongFeedApi_Factory(module, retrofitFactoryProvider);
    }

    public static FeedApi provideHashTagFeedApi(KSongHotFeedModule.KSongHotFeedBlockModule instance,
                                                ServiceFactory retrofitFactory) {
        return Preconditions.checkNotNull(instance.provideHashTagFeedApi(retrofitFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
