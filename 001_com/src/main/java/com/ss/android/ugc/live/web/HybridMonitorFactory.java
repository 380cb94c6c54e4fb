/*
 * Dagger factory for IHSHybridMonitor that holds no state, so create() reuses one static instance.
 * get() returns a new CustomHybridMonitor from WebModule.provideIHSHybridMonitor after a not-null
 * check that throws a NullPointerException with a fixed message.
 */
package com.ss.android.ugc.live.web;

import com.ss.android.ugc.core.web.IHSHybridMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HybridMonitorFactory implements Factory<IHSHybridMonitor> {
  private static final HybridMonitorFactory INSTANCE = new HybridMonitorFactory();

  public HybridMonitorFactory() {
  }

  @Override public IHSHybridMonitor get() {
    return provideIHSHybridMonitor();
  }

  public static HybridMonitorFactory create() {
    return INSTANCE;
  }

  public static IHSHybridMonitor provideIHSHybridMonitor() {
    return Preconditions.checkNotNull(WebModule.provideIHSHybridMonitor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
