/*
 * Supplies the ViewHolderFactory from FeedViewHolderModule2.provideLiveFollowHolderFactory. A
 * LiveAudioPreviewPresenter and an IHSLiveService are resolved from their providers on each get().
 * The static provideLiveFollowFactory makes the call and throws a NullPointerException if the
 * module returns null.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveFollowViewHolderFactory implements Factory<ViewHolderFactory> {
   private final FeedViewHolderModule2 module;
   private final Provider<LiveAudioPreviewPresenter> liveProvider;
   private final Provider<IHSLiveService> liveServiceProvider;

   public LiveFollowViewHolderFactory(FeedViewHolderModule2 module, Provider<LiveAudioPreviewPresenter> liveProvider, Provider<IHSLiveService> liveServiceProvider) {
      this.module = module;
      this.liveProvider = liveProvider;
      this.liveServiceProvider = liveServiceProvider;
   }

   public static LiveFollowViewHolderFactory create(FeedViewHolderModule2 module, Provider<LiveAudioPreviewPresenter> liveProvider, Provider<IHSLiveService> liveServiceProvider) {
      return new LiveFollowViewHolderFactory(module, liveProvider, liveServiceProvider);
   }

   public static ViewHolderFactory provideLiveFollowFactory(FeedViewHolderModule2 module, LiveAudioPreviewPresenter livePresenter, IHSLiveService liveService) {
      return Preconditions.checkNotNull(module.provideLiveFollowHolderFactory(livePresenter, liveService), "Cannot return null from a non-@Nullable @Provides method");
   }

   @Override
   public ViewHolderFactory get() {
      // Both providers are asked again on every call, so the scoping of those bindings decides
      // whether builders from separate calls share a presenter or service.
      return provideLiveFollowFactory(this.module, this.liveProvider.get(), this.liveServiceProvider.get());
   }
}
