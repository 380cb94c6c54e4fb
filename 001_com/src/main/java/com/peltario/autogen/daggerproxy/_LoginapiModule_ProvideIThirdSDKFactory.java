/*
 * Delegates Dagger requests for IThirdSDK to _LoginapiModule.provideIThirdSDK on every get(),
 * keeping only the module reference. It throws a NullPointerException with the quoted message when
 * the module returns null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.IThirdSDK;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LoginapiModule_ProvideIThirdSDKFactory implements Factory<IThirdSDK> {
  private final _LoginapiModule module;

  public _LoginapiModule_ProvideIThirdSDKFactory(_LoginapiModule module) {
    this.module = module;
  }

  @Override
  public IThirdSDK get() {
    return provideIThirdSDK(module);
  }

  public static _LoginapiModule_ProvideIThirdSDKFactory create(_LoginapiModule module) {
    return new _LoginapiModule_ProvideIThirdSDKFactory(module);
  }

  public static IThirdSDK provideIThirdSDK(_LoginapiModule instance) {
    return Preconditions.checkNotNull(instance.provideIThirdSDK(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
