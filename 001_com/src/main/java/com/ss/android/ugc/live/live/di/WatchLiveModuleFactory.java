/*
 * Dagger provider for IWatchLive. get delegates to the static provideWatchLiveImpl, which calls
 * the module method and throws a NullPointerException with the given message if the module returns
 * null, since the binding is not marked nullable.
 */
package com.ss.android.ugc.live.live.di;

import com.ss.android.ugc.core.depend.live.IWatchLive;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WatchLiveModuleFactory implements Factory<IWatchLive> {
  private final WatchLiveModule module;

  public WatchLiveModuleFactory(WatchLiveModule module) {
    this.module = module;
  }

  @Override
  public IWatchLive get() {
    return provideWatchLiveImpl(module);
  }

  public static WatchLiveModuleFactory create(WatchLiveModule module) {
    return new WatchLiveModuleFactory(module);
  }

  public static IWatchLive provideWatchLiveImpl(WatchLiveModule instance) {
    return Preconditions.checkNotNull(instance.provideWatchLiveImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
