/*
 * Dagger Factory that yields the FollowRecommendApi service: each get() fetches a ServiceFactory
 * from its provider and passes it to FollowRecommendModule.provideFollowRecommendApi.
 */
package com.ss.android.ugc.live.follow.recommend;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRecommendApiFactory implements Factory<FollowRecommendApi> {
  private final Provider<ServiceFactory> retrofitProvider;

  @Override
  public FollowRecommendApi get() {
    return provideFollowRecommendApi(retrofitProvider.get());
  }

  public FollowRecommendApiFactory(Provider<ServiceFactory> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static FollowRecommendApiFactory create(Provider<ServiceFactory> retrofitProvider) {
    return new FollowRecommendApiFactory(retrofitProvider);
  }

  /**
   * The module result is null-checked, so a null service throws NullPointerException with the
   * given message rather than being injected.
   */
  public static FollowRecommendApi provideFollowRecommendApi(ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(FollowRecommendModule.provideFollowRecommendApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
