/*
 * Dagger factory that yields a raw MembersInjector for SyncToutiaoBlock by passing the typed block
 * injector, fetched from its provider on each get(), to PrivacyModule2.provideSyncToutiaoBlock. A
 * null result from the module becomes a NullPointerException with the non-@Nullable message.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.SyncToutiaoBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncToutiaoBlockFactory implements Factory<MembersInjector> {
  /**
   * Fixed at construction and used by every get() call.
   */
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<SyncToutiaoBlock>> blockInjectorProvider;

  public SyncToutiaoBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<SyncToutiaoBlock>> blockInjectorProvider) {
    this.module = module;
    this.blockInjectorProvider = blockInjectorProvider;
  }

  @Override
  public MembersInjector get() {
    // The provider is asked again on each call; nothing is cached in this factory.
    return provideSyncToutiaoBlock(module, blockInjectorProvider.get());
  }

  public static SyncToutiaoBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<SyncToutiaoBlock>> blockInjectorProvider) {
    return new SyncToutiaoBlockFactory(module, blockInjectorProvider);
  }

  public static MembersInjector provideSyncToutiaoBlock(PrivacyModule2 instance,
      MembersInjector<SyncToutiaoBlock> blockInjector) {
    return Preconditions.checkNotNull(instance.provideSyncToutiaoBlock(blockInjector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
