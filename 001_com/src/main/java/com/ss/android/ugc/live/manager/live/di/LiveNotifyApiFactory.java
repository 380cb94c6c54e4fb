/*
 * Supplies LiveNotifyApi instances to the injection graph by passing the ServiceFactory from its
 * provider to LiveNotifyModule.provideLiveNotifyApi. get() fetches the ServiceFactory on each call
 * and goes through the static proxy, which throws a NullPointerException with the given message if
 * the module returns null.
 */
package com.ss.android.ugc.live.manager.live.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.manager.live.api.LiveNotifyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveNotifyApiFactory implements Factory<LiveNotifyApi> {
  private final Provider<ServiceFactory> retrofitProvider;

  @Override
  public LiveNotifyApi get() {
    return provideLiveNotifyApi(retrofitProvider.get());
  }

  public LiveNotifyApiFactory(Provider<ServiceFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static LiveNotifyApiFactory create(Provider<ServiceFactory> retrofitProvider) {
    return new LiveNotifyApiFactory(retrofitProvider);
  }

  /** Proxies {@link LiveNotifyModule#provideLiveNotifyApi(ServiceFactory)}. */
  public static LiveNotifyApi provideLiveNotifyApi(ServiceFactory retrofit) {
    return Preconditions.checkNotNull(LiveNotifyModule.provideLiveNotifyApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
