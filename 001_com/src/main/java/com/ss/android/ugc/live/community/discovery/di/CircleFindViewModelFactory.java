/*
 * Supplies a ViewModel through CircleFindModule.provideCircleFindViewModel, unlike the
 * DiscoveryModule factories beside it. get() reads a CircleFindSource from its Provider on each
 * call and passes it to the static provide method, which throws if the module returns null.
 */
package com.ss.android.ugc.live.community.discovery.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.community.discovery.repository.CircleFindSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFindViewModelFactory implements Factory<ViewModel> {
  private final CircleFindModule module;

  /**
   * The only input besides the module; its value is read lazily at each get(), not when the
   * factory is built.
   */
  private final Provider<CircleFindSource> repositoryProvider;

  public CircleFindViewModelFactory(CircleFindModule module,
      Provider<CircleFindSource> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideCircleFindViewModel(module, repositoryProvider.get());
  }

  public static CircleFindViewModelFactory create(CircleFindModule module,
      Provider<CircleFindSource> repositoryProvider) {
    return new CircleFindViewModelFactory(module, repositoryProvider);
  }

  public static ViewModel provideCircleFindViewModel(CircleFindModule instance,
      CircleFindSource repository) {
    // checkNotNull turns a null ViewModel into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCircleFindViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
