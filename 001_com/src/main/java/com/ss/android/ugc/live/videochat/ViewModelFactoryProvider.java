/*
 * Supplies a VideoChatFeedViewModel, not a factory, by calling
 * VideoChatModule.provideViewModelFactory with seven dependencies. Six of them are fetched from
 * their providers when get runs, in declared order. ShortVideoClient alone is passed as a Lazy, so
 * it is looked up only if the view model asks for it. The static provideViewModelFactory makes the
 * same call for callers that already hold the values, and it turns a null result into a
 * NullPointerException.
 */
package com.ss.android.ugc.live.videochat;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.feed.repository.FollowFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Factory<VideoChatFeedViewModel> {
  private final VideoChatModule module;

  private final Provider<FollowFeedRepository> followFeedRepository;

  private final Provider<TabRepository> tabRepository;

  /**
   * Field names here do not follow their types: feedDataSource holds a FeedConfigHelper provider,
   * uploadItemPlay a FollowPublishPresenter and uploadConfig a MinorStatusManager. The types
   * decide what is injected.
   */
  private final Provider<FeedConfigHelper> feedDataSource;

  private final Provider<IUserCenter> userCenter;

  private final Provider<FollowPublishPresenter> uploadItemPlay;

  private final Provider<ShortVideoClient> shortVideoClient;

  private final Provider<MinorStatusManager> uploadConfig;

  /**
   * Stores all providers without calling any, so no repository, user center or client is touched
   * until get runs.
   */
  public ViewModelFactoryProvider(
      VideoChatModule module,
      Provider<FollowFeedRepository> followFeedRepository,
      Provider<TabRepository> tabRepository,
      Provider<FeedConfigHelper> feedDataSource,
      Provider<IUserCenter> userCenter,
      Provider<FollowPublishPresenter> uploadItemPlay,
      Provider<ShortVideoClient> shortVideoClient,
      Provider<MinorStatusManager> uploadConfig) {
    this.module = module;
    this.followFeedRepository = followFeedRepository;
    this.tabRepository = tabRepository;
    this.feedDataSource = feedDataSource;
    this.userCenter = userCenter;
    this.uploadItemPlay = uploadItemPlay;
    this.shortVideoClient = shortVideoClient;
    this.uploadConfig = uploadConfig;
  }

  @Override
  public VideoChatFeedViewModel get() {
    // Every provider except shortVideoClient is called now. DoubleCheck.lazy defers
    // shortVideoClient until the first Lazy.get and then returns that cached value for this view
    // model only.
    return provideViewModelFactory(module, followFeedRepository.get(), tabRepository.get(), feedDataSource.get(), userCenter.get(), uploadItemPlay.get(), DoubleCheck.lazy(shortVideoClient), uploadConfig.get());
  }

  public static ViewModelFactoryProvider create(
      VideoChatModule module,
      Provider<FollowFeedRepository> followFeedRepository,
      Provider<TabRepository> tabRepository,
      Provider<FeedConfigHelper> feedDataSource,
      Provider<IUserCenter> userCenter,
      Provider<FollowPublishPresenter> uploadItemPlay,
      Provider<ShortVideoClient> shortVideoClient,
      Provider<MinorStatusManager> uploadConfig) {
    return new ViewModelFactoryProvider(module, followFeedRepository, tabRepository, feedDataSource, userCenter, uploadItemPlay, shortVideoClient, uploadConfig);
  }

  /**
   * The parameter order must match the module method, with the Lazy ShortVideoClient sixth and the
   * MinorStatusManager last.
   */
  public static VideoChatFeedViewModel provideViewModelFactory(
      VideoChatModule instance,
      FollowFeedRepository followFeedRepository,
      TabRepository tabRepository,
      FeedConfigHelper feedDataSource,
      IUserCenter userCenter,
      FollowPublishPresenter uploadItemPlay,
      Lazy<ShortVideoClient> shortVideoClient,
      MinorStatusManager uploadConfig) {
    // If the module returns a null view model, checkNotNull throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        instance.provideViewModelFactory(followFeedRepository, tabRepository, feedDataSource, userCenter, uploadItemPlay, shortVideoClient, uploadConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
