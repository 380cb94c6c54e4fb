/*
 * Bridges FeedRefreshListener requests to _MainapiModule.provideFeedDataLoadMonitor. The factory
 * is named after the method, not the returned type.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.feed.monitor.FeedRefreshListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _MainapiModule_ProvideFeedDataLoadMonitorFactory implements Factory<FeedRefreshListener> {
  private final _MainapiModule module;

  public _MainapiModule_ProvideFeedDataLoadMonitorFactory(_MainapiModule module) {
    this.module = module;
  }

  @Override
  public FeedRefreshListener get() {
    return provideFeedDataLoadMonitor(module);
  }

  public static _MainapiModule_ProvideFeedDataLoadMonitorFactory create(_MainapiModule module) {
    return new _MainapiModule_ProvideFeedDataLoadMonitorFactory(module);
  }

  /**
   * Both get() and direct static callers pass through this null check, so a null from
   * MainapiService surfaces here as a NullPointerException.
   */
  public static FeedRefreshListener provideFeedDataLoadMonitor(_MainapiModule instance) {
    return Preconditions.checkNotNull(instance.provideFeedDataLoadMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
