/*
 * Produces the FeedViewModelFactory returned by LocationFeedModule.provideViewModelFactory. get()
 * resolves the repository, tab repository, scroll-top helper, user center and minor-status manager
 * from their providers, and defers ShortVideoClient behind a Dagger Lazy. A null result is
 * rejected by Preconditions.checkNotNull. The constructor and create only store the module and
 * providers.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.live.feed.repository.IFeedRepository;
import com.ss.android.ugc.live.feed.scrolltop.ScrollTopHelper;
import com.ss.android.ugc.live.main.tab.data.TabRepository;
import com.ss.android.ugc.live.shortvideo.proxy.client.ShortVideoClient;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedViewModelFactoryFactory implements Factory<com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory> {
   private final LocationFeedModule module;
   private final Provider<IFeedRepository> repositoryProvider;
   private final Provider<TabRepository> tabManagerProvider;
   /**
    * Despite its name, this provider yields the ScrollTopHelper passed to the module as
    * scrollTopHelper.
    */
   private final Provider<ScrollTopHelper> feedDataProvider;
   private final Provider<IUserCenter> userCenterProvider;
   /**
    * Never resolved directly; get() wraps it with DoubleCheck.lazy, so the client is created only
    * when the Lazy is first read.
    */
   private final Provider<ShortVideoClient> clientProvider;
   /**
    * Yields the MinorStatusManager passed as minorStatusManager.
    */
   private final Provider<MinorStatusManager> serviceProvider;

   public FeedViewModelFactoryFactory(LocationFeedModule module, Provider<IFeedRepository> repositoryProvider, Provider<TabRepository> tabManagerProvider, Provider<ScrollTopHelper> feedDataProvider, Provider<IUserCenter> userCenterProvider, Provider<ShortVideoClient> clientProvider, Provider<MinorStatusManager> serviceProvider) {
      this.module = module;
      this.repositoryProvider = repositoryProvider;
      this.tabManagerProvider = tabManagerProvider;
      this.feedDataProvider = feedDataProvider;
      this.userCenterProvider = userCenterProvider;
      this.clientProvider = clientProvider;
      this.serviceProvider = serviceProvider;
   }

   public static FeedViewModelFactoryFactory create(LocationFeedModule module, Provider<IFeedRepository> repositoryProvider, Provider<TabRepository> tabManagerProvider, Provider<ScrollTopHelper> feedDataProvider, Provider<IUserCenter> userCenterProvider, Provider<ShortVideoClient> clientProvider, Provider<MinorStatusManager> serviceProvider) {
      return new FeedViewModelFactoryFactory(module, repositoryProvider, tabManagerProvider, feedDataProvider, userCenterProvider, clientProvider, serviceProvider);
   }

   public static com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory provideViewModelFactory(LocationFeedModule module, IFeedRepository repository, TabRepository tabManager, ScrollTopHelper scrollTopHelper, IUserCenter userCenter, Lazy<ShortVideoClient> client, MinorStatusManager minorStatusManager) {
      return Preconditions.checkNotNull(module.provideViewModelFactory(repository, tabManager, scrollTopHelper, userCenter, client, minorStatusManager), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public com.ss.android.ugc.live.feed.viewmodel.FeedViewModelFactory get() {
      // Only ShortVideoClient is deferred. The other five dependencies are resolved here, so
      // requesting the view-model factory also resolves the IFeedRepository binding right away.
      return provideViewModelFactory(this.module, this.repositoryProvider.get(), this.tabManagerProvider.get(), this.feedDataProvider.get(), this.userCenterProvider.get(), DoubleCheck.lazy(this.clientProvider), this.serviceProvider.get());
   }
}
