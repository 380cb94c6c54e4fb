/*
 * Dagger factory that yields a raw MembersInjector for TitlebarBlock by passing the typed block
 * injector, fetched from its provider on each get(), to PrivacyModule2.provideTitlebarBlock. A
 * null result from the module becomes a NullPointerException with the non-@Nullable message.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.TitlebarBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TitlebarBlockFactory implements Factory<MembersInjector> {
  /**
   * Fixed at construction and used by every get() call.
   */
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<TitlebarBlock>> blockInjectorProvider;

  public TitlebarBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<TitlebarBlock>> blockInjectorProvider) {
    this.module = module;
    this.blockInjectorProvider = blockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is asked again on each call; nothing is cached in this factory.
    return provideTitlebarBlock(module, blockInjectorProvider.get());
  }

  public static TitlebarBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<TitlebarBlock>> blockInjectorProvider) {
    return new TitlebarBlockFactory(module, blockInjectorProvider);
  }

  public static MembersInjector provideTitlebarBlock(PrivacyModule2 instance,
      MembersInjector<TitlebarBlock> blockInjector) {
    return Preconditions.checkNotNull(instance.provideTitlebarBlock(blockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
