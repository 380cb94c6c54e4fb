/*
 * Supplies the AdLandingActionBlock injector by calling
 * DetailBlocksModule.provideVideoAdSingleActionBlock with the value from the stored provider. The
 * class and method are named after a single-action block, but the typed value is the landing
 * action block injector, and the static helper rejects a null result.
 */
package com.ss.android.ugc.live.ad.detail.di;

import com.ss.android.ugc.live.ad.detail.ui.landing.block.AdLandingActionBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideoAdSingleActionBlockFactory implements Factory<MembersInjector> {
  private final DetailBlocksModule provider;

  /**
   * The type argument shows the injector is for AdLandingActionBlock.
   */
  private final Provider<MembersInjector<AdLandingActionBlock>> injectorProvider;

  public VideoAdSingleActionBlockFactory(DetailBlocksModule provider,
      Provider<MembersInjector<AdLandingActionBlock>> injectorProvider) {
    this.provider = provider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    // Each call reads the provider and invokes the module again; no value is cached.
    return provideVideoAdSingleActionBlock(provider, injectorProvider.get());
  }

  public static VideoAdSingleActionBlockFactory create(DetailBlocksModule provider,
      Provider<MembersInjector<AdLandingActionBlock>> injectorProvider) {
    return new VideoAdSingleActionBlockFactory(provider, injectorProvider);
  }

  public static MembersInjector provideVideoAdSingleActionBlock(DetailBlocksModule instance,
      MembersInjector<AdLandingActionBlock> injector) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideVideoAdSingleActionBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
