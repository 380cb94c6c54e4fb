/*
 * Dagger factory that supplies CircleMemberApi. It fetches a ServiceFactory from its provider and
 * calls CircleInfoEditModule.provideCircleMemberApi.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.commumembers.dataAccess.CircleMemberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleMemberApiFactory implements Factory<CircleMemberApi> {
  private final CircleInfoEditModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public CircleMemberApiFactory(CircleInfoEditModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CircleMemberApi get() {
    // The provider is read on each call, and the factory keeps no result, so every get() makes a
    // new API object.
    return provideApi(module, retrofitProvider.get());
  }

  public static CircleMemberApiFactory create(CircleInfoEditModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CircleMemberApiFactory(module, retrofitProvider);
  }

  public static CircleMemberApi provideApi(CircleInfoEditModule instance, ServiceFactory retrofit) {
    // The static method is named provideApi but calls provideCircleMemberApi. A null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCircleMemberApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
