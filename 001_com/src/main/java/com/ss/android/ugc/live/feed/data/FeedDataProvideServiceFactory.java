/*
 * Exposes IFeedDataProvideService to injection by taking a FeedDataManager from its provider and
 * asking FeedDataModule.provideFeedDataProvideService to build the service from it, rejecting a
 * null result.
 */
package com.ss.android.ugc.live.feed.data;

import com.ss.android.ugc.core.depend.data.IFeedDataProvideService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedDataProvideServiceFactory implements Factory<IFeedDataProvideService> {
    private final FeedDataModule module;
    /**
     * Same type FeedDataManagerFactory produces; the service returned here is built from its
     * value.
     */
    private final Provider<FeedDataManager> feedDataManagerProvider;

    @Override
    public IFeedDataProvideService get() {
        // The manager is requested from its provider on every call.
        return provideFeedDataProvideService(this.module, this.feedDataManagerProvider.get());
    }

    public FeedDataProvideServiceFactory(FeedDataModule module, Provider<FeedDataManager> feedDataManagerProvider) {
        this.module = module;
        this.feedDataManagerProvider = feedDataManagerProvider;
    }

    public static FeedDataProvideServiceFactory create(FeedDataModule module, Provider<FeedDataManager> feedDataManagerProvider) {
        return new FeedDataProvideServiceFactory(module, feedDataManagerProvider);
    }

    public static IFeedDataProvideService provideFeedDataProvideService(FeedDataModule instance, FeedDataManager feedDataManager) {
        // NullPointerException with this message is thrown if the module returns null.
        return Preconditions.checkNotNull(instance.provideFeedDataProvideService(feedDataManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
