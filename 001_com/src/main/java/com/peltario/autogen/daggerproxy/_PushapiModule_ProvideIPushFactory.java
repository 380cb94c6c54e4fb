/*
 * Dagger Factory for IPush. The stored _PushapiModule is queried on every get(), and no value is
 * kept between calls.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.push.IPush;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _PushapiModule_ProvideIPushFactory implements Factory<IPush> {
  /**
   * Final, and set only by the constructor, which create() also uses.
   */
  private final _PushapiModule module;

  @Override
  public IPush get() {
    return provideIPush(module);
  }

  public _PushapiModule_ProvideIPushFactory(_PushapiModule module) {
    this.module = module;
  }

  public static _PushapiModule_ProvideIPushFactory create(_PushapiModule module) {
    return new _PushapiModule_ProvideIPushFactory(module);
  }

  public static IPush provideIPush(_PushapiModule instance) {
    // A null from provideIPush ends in NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideIPush(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
