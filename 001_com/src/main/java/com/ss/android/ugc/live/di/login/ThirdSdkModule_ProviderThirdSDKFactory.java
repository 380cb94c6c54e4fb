/*
 * Dagger factory for the third-party SDK object. Because the provides method is static, no module
 * instance is held and only a Context provider is needed.
 */
package com.ss.android.ugc.live.di.login;

import android.content.Context;

import com.ss.android.ugc.core.depend.IThirdSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ThirdSdkModule_ProviderThirdSDKFactory implements Factory<IThirdSDK> {
  private final Provider<Context> contextProvider;

  public ThirdSdkModule_ProviderThirdSDKFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IThirdSDK get() {
    // The context is fetched on each call, and a new ThirdPlatformInit is built each time.
    return providerThirdSDK(contextProvider.get());
  }

  public static ThirdSdkModule_ProviderThirdSDKFactory create(
      Provider<Context> contextProvider) {
    return new ThirdSdkModule_ProviderThirdSDKFactory(contextProvider);
  }

  public static IThirdSDK providerThirdSDK(Context context) {
    // Calls the module statically, and a null result raises a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        ThirdSdkModule.providerThirdSDK(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
