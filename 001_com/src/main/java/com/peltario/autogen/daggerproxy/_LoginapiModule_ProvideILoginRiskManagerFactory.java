/*
 * Lets Dagger obtain ILoginRiskManager from a _LoginapiModule. create stores the module, and get
 * forwards to the static provideILoginRiskManager, which calls the module and checks the result
 * for null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.ILoginRiskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LoginapiModule_ProvideILoginRiskManagerFactory implements Factory<ILoginRiskManager> {
  /**
   * Fixed at construction. A null module here fails only later, when get() calls a method on it.
   */
  private final _LoginapiModule module;

  public _LoginapiModule_ProvideILoginRiskManagerFactory(_LoginapiModule module) {
    this.module = module;
  }

  @Override
  public ILoginRiskManager get() {
    return provideILoginRiskManager(module);
  }

  public static _LoginapiModule_ProvideILoginRiskManagerFactory create(_LoginapiModule module) {
    return new _LoginapiModule_ProvideILoginRiskManagerFactory(module);
  }

  public static ILoginRiskManager provideILoginRiskManager(_LoginapiModule instance) {
    return Preconditions.checkNotNull(instance.provideILoginRiskManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
