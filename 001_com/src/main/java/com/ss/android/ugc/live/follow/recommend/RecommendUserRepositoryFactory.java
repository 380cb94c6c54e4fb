/*
 * Dagger Factory that produces a RecommendUserListSource by passing a FollowRecommendApi from its
 * provider to the module instance's provideRecommendUserRepository. Its output type is what
 * RecommendUserViewModelFactory asks for as its repository.
 */
package com.ss.android.ugc.live.follow.recommend;

import com.ss.android.ugc.live.follow.recommend.model.RecommendUserListSource;
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecommendUserRepositoryFactory implements Factory<RecommendUserListSource> {
  private final RecommendUserModule.RecommendUserProvider module;

  private final Provider<FollowRecommendApi> apiProvider;

  @Override
  public RecommendUserListSource get() {
    return provideRecommendUserRepository(module, apiProvider.get());
  }

  public RecommendUserRepositoryFactory(RecommendUserModule.RecommendUserProvider module,
      Provider<FollowRecommendApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  public static RecommendUserRepositoryFactory create(
      RecommendUserModule.RecommendUserProvider module, Provider<FollowRecommendApi> apiProvider) {
    return new RecommendUserRepositoryFactory(module, apiProvider);
  }

  /**
   * A null result throws NullPointerException with the message below, so a module that returns
   * null fails at lookup instead of later.
   */
  public static RecommendUserListSource provideRecommendUserRepository(
      RecommendUserModule.RecommendUserProvider module, FollowRecommendApi api) {
    return Preconditions.checkNotNull(module.provideRecommendUserRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
