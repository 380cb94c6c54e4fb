/*
 * Produces the LiveNotifyViewModel binding, typed as a plain ViewModel, by calling
 * provideCommonFollowViewModel on a held LiveNotifyModule instance. The repository comes from its
 * provider. The module instance is required because that provide method is not static, unlike the
 * module's other bindings.
 */
package com.ss.android.ugc.live.manager.live.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.manager.live.viewmodel.LiveNotifyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCommonFollowViewModelFactory implements Factory<ViewModel> {
  private final LiveNotifyModule module;

  private final Provider<LiveNotifyRepository> repositoryProvider;

  @Override
  public ViewModel get() {
    // Fetches a repository and builds a new view model on each call; a null result throws.
    return Preconditions.checkNotNull(module.provideCommonFollowViewModel(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ProvideCommonFollowViewModelFactory(LiveNotifyModule module,
      Provider<LiveNotifyRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProvideCommonFollowViewModelFactory create(LiveNotifyModule module,
      Provider<LiveNotifyRepository> repositoryProvider) {
    return new ProvideCommonFollowViewModelFactory(module, repositoryProvider);
  }

  /** Proxies {@link LiveNotifyModule#provideCommonFollowViewModel(LiveNotifyRepository)}. */
  public static ViewModel provideCommonFollowViewModel(LiveNotifyModule instance,
      LiveNotifyRepository repository) {
    return Preconditions.checkNotNull(instance.provideCommonFollowViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
