/*
 * Dagger factory for the recommended-user view-holder factory. Each get() takes an IUserCenter
 * from its provider and passes it to FollowSocialModule.provideRecommendUserHolder. It is the
 * counterpart of the empty-row factory, for the key that normal user rows use.
 */
package com.ss.android.ugc.live.follow.social.adapter;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowRecommendUserFactory implements Factory<ViewHolderFactory> {
  private final FollowSocialModule module;

  private final Provider<IUserCenter> userCenterProvider;

  public FollowRecommendUserFactory(FollowSocialModule module,
      Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The user center is requested per get(), so its sharing is set by that provider's scope.
    return provideFollowRecommendUser(module, userCenterProvider.get());
  }

  public static FollowRecommendUserFactory create(FollowSocialModule module,
      Provider<IUserCenter> userCenterProvider) {
    return new FollowRecommendUserFactory(module, userCenterProvider);
  }

  public static ViewHolderFactory provideFollowRecommendUser(FollowSocialModule module,
      IUserCenter iUserCenter) {
    // A null result is rejected here with this message rather than being placed in the factory
    // map.
    return Preconditions.checkNotNull(module.provideRecommendUserHolder(iUserCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
