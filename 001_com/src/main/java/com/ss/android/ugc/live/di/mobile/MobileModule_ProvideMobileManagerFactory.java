/*
 * Dagger factory for the mobile manager. It delegates to MobileModule.provideMobileManager through
 * the static helper, which throws a NullPointerException on null.
 */
package com.ss.android.ugc.live.di.mobile;

import com.ss.android.ugc.core.depend.mobile.IMobileManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileModule_ProvideMobileManagerFactory implements Factory<IMobileManager> {
  private final MobileModule module;

  public MobileModule_ProvideMobileManagerFactory(MobileModule module) {
    this.module = module;
  }

  @Override
  public IMobileManager get() {
    // Every call reaches the module again, so this factory by itself gives a new MobileManagerImpl
    // each time.
    return provideMobileManager(module);
  }

  public static MobileModule_ProvideMobileManagerFactory create(MobileModule module) {
    return new MobileModule_ProvideMobileManagerFactory(module);
  }

  public static IMobileManager provideMobileManager(MobileModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMobileManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
