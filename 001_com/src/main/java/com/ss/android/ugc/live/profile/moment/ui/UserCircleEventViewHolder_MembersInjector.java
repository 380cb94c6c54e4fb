/*
 * Fills the package-visible dependency fields of MomentCircleViewHolder: the community media
 * repository stored as dataCenter, the user center and the login service. injectMembers fetches
 * one value from each provider per call and assigns them in that order. The static inject methods
 * let other code set a single field without building this injector.
 */
package com.ss.android.ugc.live.profile.moment.ui;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCircleEventViewHolder_MembersInjector implements MembersInjector<MomentCircleViewHolder> {
  private final Provider<CommunityMediaRepository> dataCenterProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ILogin> loginProvider;

  public UserCircleEventViewHolder_MembersInjector(
      Provider<CommunityMediaRepository> dataCenterProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    this.dataCenterProvider = dataCenterProvider;
    this.userCenterProvider = userCenterProvider;
    this.loginProvider = loginProvider;
  }

  /**
   * Each call asks every provider for a value, so a holder injected twice receives whatever the
   * providers return the second time.
   */
  @Override
  public void injectMembers(MomentCircleViewHolder instance) {
    injectDataCenter(instance, dataCenterProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectLogin(instance, loginProvider.get());
  }

  public static MembersInjector<MomentCircleViewHolder> create(
      Provider<CommunityMediaRepository> dataCenterProvider,
      Provider<IUserCenter> userCenterProvider, Provider<ILogin> loginProvider) {
    return new UserCircleEventViewHolder_MembersInjector(dataCenterProvider, userCenterProvider, loginProvider);
  }

  public static void injectDataCenter(MomentCircleViewHolder instance,
      CommunityMediaRepository dataCenter) {
    // Direct field writes like this one need the target fields to be non-private and visible from
    // this package.
    instance.dataCenter = dataCenter;
  }

  public static void injectUserCenter(MomentCircleViewHolder instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectLogin(MomentCircleViewHolder instance, ILogin login) {
    instance.login = login;
  }
}
