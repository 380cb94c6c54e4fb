/*
 * Factory for the video ad ViewModel from AdDetailModule. Each get() fetches a DislikeRepository
 * from its provider, passes it to module.provideVideoAdViewModel, and returns the resulting
 * ViewModel after a null check.
 */
package com.ss.android.ugc.live.ad.detail.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.dislike.b.DislikeRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoAdViewModelFactory implements Factory<ViewModel> {
  private final AdDetailModule module;

  /**
   * Read on every get(), so each call hands the module whatever repository the provider returns at
   * that time.
   */
  private final Provider<DislikeRepository> repositoryProvider;

  public VideoAdViewModelFactory(
      AdDetailModule module, Provider<DislikeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideVideoAdViewModel(module, repositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; it resolves no repository until get() is called.
   */
  public static VideoAdViewModelFactory create(
      AdDetailModule module, Provider<DislikeRepository> repositoryProvider) {
    return new VideoAdViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideVideoAdViewModel(
      AdDetailModule module, DislikeRepository repository) {
    // A null ViewModel from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideVideoAdViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
