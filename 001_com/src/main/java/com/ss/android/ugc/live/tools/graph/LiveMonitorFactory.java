/*
 * Provides ILiveMonitor by calling ShortVideoModule2.liveMonitor(), which wraps the graph's
 * getLiveMonitor(); each get() makes that call again.
 */
package com.ss.android.ugc.live.tools.graph;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveMonitorFactory implements Factory<ILiveMonitor> {
  private final ShortVideoModule2 module;

  public LiveMonitorFactory(ShortVideoModule2 module) {
    this.module = module;
  }

  @Override
  public ILiveMonitor get() {
    return provideLiveMonitor(module);
  }

  public static LiveMonitorFactory create(ShortVideoModule2 module) {
    return new LiveMonitorFactory(module);
  }

  /** Proxies {@link ShortVideoModule2#liveMonitor()} */
  public static ILiveMonitor provideLiveMonitor(ShortVideoModule2 instance) {
    // Throws NullPointerException with this message when the graph yields no monitor, so the
    // binding is never null.
    return Preconditions.checkNotNull(
        instance.liveMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
