/*
 * Builds the LiveRecordApi for the Dagger graph. get() takes a ServiceFactory from its provider
 * and has LiveRecordModule turn it into an API instance. The static create and provide pair lets a
 * component build this factory or call the provision directly.
 */
package com.ss.android.ugc.live.profile.liverecord.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.profile.liverecord.api.LiveRecordApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveRecordApi_Factory implements Factory<LiveRecordApi> {
  private final LiveRecordModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public LiveRecordApi_Factory(LiveRecordModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveRecordApi get() {
    return provideLiveRecordApi(module, retrofitProvider.get());
  }

  public static LiveRecordApi_Factory create(LiveRecordModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new LiveRecordApi_Factory(module, retrofitProvider);
  }

  public static LiveRecordApi provideLiveRecordApi(LiveRecordModule instance,
      ServiceFactory retrofit) {
    // A null API returned by the module is turned into a NullPointerException with this message
    // rather than being passed on.
    return Preconditions.checkNotNull(instance.provideLiveRecordApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
