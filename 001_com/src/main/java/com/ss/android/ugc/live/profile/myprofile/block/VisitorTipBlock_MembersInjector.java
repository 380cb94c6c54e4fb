/*
 * Copies three dependencies into a VisitorTipBlock: login, user center and mobile manager. The
 * stored providers are asked for values in that order each time injectMembers runs. Each value is
 * passed to a static inject method that assigns one field directly, and those methods can also be
 * called alone. Unlike the InsTipBlock injector, this one supplies no TT account center.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitorTipBlock_MembersInjector implements MembersInjector<VisitorTipBlock> {
  private final Provider<ILogin> loginProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IMobileManager> mobileManagerProvider;

  public VisitorTipBlock_MembersInjector(Provider<ILogin> loginProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IMobileManager> mobileManagerProvider) {
    this.loginProvider = loginProvider;
    this.userCenterProvider = userCenterProvider;
    this.mobileManagerProvider = mobileManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor; the providers are kept as given and none is
   * checked for null.
   */
  public static MembersInjector<VisitorTipBlock> create(Provider<ILogin> loginProvider,
      Provider<IUserCenter> userCenterProvider,
      Provider<IMobileManager> mobileManagerProvider) {
    return new VisitorTipBlock_MembersInjector(loginProvider, userCenterProvider, mobileManagerProvider);
  }

  /**
   * Calls get() again on every provider for each injection, so sharing of instances between blocks
   * depends on each provider's scoping.
   */
  @Override
  public void injectMembers(VisitorTipBlock instance) {
    injectLogin(instance, loginProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectMobileManager(instance, mobileManagerProvider.get());
  }

  public static void injectLogin(VisitorTipBlock instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(VisitorTipBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectMobileManager(VisitorTipBlock instance,
      IMobileManager mobileManager) {
    instance.mobileManager = mobileManager;
  }
}
