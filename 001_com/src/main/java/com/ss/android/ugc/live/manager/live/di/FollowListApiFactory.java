/*
 * Supplies FollowListApi instances to the injection graph by passing the ServiceFactory from its
 * provider to LiveNotifyModule.provideFollowApi. get() fetches the ServiceFactory on each call and
 * goes through the static proxy, which throws a NullPointerException with the given message if the
 * module returns null.
 */
package com.ss.android.ugc.live.manager.live.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.notice.api.FollowListApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowListApiFactory implements Factory<FollowListApi> {
  private final Provider<ServiceFactory> retrofitProvider;

  @Override
  public FollowListApi get() {
    return provideFollowApi(retrofitProvider.get());
  }

  public FollowListApiFactory(Provider<ServiceFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static FollowListApiFactory create(Provider<ServiceFactory> retrofitProvider) {
    return new FollowListApiFactory(retrofitProvider);
  }

  /** Proxies {@link LiveNotifyModule#provideFollowApi(ServiceFactory)}. */
  public static FollowListApi provideFollowApi(ServiceFactory retrofit) {
    return Preconditions.checkNotNull(LiveNotifyModule.provideFollowApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
