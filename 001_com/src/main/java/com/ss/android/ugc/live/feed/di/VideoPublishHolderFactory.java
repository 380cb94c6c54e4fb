/*
 * Supplies a ViewHolderFactory by fetching a PublishNotifyService and passing it to
 * FeedViewHolderModule.provideRecommendUserHolder. get() asks the provider again on each call,
 * while the static provideVideoPublishHolderFactory takes the service directly. Both throw
 * NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoPublishHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<PublishNotifyService> publishModel;

  public VideoPublishHolderFactory(FeedViewHolderModule module,
      Provider<PublishNotifyService> publishModelProvider) {
    this.module = module;
    this.publishModel = publishModelProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The single dependency is resolved here, before the module call, so a failing provider throws
    // from get() rather than later from the holder factory.
    return Preconditions.checkNotNull(
        module.provideRecommendUserHolder(publishModel.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoPublishHolderFactory create(FeedViewHolderModule module,
      Provider<PublishNotifyService> publishModelProvider) {
    return new VideoPublishHolderFactory(module, publishModelProvider);
  }

  /**
   * Proxies {@link FeedViewHolderModule#provideRecommendUserHolder(PublishNotifyService)}.
   */
  public static ViewHolderFactory provideVideoPublishHolderFactory(FeedViewHolderModule instance,
      PublishNotifyService publishModel) {
    return Preconditions.checkNotNull(
        instance.provideRecommendUserHolder(publishModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
