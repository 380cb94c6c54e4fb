/*
 * Supplies a FeedApi through Dagger's Factory interface by resolving the ServiceFactory and
 * FeedItemRepository providers on each get() and passing both to FeedModule.provideFeedApi.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.api.FeedApi;
import com.ss.android.ugc.live.follow.publish.model.FeedItemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedApiFactory implements Factory<FeedApi> {
  private final FeedModule module;

  private final Provider<ServiceFactory> serviceProvider;

  /**
   * Passed on to FeedModule, which hands it to the UploadFeedApi it builds around the service
   * implementation.
   */
  private final Provider<FeedItemRepository<FeedItem>> feedItemEntity;

  @Override
  public FeedApi get() {
    // Both dependencies are resolved eagerly here, so a failure while building either one surfaces
    // on this call.
    return provideFeedApi(module, serviceProvider.get(), feedItemEntity.get());
  }

  public static FeedApiFactory create(FeedModule module, Provider<ServiceFactory> serviceProvider, Provider<FeedItemRepository<FeedItem>> feedItemEntity) {
    return new FeedApiFactory(module, serviceProvider, feedItemEntity);
  }

  public FeedApiFactory(FeedModule module, Provider<ServiceFactory> serviceProvider, Provider<FeedItemRepository<FeedItem>> feedItemEntity) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.feedItemEntity = feedItemEntity;
  }

  public static FeedApi provideFeedApi(FeedModule instance, ServiceFactory serviceProvider, FeedItemRepository<FeedItem> feedItemEntity) {
    // Preconditions.checkNotNull turns a null result from the module into a NullPointerException
    // carrying the message shown.
    return Preconditions.checkNotNull(instance.provideFeedApi(serviceProvider, feedItemEntity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
