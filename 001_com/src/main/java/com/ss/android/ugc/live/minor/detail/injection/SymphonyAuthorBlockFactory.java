/*
 * Supplies a raw MembersInjector built by MinorDetailBlockModule.provideSymphonyAuthorBlock from a
 * MembersInjector for SymphonyAuthorBlock. On each get() the injector is pulled from its provider
 * and passed, with the held module, to the static provide method. That method throws
 * NullPointerException when the module returns null.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.ad.detail.ui.block.SymphonyAuthorBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SymphonyAuthorBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  /**
   * Provider of the injector typed for SymphonyAuthorBlock; this factory never injects anything
   * itself and only hands the injector to the module.
   */
  private final javax.inject.Provider<MembersInjector<SymphonyAuthorBlock>> authorBlockInjectorProvider;

  public SymphonyAuthorBlockFactory(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<SymphonyAuthorBlock>> authorBlockInjectorProvider) {
    this.module = module;
    this.authorBlockInjectorProvider = authorBlockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideSymphonyAuthorBlock(module, authorBlockInjectorProvider.get());
  }

  public static SymphonyAuthorBlockFactory create(MinorDetailModule.MinorDetailBlockModule module,
      javax.inject.Provider<MembersInjector<SymphonyAuthorBlock>> authorBlockInjectorProvider) {
    return new SymphonyAuthorBlockFactory(module, authorBlockInjectorProvider);
  }

  public static MembersInjector provideSymphonyAuthorBlock(
      MinorDetailModule.MinorDetailBlockModule instance,
      MembersInjector<SymphonyAuthorBlock> authorBlockInjector) {
    return Preconditions.checkNotNull(instance.provideSymphonyAuthorBlock(authorBlockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
