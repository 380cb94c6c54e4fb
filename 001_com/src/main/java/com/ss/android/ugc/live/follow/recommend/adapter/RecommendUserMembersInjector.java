/*
 * Dagger members injector that fills the userCenter, login and detailActivityJumper fields of a
 * RecommendUserViewHolder2. injectMembers takes one value from each provider, in that order, and
 * hands it to the matching static setter. The setters can also be called alone to set a single
 * field, and create builds the same injector as the public constructor.
 */
package com.ss.android.ugc.live.follow.recommend.adapter;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendUserMembersInjector implements MembersInjector<RecommendUserViewHolder2> {
  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  private final Provider<DetailIntentFactory> detailActivityJumperProvider;

  @Override
  public void injectMembers(RecommendUserViewHolder2 instance) {
    // get() runs on every provider at each injectMembers call, so whether holders share instances
    // depends on how each provider is scoped.
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
    injectDetailActivityJumper(instance, detailActivityJumperProvider.get());
  }

  /**
   * Writes the field directly, so the holder's field must be reachable from this package.
   */
  public static void injectDetailActivityJumper(RecommendUserViewHolder2 instance,
      DetailIntentFactory detailActivityJumper) {
    instance.detailActivityJumper = detailActivityJumper;
  }

  public static void injectLogin(RecommendUserViewHolder2 instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(RecommendUserViewHolder2 instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static MembersInjector<RecommendUserViewHolder2> create(
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider,
      Provider<DetailIntentFactory> detailActivityJumperProvider) {
    return new RecommendUserMembersInjector(userCenterProvider, loginProvider, detailActivityJumperProvider);
  }

  public RecommendUserMembersInjector(Provider<IUserCenter> userCenterProvider,
      Provider<ILogin> loginProvider, Provider<DetailIntentFactory> detailActivityJumperProvider) {
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
    this.detailActivityJumperProvider = detailActivityJumperProvider;
  }
}
