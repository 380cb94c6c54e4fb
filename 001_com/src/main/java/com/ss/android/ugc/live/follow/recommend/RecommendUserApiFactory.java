/*
 * Dagger Factory for a FollowRecommendApi built by the RecommendUserProvider module instance from
 * a ServiceFactory. It yields the same type as FollowRecommendApiFactory, but through a different
 * module.
 */
package com.ss.android.ugc.live.follow.recommend;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendUserApiFactory implements Factory<FollowRecommendApi> {
  private final RecommendUserModule.RecommendUserProvider module;

  /**
   * Looked up on each get(), while the module instance is fixed at construction.
   */
  private final Provider<ServiceFactory> retrofitProvider;

  @Override
  public FollowRecommendApi get() {
    return provideRecommendUserApi(module, retrofitProvider.get());
  }

  public RecommendUserApiFactory(RecommendUserModule.RecommendUserProvider module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static RecommendUserApiFactory create(RecommendUserModule.RecommendUserProvider module,
      Provider<ServiceFactory> retrofitProvider) {
    return new RecommendUserApiFactory(module, retrofitProvider);
  }

  /**
   * The module result is null-checked; a null API throws NullPointerException with the message
   * instead of reaching its consumers.
   */
  public static FollowRecommendApi provideRecommendUserApi(
      RecommendUserModule.RecommendUserProvider module, ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(module.provideRecommendUserApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
