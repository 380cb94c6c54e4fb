/*
 * Gives Dagger IWatchLive instances, each obtained from a held _LiveapiModule through the static
 * provideIWatchLive, which rejects null with a NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.live.IWatchLive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _LiveapiModule_ProvideIWatchLiveFactory implements Factory<IWatchLive> {
  private final _LiveapiModule module;

  @Override
  public IWatchLive get() {
    // Routes through the static method so the instance and static paths share one null check.
    return provideIWatchLive(module);
  }

  public _LiveapiModule_ProvideIWatchLiveFactory(_LiveapiModule module) {
    this.module = module;
  }

  public static _LiveapiModule_ProvideIWatchLiveFactory create(_LiveapiModule module) {
    return new _LiveapiModule_ProvideIWatchLiveFactory(module);
  }

  public static IWatchLive provideIWatchLive(_LiveapiModule module) {
    return Preconditions.checkNotNull(module.provideIWatchLive(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
