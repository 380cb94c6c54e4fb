/*
 * Supplies IM to Dagger. get() goes through the static provideIM, which calls the _ImapiModule's
 * provideIM and throws a NullPointerException with a fixed message when it returns null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.im.IM;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _ImapiModule_ProvideIMFactory implements Factory<IM> {
  /**
   * Final, and set by either the constructor or create().
   */
  private final _ImapiModule module;

  @Override
  public IM get() {
    return provideIM(module);
  }

  public _ImapiModule_ProvideIMFactory(_ImapiModule module) {
    this.module = module;
  }

  public static _ImapiModule_ProvideIMFactory create(_ImapiModule module) {
    return new _ImapiModule_ProvideIMFactory(module);
  }

  public static IM provideIM(_ImapiModule module) {
    return Preconditions.checkNotNull(module.provideIM(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
