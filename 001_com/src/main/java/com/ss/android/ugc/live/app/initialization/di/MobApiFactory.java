/*
 * Supplies the MobApi network interface. get() pulls a ServiceFactory and passes it to
 * MobMonitorModule.provideMobMonitorTaskMobApi, which asks it to create an implementation of
 * MobApi.
 */
package com.ss.android.ugc.live.app.initialization.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobApiFactory implements Factory<MobMonitorModule.MobApi> {
  private final Provider<ServiceFactory> retrofitProvider;

  public MobApiFactory(Provider<ServiceFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MobMonitorModule.MobApi get() {
    return provideMobMonitorTaskMobApi(retrofitProvider.get());
  }

  public static MobApiFactory create(Provider<ServiceFactory> retrofitProvider) {
    return new MobApiFactory(retrofitProvider);
  }

  public static MobMonitorModule.MobApi provideMobMonitorTaskMobApi(ServiceFactory retrofit) {
    // A null result from the module fails fast here with a NullPointerException rather than
    // reaching MobMonitorApiFactory, which takes this MobApi through its provider.
    return Preconditions.checkNotNull(MobMonitorModule.provideMobMonitorTaskMobApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
