/*
 * Dagger Factory for FollowRecommendRepository2: each get() pulls a FollowRecommendApi and an
 * IUserCenter from its providers and passes them to
 * FollowRecommendModule.provideFollowRecommendRepository, whose result is null-checked.
 */
package com.ss.android.ugc.live.follow.recommend;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.follow.recommend.model.FollowRecommendRepository2;
import com.ss.android.ugc.live.follow.recommend.model.api.FollowRecommendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRecommendRepositoryFactory implements Factory<FollowRecommendRepository2> {
  private final Provider<FollowRecommendApi> apiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  @Override
  public FollowRecommendRepository2 get() {
    return provideFollowRecommendRepository(apiProvider.get(), userCenterProvider.get());
  }

  public FollowRecommendRepositoryFactory(Provider<FollowRecommendApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    this.apiProvider = apiProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static FollowRecommendRepositoryFactory create(Provider<FollowRecommendApi> apiProvider,
      Provider<IUserCenter> userCenterProvider) {
    return new FollowRecommendRepositoryFactory(apiProvider, userCenterProvider);
  }

  /**
   * Usable without a Factory instance when the caller already holds both dependencies; a null
   * return from the module throws NullPointerException with the message below.
   */
  public static FollowRecommendRepository2 provideFollowRecommendRepository(
      FollowRecommendApi api, IUserCenter userCenter) {
    return Preconditions.checkNotNull(FollowRecommendModule.provideFollowRecommendRepository(api, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
