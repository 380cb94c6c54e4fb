/*
 * Supplies the MembersInjector that MinorDetailBlockModule files under the MinorDetailTitleBlock
 * key. get takes an injector from the provider, hands it to the static provide method, and that
 * method rejects a null result from the module.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.minor.detail.block.MinorDetailTitleBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailTitleBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final Provider<MembersInjector<MinorDetailTitleBlock>> injectorProvider;

  public DetailTitleBlockFactory(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<MinorDetailTitleBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is asked again on every call, and this factory keeps nothing between calls.
    return provideDetailTitleBlock(module, injectorProvider.get());
  }

  public static DetailTitleBlockFactory create(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<MinorDetailTitleBlock>> injectorProvider) {
    return new DetailTitleBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideDetailTitleBlock(MinorDetailModule.MinorDetailBlockModule module, MembersInjector<MinorDetailTitleBlock> injector) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so a caller never receives a null injector.
    return Preconditions.checkNotNull(module.provideDetailTitleBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
