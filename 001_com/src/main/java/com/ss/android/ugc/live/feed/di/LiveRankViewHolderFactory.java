/*
 * Supplies the ViewHolderFactory from FeedViewHolderModule2.provideLiveRankHolderFactory. Its only
 * dependency, an IHSLiveService, is fetched from the provider on each get(). The static
 * provideLiveRankFactory makes the call and turns a null result into a NullPointerException
 * carrying the shown message.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveRankViewHolderFactory implements Factory<ViewHolderFactory> {
   private final FeedViewHolderModule2 module;
   private final Provider<IHSLiveService> liveServiceProvider;

   public LiveRankViewHolderFactory(FeedViewHolderModule2 module, Provider<IHSLiveService> liveServiceProvider) {
      this.module = module;
      this.liveServiceProvider = liveServiceProvider;
   }

   public static LiveRankViewHolderFactory create(FeedViewHolderModule2 module, Provider<IHSLiveService> liveServiceProvider) {
      return new LiveRankViewHolderFactory(module, liveServiceProvider);
   }

   public static ViewHolderFactory provideLiveRankFactory(FeedViewHolderModule2 module, IHSLiveService liveService) {
      return Preconditions.checkNotNull(module.provideLiveRankHolderFactory(liveService), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ViewHolderFactory get() {
      // Nothing is cached here, so each get() returns whatever the module produces for a freshly
      // resolved service.
      return provideLiveRankFactory(this.module, this.liveServiceProvider.get());
   }
}
