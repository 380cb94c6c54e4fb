/*
 * Wraps _LoginapiModule.provideILogin as a Dagger Factory. The instance route (create, then get)
 * and the static provideILogin route reach the same module call. Both reject a null result with a
 * NullPointerException rather than injecting it.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.ILogin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LoginapiModule_ProvideILoginFactory implements Factory<ILogin> {
  private final _LoginapiModule module;

  public _LoginapiModule_ProvideILoginFactory(_LoginapiModule module) {
    this.module = module;
  }

  @Override
  public ILogin get() {
    return provideILogin(module);
  }

  public static _LoginapiModule_ProvideILoginFactory create(_LoginapiModule module) {
    return new _LoginapiModule_ProvideILoginFactory(module);
  }

  public static ILogin provideILogin(_LoginapiModule instance) {
    return Preconditions.checkNotNull(instance.provideILogin(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
