/*
 * Supplies the CircleMemberViewModel binding by resolving a CircleMemberRepository and passing it
 * to FragmentProvidesModule.provideViewModel. The result has the concrete CircleMemberViewModel
 * type, which is what CircleMemberMembersInjector writes into the fragment's viewModel field. The
 * static helper throws NullPointerException if the module hands back null, so injection fails
 * early instead of leaving the field empty.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberRepository;
import com.ss.android.ugc.live.community.commumembers.di.CircleMemberModule.FragmentProvidesModule;
import com.ss.android.ugc.live.community.commumembers.viewmodel.CircleMemberViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleMemberViewModelFactory implements Factory<CircleMemberViewModel> {
  private final FragmentProvidesModule module;

  private final Provider<CircleMemberRepository> repositoryProvider;

  public CircleMemberViewModelFactory(FragmentProvidesModule module,
      Provider<CircleMemberRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CircleMemberViewModel get() {
    // Each call builds a new view model unless the component's scope wrapper caches it.
    return provideViewModel(module, this.repositoryProvider.get());
  }

  public static CircleMemberViewModelFactory create(FragmentProvidesModule module,
      Provider<CircleMemberRepository> repositoryProvider) {
    return new CircleMemberViewModelFactory(module, repositoryProvider);
  }

  public static CircleMemberViewModel provideViewModel(FragmentProvidesModule instance,
      CircleMemberRepository repository) {
    return Preconditions.checkNotNull(instance.provideViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
