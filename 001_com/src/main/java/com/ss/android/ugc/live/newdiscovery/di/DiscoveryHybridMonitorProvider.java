/*
 * Supplies the PageMonitor by calling HybridMonitorModule.provideIDiscoveryHybridMonitor on each
 * get(). The result is what DiscoveryFragmentMembersInjector places in the fragment's
 * discoveryHybridMonitor field.
 */
package com.ss.android.ugc.live.newdiscovery.di;

import com.ss.android.ugc.live.newdiscovery.monitor.PageMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscoveryHybridMonitorProvider implements Factory<PageMonitor> {
  private final HybridMonitorModule module;

  public DiscoveryHybridMonitorProvider(HybridMonitorModule module) {
    this.module = module;
  }

  @Override
  public PageMonitor get() {
    return provideIDiscoveryHybridMonitor(module);
  }

  public static DiscoveryHybridMonitorProvider create(HybridMonitorModule module) {
    return new DiscoveryHybridMonitorProvider(module);
  }

  /**
   * A null return from the module throws a NullPointerException with this message rather than
   * injecting null.
   */
  public static PageMonitor provideIDiscoveryHybridMonitor(HybridMonitorModule instance) {
    return Preconditions.checkNotNull(instance.provideIDiscoveryHybridMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
