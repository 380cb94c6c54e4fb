/*
 * Dagger factory for the login live monitor. get() forwards to the static helper, which calls the
 * module and throws a NullPointerException on a null result.
 */
package com.ss.android.ugc.live.di.login;

import com.ss.android.ugc.core.depend.ILoginLiveMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginLiveMonitorFactory
    implements Factory<ILoginLiveMonitor> {
  private final LoginModule module;

  public LoginModule_ProvideLoginLiveMonitorFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ILoginLiveMonitor get() {
    // This factory holds no instance itself, so every call constructs a fresh monitor through the
    // module.
    return provideLoginLiveMonitor(module);
  }

  public static LoginModule_ProvideLoginLiveMonitorFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginLiveMonitorFactory(module);
  }

  public static ILoginLiveMonitor provideLoginLiveMonitor(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLoginLiveMonitor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
