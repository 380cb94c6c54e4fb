/*
 * Dagger Factory for IPatch. get() routes through the static provideIPatch helper, which asks the
 * stored _PluginapiModule for a value on each call.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.plugin.IPatch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _PluginapiModule_ProvideIPatchFactory implements Factory<IPatch> {
  private final _PluginapiModule module;

  @Override
  public IPatch get() {
    return provideIPatch(module);
  }

  public _PluginapiModule_ProvideIPatchFactory(_PluginapiModule module) {
    this.module = module;
  }

  public static _PluginapiModule_ProvideIPatchFactory create(_PluginapiModule module) {
    return new _PluginapiModule_ProvideIPatchFactory(module);
  }

  public static IPatch provideIPatch(_PluginapiModule instance) {
    // A null from the module is turned into a NullPointerException with this message, so injection
    // sites never receive null.
    return Preconditions.checkNotNull(instance.provideIPatch(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
