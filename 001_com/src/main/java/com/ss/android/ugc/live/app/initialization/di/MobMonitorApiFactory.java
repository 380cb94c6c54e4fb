/*
 * Supplies the MobJsonProvider. get() pulls a MobApi from its provider and hands it to
 * MobMonitorModule.provideMobMonitorApi, which wraps the API call in a callback-style provider.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.live.mob.monitor.MobMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobMonitorApiFactory implements Factory<MobMonitor.MobJsonProvider> {
  private final Provider<MobMonitorModule.MobApi> apiProvider;

  public MobMonitorApiFactory(Provider<MobMonitorModule.MobApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MobMonitor.MobJsonProvider get() {
    // The MobApi is fetched before the provider is built, so the MobApi binding, and through it
    // the ServiceFactory, must be resolvable first.
    return provideMobMonitorApi(apiProvider.get());
  }

  public static MobMonitorApiFactory create(Provider<MobMonitorModule.MobApi> apiProvider) {
    return new MobMonitorApiFactory(apiProvider);
  }

  public static MobMonitor.MobJsonProvider provideMobMonitorApi(MobMonitorModule.MobApi mobApi) {
    return Preconditions.checkNotNull(MobMonitorModule.provideMobMonitorApi(mobApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
