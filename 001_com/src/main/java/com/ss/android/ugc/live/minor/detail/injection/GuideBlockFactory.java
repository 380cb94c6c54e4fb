/*
 * Supplies the GuideBlock MembersInjector that MinorDetailBlockModule files under the GuideBlock
 * key. get takes an injector from the provider, and the static provide method passes it through
 * the module and null-checks it.
 */
package com.ss.android.ugc.live.minor.detail.injection;

import com.ss.android.ugc.live.detail.ui.block.GuideBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GuideBlockFactory implements Factory<MembersInjector> {
  private final MinorDetailModule.MinorDetailBlockModule module;

  private final Provider<MembersInjector<GuideBlock>> injectorProvider;

  public GuideBlockFactory(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<GuideBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is called once per get, and this factory holds no cached value.
    return provideGuideBlock(module, injectorProvider.get());
  }

  public static GuideBlockFactory create(MinorDetailModule.MinorDetailBlockModule module, Provider<MembersInjector<GuideBlock>> injectorProvider) {
    return new GuideBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideGuideBlock(MinorDetailModule.MinorDetailBlockModule module, MembersInjector<GuideBlock> injector) {
    // A null from the module throws here with this message.
    return Preconditions.checkNotNull(module.provideGuideBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
