/*
 * Wraps ShortVideoOwnModule.provideLiveMonitor() as a Factory so an injector can request an
 * ILiveMonitor on demand.
 */
package com.ss.android.ugc.live.shortvideo.dagger;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShortVideoOwnModule_ProvideLiveMonitorFactory implements Factory<ILiveMonitor> {
  private final ShortVideoOwnModule module;

  /**
   * The module reference is kept for the factory's lifetime and every get() goes through it.
   */
  public ShortVideoOwnModule_ProvideLiveMonitorFactory(ShortVideoOwnModule module) {
    this.module = module;
  }

  @Override
  public ILiveMonitor get() {
    return provideLiveMonitor(module);
  }

  public static ShortVideoOwnModule_ProvideLiveMonitorFactory create(ShortVideoOwnModule module) {
    return new ShortVideoOwnModule_ProvideLiveMonitorFactory(module);
  }

  /**
   * A null monitor from the module is turned into a NullPointerException here rather than being
   * injected.
   */
  public static ILiveMonitor provideLiveMonitor(ShortVideoOwnModule instance) {
    return Preconditions.checkNotNull(instance.provideLiveMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
