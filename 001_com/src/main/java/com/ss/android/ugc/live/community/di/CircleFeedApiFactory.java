/*
 * Gives the graph a CircleFeedApi that CommunityModule makes from a ServiceFactory. get() pulls
 * the ServiceFactory from its provider on every call, so whether the same ServiceFactory returns
 * depends on that provider's scope.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.model.api.CircleFeedApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleFeedApiFactory implements Factory<CircleFeedApi> {
  private final CommunityModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public CircleFeedApiFactory(CommunityModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CircleFeedApi get() {
    return provideCircleFeedApi(module, retrofitProvider.get());
  }

  public static CircleFeedApiFactory create(CommunityModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CircleFeedApiFactory(module, retrofitProvider);
  }

  /**
   * Being static, this can be called with a module and a ServiceFactory directly, without a
   * factory instance.
   */
  public static CircleFeedApi provideCircleFeedApi(CommunityModule instance,
      ServiceFactory retrofit) {
    // A null API from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideCircleFeedApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
