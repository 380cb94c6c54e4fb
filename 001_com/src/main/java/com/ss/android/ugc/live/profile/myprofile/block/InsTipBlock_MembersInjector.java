/*
 * Copies four dependencies from their providers into fields of an InsTipBlock. The constructor, or
 * the equivalent create factory, keeps one provider per dependency. injectMembers calls get() on
 * each provider in a fixed order: login, user center, mobile manager, then TT account center. It
 * passes each result to a static inject method that assigns the block's field directly, and any of
 * those methods can also be called alone to set a single field.
 */
package com.ss.android.ugc.live.profile.myprofile.block;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.mobile.IMobileManager;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsTipBlock_MembersInjector implements MembersInjector<InsTipBlock> {
  private final Provider<ILogin> loginProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<IMobileManager> mobileManagerProvider;

  private final Provider<ITTAccountUserCenter> ttAccountUserCenterProvider;

  public InsTipBlock_MembersInjector(Provider<ILogin> loginProvider,
      Provider<IUserCenter> userCenterProvider, Provider<IMobileManager> mobileManagerProvider,
      Provider<ITTAccountUserCenter> ttAccountUserCenterProvider) {
    this.loginProvider = loginProvider;
    this.userCenterProvider = userCenterProvider;
    this.mobileManagerProvider = mobileManagerProvider;
    this.ttAccountUserCenterProvider = ttAccountUserCenterProvider;
  }

  /**
   * Stores the providers exactly as given and checks none of them for null, so a null provider
   * only fails later, when injectMembers calls get() on it.
   */
  public static MembersInjector<InsTipBlock> create(Provider<ILogin> loginProvider,
      Provider<IUserCenter> userCenterProvider, Provider<IMobileManager> mobileManagerProvider,
      Provider<ITTAccountUserCenter> ttAccountUserCenterProvider) {
    return new InsTipBlock_MembersInjector(loginProvider, userCenterProvider, mobileManagerProvider, ttAccountUserCenterProvider);
  }

  /**
   * Each injection calls get() again on every provider, so whether two blocks share one instance
   * depends on each provider's own scoping.
   */
  @Override
  public void injectMembers(InsTipBlock instance) {
    injectLogin(instance, loginProvider.get());
    injectUserCenter(instance, userCenterProvider.get());
    injectMobileManager(instance, mobileManagerProvider.get());
    injectTtAccountCenter(instance, ttAccountUserCenterProvider.get());
  }

  public static void injectLogin(InsTipBlock instance, ILogin login) {
    instance.login = login;
  }

  public static void injectUserCenter(InsTipBlock instance, IUserCenter userCenter) {
    instance.userCenter = userCenter;
  }

  public static void injectMobileManager(InsTipBlock instance, IMobileManager mobileManager) {
    instance.mobileManager = mobileManager;
  }

  /**
   * Fills the field ttAccountCenter from the value supplied by ttAccountUserCenterProvider.
   */
  public static void injectTtAccountCenter(InsTipBlock instance,
      ITTAccountUserCenter ttAccountCenter) {
    instance.ttAccountCenter = ttAccountCenter;
  }
}
