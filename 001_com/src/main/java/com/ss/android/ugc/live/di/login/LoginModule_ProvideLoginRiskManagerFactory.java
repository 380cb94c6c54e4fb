/*
 * Wraps LoginModule.provideLoginRiskManager as a Dagger Factory. The null check lives in the
 * static helper, so the same check applies whether callers use get() or the static method.
 */
package com.ss.android.ugc.live.di.login;

import com.ss.android.ugc.core.depend.ILoginRiskManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginRiskManagerFactory
    implements Factory<ILoginRiskManager> {
  private final LoginModule module;

  public LoginModule_ProvideLoginRiskManagerFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ILoginRiskManager get() {
    // Each call yields a new risk manager, and this factory caches nothing.
    return provideLoginRiskManager(module);
  }

  public static LoginModule_ProvideLoginRiskManagerFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginRiskManagerFactory(module);
  }

  public static ILoginRiskManager provideLoginRiskManager(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginRiskManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
