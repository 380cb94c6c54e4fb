/*
 * Dagger members injector for RecommendUserCardViewHolder. injectMembers calls get on each
 * provider and assigns userCenter first, then login. The static inject methods set one field each,
 * and create wraps the two providers in a new injector.
 */
package com.ss.android.ugc.live.feed.adapter.follow;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCenterMembersInjector implements MembersInjector<RecommendUserCardViewHolder> {
  private final Provider<IUserCenter> userCenterProvider;
  private final Provider<ILogin> loginProvider;

  /**
   * Each call gets new values from both providers, so repeated injection follows the providers'
   * own scoping.
   */
  @Override
  public void injectMembers(RecommendUserCardViewHolder instance) {
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
  }

  public static void injectLogin(RecommendUserCardViewHolder instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(RecommendUserCardViewHolder instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public UserCenterMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider) {
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
  }

  public static MembersInjector<RecommendUserCardViewHolder> create(
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    return new UserCenterMembersInjector(userCenterProvider, loginProvider);
  }
}
