/*
 * Dagger factory for the privacy check built by LoginModule.providePrivacyCheckViewModel. The
 * static helper throws a NullPointerException if the module returns null.
 */
package com.ss.android.ugc.live.di.login;

import com.ss.android.ugc.core.depend.IPrivacyCheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvidePrivacyCheckViewModelFactory
    implements Factory<IPrivacyCheck> {
  private final LoginModule module;

  public LoginModule_ProvidePrivacyCheckViewModelFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public IPrivacyCheck get() {
    // Every call asks the module again and returns a distinct object.
    return providePrivacyCheckViewModel(module);
  }

  public static LoginModule_ProvidePrivacyCheckViewModelFactory create(LoginModule module) {
    return new LoginModule_ProvidePrivacyCheckViewModelFactory(module);
  }

  public static IPrivacyCheck providePrivacyCheckViewModel(LoginModule instance) {
    // The module's result is returned unchanged once it passes the null check.
    return Preconditions.checkNotNull(
        instance.providePrivacyCheckViewModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
