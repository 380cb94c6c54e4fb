/*
 * Supplies a ViewHolderFactory by delegating to VideoChatModule2.provideVideoChatUploadFactory.
 * The constructor stores the module and seven providers without calling them. get pulls one value
 * from each provider and forwards them, in declared order, to the static helper. The static helper
 * rejects a null result. The dependencies match FeedVideoUploadFactoryFactory, but here userCenter
 * comes before feedAd.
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

public final class VideoChatUploadFactoryFactory implements Factory<ViewHolderFactory> {
  private final VideoChatModule2 module;

  private final Provider<PublishNotifyService> publishNotifyService;

  private final Provider<ShortVideoClient> shortVideoClient;

  private final Provider<FollowPublishPresenter> uploadItemPlay;

  private final Provider<Share> share;

  private final Provider<IUserCenter> userCenter;

  private final Provider<FeedDataManager> feedAd;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Only stores the references, so creating this factory triggers no dependency lookups.
   */
  public VideoChatUploadFactoryFactory(
      VideoChatModule2 module,
      Provider<PublishNotifyService> publishNotifyService,
      Provider<ShortVideoClient> shortVideoClient,
      Provider<FollowPublishPresenter> uploadItemPlay,
      Provider<Share> share,
      Provider<IUserCenter> userCenter,
      Provider<FeedDataManager> feedAd,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    this.module = module;
    this.publishNotifyService = publishNotifyService;
    this.shortVideoClient = shortVideoClient;
    this.uploadItemPlay = uploadItemPlay;
    this.share = share;
    this.userCenter = userCenter;
    this.feedAd = feedAd;
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public ViewHolderFactory get() {
    // Every provider is called at once on each get, in argument order. Instance sharing depends on
    // how each provider is scoped.
    return provideVideoChatUploadFactory(module, publishNotifyService.get(), shortVideoClient.get(), uploadItemPlay.get(), share.get(), userCenter.get(), feedAd.get(), viewModelFactory.get());
  }

  /**
   * Same as calling the constructor with the same arguments.
   */
  public static VideoChatUploadFactoryFactory create(
      VideoChatModule2 module,
      Provider<PublishNotifyService> publishNotifyService,
      Provider<ShortVideoClient> shortVideoClient,
      Provider<FollowPublishPresenter> uploadItemPlay,
      Provider<Share> share,
      Provider<IUserCenter> userCenter,
      Provider<FeedDataManager> feedAd,
      Provider<ViewModelProvider.Factory> viewModelFactory) {
    return new VideoChatUploadFactoryFactory(module, publishNotifyService, shortVideoClient, uploadItemPlay, share, userCenter, feedAd, viewModelFactory);
  }

  /**
   * Callable directly with ready objects. The parameter order must match the module method, which
   * takes userCenter before feedAd, unlike the feed upload variant.
   */
  public static ViewHolderFactory provideVideoChatUploadFactory(
      VideoChatModule2 instance,
      PublishNotifyService publishNotifyService,
      ShortVideoClient shortVideoClient,
      FollowPublishPresenter uploadItemPlay,
      Share share,
      IUserCenter userCenter,
      FeedDataManager feedAd,
      ViewModelProvider.Factory viewModelFactory) {
    // A null result from the module is turned into a NullPointerException with this message, so
    // get never returns null.
    return Preconditions.checkNotNull(
        instance.provideVideoChatUploadFactory(publishNotifyService, shortVideoClient, uploadItemPlay, share, userCenter, feedAd, viewModelFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
