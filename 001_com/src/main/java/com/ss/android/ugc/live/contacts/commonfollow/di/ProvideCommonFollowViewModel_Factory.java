/*
 * Dagger factory that builds CommonFollowViewModel from the repository and user-center providers
 * through CommonFollowDataModule.provideCommonFollowViewModel. It returns the view model typed as
 * ViewModel, for the class-keyed map. Each get() resolves both providers and calls the module
 * again, so reuse depends on the scoping around it. A null result throws through
 * Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.contacts.commonfollow.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.contacts.commonfollow.repository.CommonFollowRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Typed as Factory<ViewModel> rather than the concrete class so it fits the ViewModel map binding.
 */
public final class ProvideCommonFollowViewModel_Factory implements Factory<ViewModel> {
  private final CommonFollowDataModule module;

  private final Provider<CommonFollowRepository> repositoryProvider;

  private final Provider<IUserCenter> centerProvider;

  @Override
  public ViewModel get() {
    return provideCommonFollowViewModel(module, repositoryProvider.get(), centerProvider.get());
  }

  public static ProvideCommonFollowViewModel_Factory create(CommonFollowDataModule module,
      Provider<CommonFollowRepository> repositoryProvider, Provider<IUserCenter> centerProvider) {
    return new ProvideCommonFollowViewModel_Factory(module, repositoryProvider, centerProvider);
  }

  public ProvideCommonFollowViewModel_Factory(CommonFollowDataModule module,
      Provider<CommonFollowRepository> repositoryProvider, Provider<IUserCenter> centerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.centerProvider = centerProvider;
  }

  /**
   * The static form lets generated components call the module with an already-resolved repository
   * and user center.
   */
  public static ViewModel provideCommonFollowViewModel(CommonFollowDataModule instance,
      CommonFollowRepository repository, IUserCenter userCenter) {
    return Preconditions.checkNotNull(instance.provideCommonFollowViewModel(repository, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
