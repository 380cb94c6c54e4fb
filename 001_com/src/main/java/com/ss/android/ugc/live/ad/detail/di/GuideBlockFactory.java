/*
 * Factory for the GuideBlock binding of AdDetailModule. get() fetches the GuideBlock
 * MembersInjector from the provider, passes it to module.provideGuideBlock, and returns the
 * non-null result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.di.AdDetailModules.AdDetailModule;
import com.ss.android.ugc.live.detail.ui.block.GuideBlock;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GuideBlockFactory implements Factory<MembersInjector> {
  private final AdDetailModule module;

  /**
   * Supplies the GuideBlock injector, and is asked each time get() runs.
   */
  private final Provider<MembersInjector<GuideBlock>> providerProvider;

  public GuideBlockFactory(
      AdDetailModule module, Provider<MembersInjector<GuideBlock>> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public MembersInjector get() {
    return provideGuideBlock(module, providerProvider.get());
  }

  /**
   * Same as the constructor: it stores its arguments and defers all lookups to get().
   */
  public static GuideBlockFactory create(
      AdDetailModule module, Provider<MembersInjector<GuideBlock>> provider) {
    return new GuideBlockFactory(module, provider);
  }

  public static MembersInjector provideGuideBlock(
      AdDetailModule module, MembersInjector<GuideBlock> injector) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideGuideBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
