/*
 * Dagger Factory for ISmartPhone that holds a _SmartphoneapiModule and queries it afresh on every
 * get().
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.ISmartPhone;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _SmartphoneapiModule_ProvideISmartPhoneFactory implements Factory<ISmartPhone> {
  private final _SmartphoneapiModule module;

  @Override
  public ISmartPhone get() {
    return provideISmartPhone(module);
  }

  public _SmartphoneapiModule_ProvideISmartPhoneFactory(_SmartphoneapiModule module) {
    this.module = module;
  }

  /**
   * Gives the same result as calling the constructor directly with the same module.
   */
  public static _SmartphoneapiModule_ProvideISmartPhoneFactory create(_SmartphoneapiModule module) {
    return new _SmartphoneapiModule_ProvideISmartPhoneFactory(module);
  }

  public static ISmartPhone provideISmartPhone(_SmartphoneapiModule instance) {
    // If provideISmartPhone returns null, checkNotNull throws NullPointerException with this
    // message rather than passing null on.
    return Preconditions.checkNotNull(instance.provideISmartPhone(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
