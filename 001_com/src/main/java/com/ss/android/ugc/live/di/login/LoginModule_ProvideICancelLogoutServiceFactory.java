/*
 * Dagger factory for the cancel-logout service. get() calls
 * LoginModule.provideICancelLogoutService through the static helper, which throws a
 * NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.di.login;

import com.ss.android.ugc.core.depend.ICancelLogout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideICancelLogoutServiceFactory
    implements Factory<ICancelLogout> {
  private final LoginModule module;

  public LoginModule_ProvideICancelLogoutServiceFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ICancelLogout get() {
    // Each call builds a new object, and this class keeps none.
    return provideICancelLogoutService(module);
  }

  public static LoginModule_ProvideICancelLogoutServiceFactory create(LoginModule module) {
    return new LoginModule_ProvideICancelLogoutServiceFactory(module);
  }

  public static ICancelLogout provideICancelLogoutService(LoginModule instance) {
    // The message names the contract: a provides method not marked @Nullable must return non-null.
    return Preconditions.checkNotNull(
        instance.provideICancelLogoutService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
