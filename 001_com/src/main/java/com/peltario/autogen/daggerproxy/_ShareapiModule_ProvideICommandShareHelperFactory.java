/*
 * Dagger Factory for SharePopupChecker. get() forwards to the static helper, which calls
 * provideICommandShareHelper on the held _ShareapiModule every time.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.share.SharePopupChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _ShareapiModule_ProvideICommandShareHelperFactory implements Factory<SharePopupChecker> {
  private final _ShareapiModule module;

  @Override
  public SharePopupChecker get() {
    return provideICommandShareHelper(module);
  }

  public _ShareapiModule_ProvideICommandShareHelperFactory(_ShareapiModule module) {
    this.module = module;
  }

  public static _ShareapiModule_ProvideICommandShareHelperFactory create(_ShareapiModule module) {
    return new _ShareapiModule_ProvideICommandShareHelperFactory(module);
  }

  /**
   * Keeps the module's method name even though the result type is SharePopupChecker; a null result
   * raises NullPointerException with the message.
   */
  public static SharePopupChecker provideICommandShareHelper(_ShareapiModule instance) {
    return Preconditions.checkNotNull(instance.provideICommandShareHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
