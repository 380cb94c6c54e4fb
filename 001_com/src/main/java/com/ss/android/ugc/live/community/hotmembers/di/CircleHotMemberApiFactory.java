/*
 * Dagger factory that produces the CircleHotMemberApi by giving
 * HotMemberModule.provideCircleHotMemberApi the ServiceFactory taken from retrofitProvider. get()
 * fetches the ServiceFactory anew each time and goes through the static helper, which throws if
 * the module yields null.
 */
package com.ss.android.ugc.live.community.hotmembers.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.hotmembers.repository.CircleHotMemberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleHotMemberApiFactory implements Factory<CircleHotMemberApi> {
  private final HotMemberModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public CircleHotMemberApiFactory(HotMemberModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CircleHotMemberApi get() {
    return provideCircleHotMemberApi(module, retrofitProvider.get());
  }

  public static CircleHotMemberApiFactory create(HotMemberModule module, Provider<ServiceFactory> retrofitProvider) {
    return new CircleHotMemberApiFactory(module, retrofitProvider);
  }
  
  public static CircleHotMemberApi provideCircleHotMemberApi(HotMemberModule instance, ServiceFactory retrofit) {
    return Preconditions.checkNotNull(
        instance.provideCircleHotMemberApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
