/*
 * Supplies a ViewHolderFactory by resolving a LiveAudioPreviewPresenter and an IHSLiveService and
 * handing both to FeedViewHolderModule.provideFollowNoDividerHolder. The constructor only stores
 * the providers. get resolves them and delegates to the static provideLivingListFactory, which
 * rejects a null result.
 */
package com.ss.android.ugc.live.feed.di;

import com.ss.android.ugc.core.depend.live.IHSLiveService;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.live.roomlist.LiveAudioPreviewPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Nothing is cached: each get fetches both dependencies again and calls the module again.
 */
public final class LivingListViewHolderFactory implements Factory<ViewHolderFactory> {
  private final FeedViewHolderModule module;

  private final Provider<LiveAudioPreviewPresenter> livingListAdapterProvider;

  private final Provider<IHSLiveService> hsLiveServiceProvider;

  public LivingListViewHolderFactory(FeedViewHolderModule module, Provider<LiveAudioPreviewPresenter> livingListAdapterProvider, Provider<IHSLiveService> hsLiveServiceProvider) {
    this.module = module;
    this.livingListAdapterProvider = livingListAdapterProvider;
    this.hsLiveServiceProvider = hsLiveServiceProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The presenter is resolved before the live service. If the presenter provider throws, the
    // live service is never requested.
    return provideLivingListFactory(module, livingListAdapterProvider.get(), hsLiveServiceProvider.get());
  }

  public static LivingListViewHolderFactory create(FeedViewHolderModule module, Provider<LiveAudioPreviewPresenter> livingListAdapterProvider, Provider<IHSLiveService> hsLiveServiceProvider) {
    return new LivingListViewHolderFactory(module, livingListAdapterProvider, hsLiveServiceProvider);
  }

  /**
   * Usable with dependencies already resolved. A null result from provideFollowNoDividerHolder
   * raises NullPointerException carrying this message, and a null module fails on the call.
   */
  public static ViewHolderFactory provideLivingListFactory(FeedViewHolderModule instance, LiveAudioPreviewPresenter livingListAdapterProvider, IHSLiveService hsLiveServiceProvider) {
    return Preconditions.checkNotNull(instance.provideFollowNoDividerHolder(livingListAdapterProvider, hsLiveServiceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
