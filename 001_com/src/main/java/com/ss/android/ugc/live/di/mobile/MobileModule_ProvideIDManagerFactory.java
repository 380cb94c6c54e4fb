/*
 * Dagger factory for the ID manager. get() calls the module through the static helper, which
 * rejects a null result with a NullPointerException.
 */
package com.ss.android.ugc.live.di.mobile;

import com.ss.android.ugc.core.depend.mobile.IIDManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileModule_ProvideIDManagerFactory implements Factory<IIDManager> {
  private final MobileModule module;

  public MobileModule_ProvideIDManagerFactory(MobileModule module) {
    this.module = module;
  }

  @Override
  public IIDManager get() {
    // This factory caches nothing, so each call constructs a new IDManagerImpl.
    return provideIDManager(module);
  }

  public static MobileModule_ProvideIDManagerFactory create(MobileModule module) {
    return new MobileModule_ProvideIDManagerFactory(module);
  }

  public static IIDManager provideIDManager(MobileModule instance) {
    // The exception is thrown only when the module breaks its non-null contract.
    return Preconditions.checkNotNull(
        instance.provideIDManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
