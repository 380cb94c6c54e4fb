/*
 * Builds a ViewModel by passing the DislikeRepository from its provider to
 * DetailBlocksModule.provideVideoAdViewModel. get() resolves the repository and forwards to the
 * static helper, which calls the module and rejects a null view model.
 */
package com.ss.android.ugc.live.ad.detail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.dislike.b.DislikeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoAdViewModelFactory2 implements Factory<ViewModel> {
  /**
   * The DetailBlocksModule instance, stored under the name provider, whose method builds the view
   * model.
   */
  private final DetailBlocksModule provider;

  private final Provider<DislikeRepository> dislikeManagerProvider;

  @Override
  public ViewModel get() {
    // Scoping is not applied here: each get() asks the module again, so any reuse of one view
    // model depends on the holder of this factory.
    return provideVideoAdViewModel(provider, dislikeManagerProvider.get());
  }

  public VideoAdViewModelFactory2(DetailBlocksModule provider,
      Provider<DislikeRepository> dislikeManagerProvider) {
    this.provider = provider;
    this.dislikeManagerProvider = dislikeManagerProvider;
  }

  public static VideoAdViewModelFactory2 create(DetailBlocksModule provider,
      Provider<DislikeRepository> dislikeManagerProvider) {
    return new VideoAdViewModelFactory2(provider, dislikeManagerProvider);
  }

  public static ViewModel provideVideoAdViewModel(DetailBlocksModule instance,
      DislikeRepository dislikeManager) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideVideoAdViewModel(dislikeManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
