/*
 * Dagger factory that builds an AuthManager: each get() pulls a ThirdPlatformProvider from its
 * provider and passes it to LoginModule.provideAuthManager. The static helper puts that module
 * call through a not-null check, so a null from the module throws instead of being injected.
 */
package com.ss.android.ugc.login.di;

import com.ss.android.ugc.login.auth.AuthManager;
import com.ss.android.ugc.login.thirdplatform.ThirdPlatformProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthManagerFactory implements Factory<AuthManager> {
  private final LoginModule module;

  private final Provider<ThirdPlatformProvider> thirdPlatformSdkProvider;

  public AuthManagerFactory(
      LoginModule module, Provider<ThirdPlatformProvider> thirdPlatformSdkProvider) {
    this.module = module;
    this.thirdPlatformSdkProvider = thirdPlatformSdkProvider;
  }

  @Override
  public AuthManager get() {
    // The provider is asked again on each call, so whether the same ThirdPlatformProvider comes
    // back depends on how that provider is scoped.
    return provideAuthManager(module, thirdPlatformSdkProvider.get());
  }

  public static AuthManagerFactory create(
      LoginModule module, Provider<ThirdPlatformProvider> thirdPlatformSdkProvider) {
    return new AuthManagerFactory(module, thirdPlatformSdkProvider);
  }

  public static AuthManager provideAuthManager(LoginModule instance, ThirdPlatformProvider thirdPlatformSdk) {
    return Preconditions.checkNotNull(
        instance.provideAuthManager(thirdPlatformSdk),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
