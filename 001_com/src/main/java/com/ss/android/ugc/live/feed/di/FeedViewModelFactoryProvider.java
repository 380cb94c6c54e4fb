/*
 * Dagger factory that produces the FeedViewModelFactory through
 * FeedModule.provideViewModelFactory. Each get() resolves six of its seven providers at once and
 * wraps the ShortVideoClient provider in a caching Lazy. It passes them in order to the static
 * helper, which calls the module and rejects a null result. The helper can also be called directly
 * with values already resolved.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.FeedConfigHelper;
import com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory;
import com.ss.android.ugc.live.follow.publish.b.FollowPublishPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedViewModelFactoryProvider
    implements Factory<FeedViewModelFactory> {
  /**
   * FeedModule, not FeedViewHolderModule, supplies the provides method that this factory calls.
   */
  private final FeedModule module;

  private final Provider<IFeedRepository> feedRepositoryProvider;

  private final Provider<TabRepository> tabProvider;

  private final Provider<FeedConfigHelper> feedConfigProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<FollowPublishPresenter> publishProvider;

  private final Provider<ShortVideoClient> shortVideoClientProvider;

  /**
   * settingsProvider supplies the MinorStatusManager, which the module receives as its last
   * argument.
   */
  private final Provider<MinorStatusManager> settingsProvider;

  @Override
  public FeedViewModelFactory get() {
    // Only the ShortVideoClient is deferred. DoubleCheck.lazy calls its provider on the first
    // Lazy.get() and caches that instance for later calls, while all other dependencies are
    // created before the module method runs.
    return provideViewModelFactory(module, feedRepositoryProvider.get(), tabProvider.get(), feedConfigProvider.get(), userCenterProvider.get(), publishProvider.get(), DoubleCheck.lazy(shortVideoClientProvider), settingsProvider.get());
  }

  public static FeedViewModelFactoryProvider create(FeedModule module,
      Provider<IFeedRepository> feedRepositoryProvider, Provider<TabRepository> tabProvider,
      Provider<FeedConfigHelper> feedConfigProvider, Provider<IUserCenter> userCenterProvider,
      Provider<FollowPublishPresenter> publishProvider,
      Provider<ShortVideoClient> shortVideoClientProvider,
      Provider<MinorStatusManager> settingsProvider) {
    return new FeedViewModelFactoryProvider(module, feedRepositoryProvider, tabProvider, feedConfigProvider, userCenterProvider, publishProvider, shortVideoClientProvider, settingsProvider);
  }

  /**
   * Static so it can be called with values already in hand; get() is just this call fed from the
   * providers, in the same order as the module method's parameters.
   */
  public static FeedViewModelFactory provideViewModelFactory(FeedModule instance,
      IFeedRepository feedRepository, TabRepository tabRepository,
      FeedConfigHelper feedConfigHelper, IUserCenter userCenter,
      FollowPublishPresenter followPublishPresenter, Lazy<ShortVideoClient> shortVideoClient,
      MinorStatusManager settings) {
    // A null from the module becomes a NullPointerException with this message, so the caller never
    // receives null.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(feedRepository, tabRepository, feedConfigHelper, userCenter, followPublishPresenter, shortVideoClient, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and the providers only; no dependency is created until get() runs.
   */
  public FeedViewModelFactoryProvider(FeedModule module,
      Provider<IFeedRepository> feedRepositoryProvider, Provider<TabRepository> tabProvider,
      Provider<FeedConfigHelper> feedConfigProvider, Provider<IUserCenter> userCenterProvider,
      Provider<FollowPublishPresenter> publishProvider,
      Provider<ShortVideoClient> shortVideoClientProvider,
      Provider<MinorStatusManager> settingsProvider) {
    this.module = module;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.tabProvider = tabProvider;
    this.feedConfigProvider = feedConfigProvider;
    this.userCenterProvider = userCenterProvider;
    this.publishProvider = publishProvider;
    this.shortVideoClientProvider = shortVideoClientProvider;
    this.settingsProvider = settingsProvider;
  }
}
