/*
 * Dagger members injector for PoiUserViewUnit. injectMembers takes an IUserCenter and an ILogin
 * from their providers and writes them into the view unit's userCenter and login fields, user
 * center first. The static inject methods only assign, so each can be called without constructing
 * the injector.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PoiUserViewUnitMembersInjector implements MembersInjector<PoiUserViewUnit> {
  private final Provider<IUserCenter> userCenter;

  private final Provider<ILogin> login;

  public PoiUserViewUnitMembersInjector(Provider<IUserCenter> userCenter,
      Provider<ILogin> login) {
    this.userCenter = userCenter;
    this.login = login;
  }

  public static MembersInjector<PoiUserViewUnit> create(Provider<IUserCenter> userCenter,
      Provider<ILogin> login) {
    return new PoiUserViewUnitMembersInjector(userCenter, login);
  }

  @Override
  public void injectMembers(PoiUserViewUnit instance) {
    // A provider that throws here leaves login unset, because the second call is never reached.
    injectUserCenter(instance, userCenter.get());
    injectLogin(instance, login.get());
  }

  public static void injectLogin(PoiUserViewUnit instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(PoiUserViewUnit instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
