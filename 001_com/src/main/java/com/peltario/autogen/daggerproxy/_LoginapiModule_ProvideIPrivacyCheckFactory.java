/*
 * Supplies IPrivacyCheck to Dagger from _LoginapiModule, with get() delegating to the static
 * method below.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.IPrivacyCheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LoginapiModule_ProvideIPrivacyCheckFactory implements Factory<IPrivacyCheck> {
  private final _LoginapiModule module;

  public _LoginapiModule_ProvideIPrivacyCheckFactory(_LoginapiModule module) {
    this.module = module;
  }

  @Override
  public IPrivacyCheck get() {
    return provideIPrivacyCheck(module);
  }

  public static _LoginapiModule_ProvideIPrivacyCheckFactory create(_LoginapiModule module) {
    return new _LoginapiModule_ProvideIPrivacyCheckFactory(module);
  }

  /**
   * Checks the module's value with checkNotNull, so a null becomes a NullPointerException at
   * injection time. No value is kept, so each call asks the module afresh.
   */
  public static IPrivacyCheck provideIPrivacyCheck(_LoginapiModule instance) {
    return Preconditions.checkNotNull(instance.provideIPrivacyCheck(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
