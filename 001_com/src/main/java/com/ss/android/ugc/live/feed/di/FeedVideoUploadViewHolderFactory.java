/*
 * Builds the ViewHolderFactory for upload entries by resolving seven dependencies and forwarding
 * them to FeedViewHolderModule.provideFollowUploadHolder. These are a publish notify service, a
 * short video client, a publish presenter, sharing, feed data, the user center and a
 * ViewModelProvider.Factory. The factory holds only the module and the providers. Work happens in
 * get, which resolves each provider and delegates to the static provideFeedVideoUploadFactory.
 * That static method refuses a null result.
 */
package com.ss.android.ugc.live.feed.di;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stateless apart from the stored references. Each get call resolves every provider anew and asks
 * the module for a fresh result, with no caching in this class.
 */
public final class FeedVideoUploadViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<PublishNotifyService> followPublishAdapterProvider;

  private final Provider<ShortVideoClient> shortVideoClientProvider;

  private final Provider<FollowPublishPresenter> followPublishProvider;

  private final Provider<Share> shareProvider;

  private final Provider<FeedDataManager> feedAdProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Assignment only: no provider is invoked at construction, so a failure in any dependency shows
   * up on the first get instead.
   */
  public FeedVideoUploadViewHolderFactory(FeedViewHolderModule module, Provider<PublishNotifyService> followPublishAdapterProvider, Provider<ShortVideoClient> shortVideoClientProvider, Provider<FollowPublishPresenter> followPublishProvider, Provider<Share> shareProvider, Provider<FeedDataManager> feedAdProvider, Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.module = module;
    this.followPublishAdapterProvider = followPublishAdapterProvider;
    this.shortVideoClientProvider = shortVideoClientProvider;
    this.followPublishProvider = followPublishProvider;
    this.shareProvider = shareProvider;
    this.feedAdProvider = feedAdProvider;
    this.userCenterProvider = userCenterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // Providers are resolved left to right in parameter order, with the ViewModelProvider.Factory
    // fetched last. An exception from an earlier provider leaves the later ones uncalled and the
    // module untouched.
    return provideFeedVideoUploadFactory(module, followPublishAdapterProvider.get(), shortVideoClientProvider.get(), followPublishProvider.get(), shareProvider.get(), feedAdProvider.get(), userCenterProvider.get(), viewModelFactoryProvider.get());
  }

  public static FeedVideoUploadViewHolderFactory create(FeedViewHolderModule module, Provider<PublishNotifyService> followPublishAdapterProvider, Provider<ShortVideoClient> shortVideoClientProvider, Provider<FollowPublishPresenter> followPublishProvider, Provider<Share> shareProvider, Provider<FeedDataManager> feedAdProvider, Provider<IUserCenter> userCenterProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FeedVideoUploadViewHolderFactory(module, followPublishAdapterProvider, shortVideoClientProvider, followPublishProvider, shareProvider, feedAdProvider, userCenterProvider, viewModelFactoryProvider);
  }

  /**
   * Accepts values already resolved, so a caller holding the dependencies can skip the providers.
   * A null from provideFollowUploadHolder becomes a NullPointerException with the message shown. A
   * null module throws before that check is reached.
   */
  public static ViewHolderFactory provideFeedVideoUploadFactory(FeedViewHolderModule instance, PublishNotifyService followPublishAdapterProvider, ShortVideoClient shortVideoClientProvider, FollowPublishPresenter followPublishProvider, Share shareProvider, FeedDataManager feedAdProvider, IUserCenter userCenterProvider, ViewModelProvider.Factory viewModelFactoryProvider) {
    return Preconditions.checkNotNull(instance.provideFollowUploadHolder(followPublishAdapterProvider, shortVideoClientProvider, followPublishProvider, shareProvider, feedAdProvider, userCenterProvider, viewModelFactoryProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
