/*
 * Writes the login and userCenter fields of CircleDebateEntranceBlock. injectMembers takes one
 * value from each provider and assigns login before userCenter. injectLogin and injectUserCenter
 * each set a single field when the value is already at hand.
 */
package com.ss.android.ugc.live.detail.ui.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailCircleDebateTopEntranceBlockMembersInjector implements MembersInjector<CircleDebateEntranceBlock> {
  private final Provider<ILogin> loginProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public DetailCircleDebateTopEntranceBlockMembersInjector(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider) {
    this.loginProvider = loginProvider;
    this.userCenterProvider = userCenterProvider;
  }

  /**
   * Static factory wrapping the constructor; it keeps both providers for later injections.
   */
  public static MembersInjector<CircleDebateEntranceBlock> create(Provider<ILogin> loginProvider, Provider<IUserCenter> userCenterProvider) {
    return new DetailCircleDebateTopEntranceBlockMembersInjector(loginProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(CircleDebateEntranceBlock instance) {
    // Each call reads the providers again and replaces whatever the fields held.
    instance.login = loginProvider.get();
    instance.userCenter = userCenterProvider.get();
  }

  public static void injectLogin(CircleDebateEntranceBlock instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(CircleDebateEntranceBlock instance,
      IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
