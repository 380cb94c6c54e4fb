/*
 * Dagger factory that produces a ViewModel from HotMemberModule.provideCircleHotMemberViewModel,
 * given the HotMemberRepository taken from repositoryProvider. get() routes through the static
 * helper, which throws if the module returns null.
 */
package com.ss.android.ugc.live.community.hotmembers.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.hotmembers.repository.HotMemberRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleHotMemberViewModelFactory implements Factory<ViewModel> {
  private final HotMemberModule module;

  private final Provider<HotMemberRepository> repositoryProvider;

  public CircleHotMemberViewModelFactory(
      HotMemberModule module,
      Provider<HotMemberRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is resolved on each call, and no ViewModel is cached here.
    return provideCircleHotMemberViewModel(module, repositoryProvider.get());
  }

  public static CircleHotMemberViewModelFactory create(
      HotMemberModule module,
      Provider<HotMemberRepository> repositoryProvider) {
    return new CircleHotMemberViewModelFactory(module, repositoryProvider);
  }
  
  /**
   * The declared result is the base ViewModel type, so callers needing the concrete class must
   * cast.
   */
  public static ViewModel provideCircleHotMemberViewModel(HotMemberModule instance, HotMemberRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideCircleHotMemberViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
