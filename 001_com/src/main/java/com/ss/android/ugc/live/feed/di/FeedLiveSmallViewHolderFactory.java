/*
 * Supplies the ViewHolderFactory built by FeedViewHolderModule2.provideLiveSmallHolderFactory,
 * which needs six dependencies. Each one is held as a Provider and resolved only inside get(), in
 * the module method's parameter order. The results go to the static provideFeedLiveSmallFactory,
 * which throws a NullPointerException with the shown message if the module returns null. create
 * only forwards to the constructor.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;
import com.ss.android.ugc.live.feed.data.FeedDataManager;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;
import com.ss.android.ugc.live.main.tab.data.TabRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedLiveSmallViewHolderFactory implements Factory<ViewHolderFactory> {
   private final FeedViewHolderModule2 module;
   private final Provider<DislikeRepository> dislikeProvider;
   /**
    * Despite its name, this provider yields the FeedDataManager that becomes the module's feedData
    * argument.
    */
   private final Provider<FeedDataManager> feedAdProvider;
   private final Provider<TabRepository> tabManagerProvider;
   /**
    * Yields the LiveAudioPreviewPresenter passed to the module as livePresenter.
    */
   private final Provider<LiveAudioPreviewPresenter> liveProvider;
   private final Provider<IHSLiveService> liveServiceProvider;
   private final Provider<IHSHostConfig> hostConfigProvider;

   public FeedLiveSmallViewHolderFactory(FeedViewHolderModule2 module, Provider<DislikeRepository> dislikeProvider, Provider<FeedDataManager> feedAdProvider, Provider<TabRepository> tabManagerProvider, Provider<LiveAudioPreviewPresenter> liveProvider, Provider<IHSLiveService> liveServiceProvider, Provider<IHSHostConfig> hostConfigProvider) {
      this.module = module;
      this.dislikeProvider = dislikeProvider;
      this.feedAdProvider = feedAdProvider;
      this.tabManagerProvider = tabManagerProvider;
      this.liveProvider = liveProvider;
      this.liveServiceProvider = liveServiceProvider;
      this.hostConfigProvider = hostConfigProvider;
   }

   public static FeedLiveSmallViewHolderFactory create(FeedViewHolderModule2 module, Provider<DislikeRepository> dislikeProvider, Provider<FeedDataManager> feedAdProvider, Provider<TabRepository> tabManagerProvider, Provider<LiveAudioPreviewPresenter> liveProvider, Provider<IHSLiveService> liveServiceProvider, Provider<IHSHostConfig> hostConfigProvider) {
      return new FeedLiveSmallViewHolderFactory(module, dislikeProvider, feedAdProvider, tabManagerProvider, liveProvider, liveServiceProvider, hostConfigProvider);
   }

   /**
    * Being static, this can be called with dependencies that are already resolved, without an
    * instance of this class. Preconditions.checkNotNull turns a null from the module into an
    * immediate NullPointerException instead of a null row builder.
    */
   public static ViewHolderFactory provideFeedLiveSmallFactory(FeedViewHolderModule2 module, DislikeRepository dislikeRepository, FeedDataManager feedData, TabRepository tabManager, LiveAudioPreviewPresenter livePresenter, IHSLiveService liveService, IHSHostConfig hostConfig) {
      return Preconditions.checkNotNull(module.provideLiveSmallHolderFactory(dislikeRepository, feedData, tabManager, livePresenter, liveService, hostConfig), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ViewHolderFactory get() {
      // Each get() asks all six providers again, so whether the resulting builders share instances
      // depends on how those bindings are scoped, not on this class.
      return provideFeedLiveSmallFactory(this.module, this.dislikeProvider.get(), this.feedAdProvider.get(), this.tabManagerProvider.get(), this.liveProvider.get(), this.liveServiceProvider.get(), this.hostConfigProvider.get());
   }
}
