/*
 * Produces the UploadFeedApi from VideoChatModule.provideFeedApi, given a ServiceFactory and a
 * FeedItemRepository of FeedItem. Each get() resolves both providers and calls the module once
 * more. A null result throws a NullPointerException.
 */
package com.ss.android.ugc.live.videochat;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;
import com.ss.android.ugc.live.follow.publish.model.UploadFeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoChatFeedApiFactory implements Factory<UploadFeedApi> {
    private final VideoChatModule module;

    private final Provider<ServiceFactory> apiProvider;

    /**
     * Its repository is handed to the module as the feedList argument.
     */
    private final Provider<FeedItemRepository<FeedItem>> feedListProvider;

    public VideoChatFeedApiFactory(VideoChatModule module, Provider<ServiceFactory> apiProvider,
            Provider<FeedItemRepository<FeedItem>> feedListProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.feedListProvider = feedListProvider;
    }

    public static VideoChatFeedApiFactory create(VideoChatModule module,
            Provider<ServiceFactory> apiProvider,
            Provider<FeedItemRepository<FeedItem>> feedListProvider) {
        return new VideoChatFeedApiFactory(module, apiProvider, feedListProvider);
    }

    public static UploadFeedApi provideFeedApi(VideoChatModule instance, ServiceFactory api,
            FeedItemRepository<FeedItem> feedList) {
        return Preconditions.checkNotNull(instance.provideFeedApi(api, feedList), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UploadFeedApi get() {
        // The api provider is resolved before the feed list provider, matching the module's
        // parameter order.
        return provideFeedApi(module, apiProvider.get(), feedListProvider.get());
    }
}
