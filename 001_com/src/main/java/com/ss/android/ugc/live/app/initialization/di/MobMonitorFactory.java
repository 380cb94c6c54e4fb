/*
 * Supplies the MobMonitor. get() reads a Context and a MobJsonProvider from their providers and
 * passes both to MobMonitorModule.provideMobMonitor, which initializes MobMonitor with them and
 * returns its instance.
 */
package com.ss.android.ugc.live.app.initialization.di;

import android.content.Context;

import com.ss.android.ugc.live.mob.monitor.MobMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobMonitorFactory implements Factory<MobMonitor> {
  private final Provider<Context> contextProvider;

  private final Provider<MobMonitor.MobJsonProvider> apiProvider;

  public MobMonitorFactory(Provider<Context> contextProvider,
      Provider<MobMonitor.MobJsonProvider> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MobMonitor get() {
    // Arguments are evaluated left to right, so the Context is obtained before the MobJsonProvider
    // chain (MobApi, then ServiceFactory) is resolved.
    return provideMobMonitor(contextProvider.get(), apiProvider.get());
  }

  public static MobMonitorFactory create(Provider<Context> contextProvider,
      Provider<MobMonitor.MobJsonProvider> apiProvider) {
    return new MobMonitorFactory(contextProvider, apiProvider);
  }

  public static MobMonitor provideMobMonitor(Context context, MobMonitor.MobJsonProvider provider) {
    return Preconditions.checkNotNull(MobMonitorModule.provideMobMonitor(context, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
