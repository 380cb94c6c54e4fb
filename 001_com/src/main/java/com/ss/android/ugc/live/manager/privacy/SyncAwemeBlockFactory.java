/*
 * Dagger factory that supplies a MembersInjector for SyncAwemeBlock. It routes the injector from
 * injectorProvider through PrivacyModule2.provideSyncAwemeBlock. Each get() call fetches the
 * injector from the provider again.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.live.manager.privacy.block.SyncAwemeBlock;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncAwemeBlockFactory implements Factory<MembersInjector> {
  private final PrivacyModule2 module;

  private final Provider<MembersInjector<SyncAwemeBlock>> injectorProvider;

  public SyncAwemeBlockFactory(PrivacyModule2 module,
      Provider<MembersInjector<SyncAwemeBlock>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public MembersInjector get() {
    return provideSyncAwemeBlock(module, injectorProvider.get());
  }

  public static SyncAwemeBlockFactory create(PrivacyModule2 module,
      Provider<MembersInjector<SyncAwemeBlock>> injectorProvider) {
    return new SyncAwemeBlockFactory(module, injectorProvider);
  }

  public static MembersInjector provideSyncAwemeBlock(PrivacyModule2 instance,
      MembersInjector<SyncAwemeBlock> injector) {
    // A null result from the module method is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideSyncAwemeBlock(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}
