/*
 * Dagger factory for the social data source. It calls
 * FollowSocialModule.provideFollowSocialRepository with the API from its provider each time get
 * runs.
 */
package com.ss.android.ugc.live.follow.social;

import com.ss.android.ugc.live.follow.social.api.FollowSocialApi;
import com.ss.android.ugc.live.follow.social.data.FollowSocialDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowSocialRepositoryFactory implements Factory<FollowSocialDataSource> {
  private final Provider<FollowSocialApi> apiProvider;

  public FollowSocialRepositoryFactory(Provider<FollowSocialApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public FollowSocialDataSource get() {
    return provideFollowSocialRepository(apiProvider.get());
  }

  public static FollowSocialRepositoryFactory create(Provider<FollowSocialApi> apiProvider) {
    return new FollowSocialRepositoryFactory(apiProvider);
  }

  public static FollowSocialDataSource provideFollowSocialRepository(FollowSocialApi api) {
    // A null from the module method throws NullPointerException with this message.
    return Preconditions.checkNotNull(FollowSocialModule.provideFollowSocialRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
