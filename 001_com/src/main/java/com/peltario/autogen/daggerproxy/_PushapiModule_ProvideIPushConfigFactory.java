/*
 * Dagger Factory for IPushConfig that holds a _PushapiModule and asks it for a value each time
 * get() runs.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.push.IPushConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _PushapiModule_ProvideIPushConfigFactory implements Factory<IPushConfig> {
  private final _PushapiModule module;

  @Override
  public IPushConfig get() {
    return provideIPushConfig(module);
  }

  public _PushapiModule_ProvideIPushConfigFactory(_PushapiModule module) {
    this.module = module;
  }

  public static _PushapiModule_ProvideIPushConfigFactory create(_PushapiModule module) {
    return new _PushapiModule_ProvideIPushConfigFactory(module);
  }

  /**
   * Both get() and direct callers pass through here; a null from the module raises
   * NullPointerException with the message instead of being returned.
   */
  public static IPushConfig provideIPushConfig(_PushapiModule instance) {
    return Preconditions.checkNotNull(instance.provideIPushConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
