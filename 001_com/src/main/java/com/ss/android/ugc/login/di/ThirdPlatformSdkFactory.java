/*
 * Dagger factory for ThirdPlatformProvider with no dependencies: get() calls
 * LoginModule.provideThirdPlatformSdk, which constructs a new provider each time, and a null
 * result throws.
 */
package com.ss.android.ugc.login.di;

import com.ss.android.ugc.login.thirdplatform.ThirdPlatformProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ThirdPlatformSdkFactory implements Factory<ThirdPlatformProvider> {
  private final LoginModule module;

  public ThirdPlatformSdkFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ThirdPlatformProvider get() {
    // The module is this factory's only input, so there are no provider fields to resolve.
    return provideAuthSDKFactory(module);
  }

  public static ThirdPlatformSdkFactory create(LoginModule module) {
    return new ThirdPlatformSdkFactory(module);
  }

  public static ThirdPlatformProvider provideAuthSDKFactory(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideThirdPlatformSdk(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
