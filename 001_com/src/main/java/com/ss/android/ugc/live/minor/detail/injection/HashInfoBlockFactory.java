/*
 * Supplies the MembersInjector for DetailBottomHashTagInfoBlock through
 * MinorDetailBlockModule.provideHashInfoBlock, which files it under that block's key. get pulls an
 * injector from the provider and passes it to the static provide method, which null-checks the
 * module's result.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.detail.ui.block.DetailBottomHashTagInfoBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HashInfoBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final Provider<MembersInjector<DetailBottomHashTagInfoBlock>> injectorProvider;

  public HashInfoBlockFactory(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<DetailBottomHashTagInfoBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // A fresh call to the provider happens on each get, because this class keeps no state beyond
    // its two constructor arguments.
    return provideHashInfoBlock(module, injectorProvider.get());
  }

  public static HashInfoBlockFactory create(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<DetailBottomHashTagInfoBlock>> injectorProvider) {
    return new HashInfoBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideHashInfoBlock(MinorDetailModule.MinorDetailBlockModule module, MembersInjector<DetailBottomHashTagInfoBlock> injector) {
    // checkNotNull throws with this message if the module returns null.
    return Preconditions.checkNotNull(module.provideHashInfoBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
