/*
 * Supplies a ViewHolderFactory to Dagger by delegating to
 * VideoChatModule2.provideFeedVideoUploadFactory. The constructor only stores the module and seven
 * providers, and nothing is resolved until get runs. get pulls one value from each provider and
 * passes them, in declared order, to the static helper. The static helper can also be called
 * directly with ready objects, and it turns a null result from the module into an exception.
 */
package com.ss.android.ugc.live.videochat;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.share.Share;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.follow.publish.notify.PublishNotifyService;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedVideoUploadFactoryFactory implements Factory<ViewHolderFactory> {
  private final VideoChatModule2 module;

  private final Provider<PublishNotifyService> publishNotifyService;

  private final Provider<ShortVideoClient> shortVideoClient;

  private final Provider<FollowPublishPresenter> uploadItemPlay;

  private final Provider<Share> share;

  private final Provider<FeedDataManager> feedAd;

  private final Provider<IUserCenter> userCenter;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Only stores the references and calls none of the providers, so building this factory creates
   * no dependencies and resolves nothing.
   */
  public FeedVideoUploadFactoryFactory(
      VideoChatModule2 module,
      Provider<PublishNotifyService> publishNotifyService,
      Provider<ShortVideoClient> shortVideoClient,
      Provider<FollowPublishPresenter> uploadItemPlay,
      Provider<Share> share,
      Provider<FeedDataManager> feedAd,
      Provider<IUserCenter> userCenter,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.module = module;
    this.publishNotifyService = publishNotifyService;
    this.shortVideoClient = shortVideoClient;
    this.uploadItemPlay = uploadItemPlay;
    this.share = share;
    this.feedAd = feedAd;
    this.userCenter = userCenter;
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public ViewHolderFactory get() {
    // Each call pulls a value from all seven providers at once, in argument order. Whether those
    // values are shared or made new per call depends on each provider's own scope, not on this
    // class.
    return provideFeedVideoUploadFactory(module, publishNotifyService.get(), shortVideoClient.get(), uploadItemPlay.get(), share.get(), feedAd.get(), userCenter.get(), viewModelFactory.get());
  }

  /**
   * Same as calling the constructor with the same arguments; it adds no caching and no checks.
   */
  public static FeedVideoUploadFactoryFactory create(
      VideoChatModule2 module,
      Provider<PublishNotifyService> publishNotifyService,
      Provider<ShortVideoClient> shortVideoClient,
      Provider<FollowPublishPresenter> uploadItemPlay,
      Provider<Share> share,
      Provider<FeedDataManager> feedAd,
      Provider<IUserCenter> userCenter,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new FeedVideoUploadFactoryFactory(module, publishNotifyService, shortVideoClient, uploadItemPlay, share, feedAd, userCenter, viewModelFactory);
  }

  /**
   * Usable without a factory instance when the caller already holds every dependency. The argument
   * order must match the module method, which takes feedAd before userCenter.
   */
  public static ViewHolderFactory provideFeedVideoUploadFactory(
      VideoChatModule2 instance,
      PublishNotifyService publishNotifyService,
      ShortVideoClient shortVideoClient,
      FollowPublishPresenter uploadItemPlay,
      Share share,
      FeedDataManager feedAd,
      IUserCenter userCenter,
      ViewModelProvider.Factory viewModelFactory) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message, so callers of get never receive null.
    return Preconditions.checkNotNull(
        instance.provideFeedVideoUploadFactory(publishNotifyService, shortVideoClient, uploadItemPlay, share, feedAd, userCenter, viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
