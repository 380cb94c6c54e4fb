/*
 * Yields a raw MembersInjector rather than a ViewModel. It takes a MembersInjector for
 * PreProfileBlock from its provider and passes it to
 * MinorDetailBlockModule.providePreProfileViewModel. It does this on each get(), and the static
 * provide method throws NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.detail.ui.block.PreProfileBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreProfileViewModelFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final javax.inject.Provider<MembersInjector<PreProfileBlock>> preProfileInjectorProvider;

  public PreProfileViewModelFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<PreProfileBlock>> preProfileInjectorProvider) {
    this.module = module;
    this.preProfileInjectorProvider = preProfileInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    return providePreProfileViewModel(module, preProfileInjectorProvider.get());
  }

  public static PreProfileViewModelFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<PreProfileBlock>> preProfileInjectorProvider) {
    return new PreProfileViewModelFactory(module, preProfileInjectorProvider);
  }

  public static MembersInjector providePreProfileViewModel(
      MinorDetailModule.MinorDetailBlockModule instance, MembersInjector<PreProfileBlock> preProfileInjector) {
    // Receives an injector typed for PreProfileBlock and returns whatever the module builds from
    // it; the only check applied is the null test.
    return Preconditions.checkNotNull(instance.providePreProfileViewModel(preProfileInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
