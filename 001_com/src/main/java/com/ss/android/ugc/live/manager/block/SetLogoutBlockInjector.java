/*
 * Fills three fields of a SetLogoutBlock, userSession, mobileOAuth and userCenter, from three
 * providers kept since construction. injectMembers fetches one value per provider in that order
 * and passes each one to its static setter; the setters also accept values directly. Each
 * injection calls get() again, so the objects stored depend on each provider's scope.
 */
package com.ss.android.ugc.live.manager.block;

import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.core.depend.user.ITTAccountUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetLogoutBlockInjector implements MembersInjector<SetLogoutBlock> {
  private final Provider<IUserSession> userSessionProvider;

  private final Provider<IMobileOAuth> mobileOAuthProvider;

  /**
   * This provider yields an ITTAccountUserCenter, which injectAccountUserCenter stores in the
   * block's userCenter field.
   */
  private final Provider<ITTAccountUserCenter> userCenterProvider;

  public SetLogoutBlockInjector(Provider<IUserSession> userSessionProvider,
      Provider<IMobileOAuth> mobileOAuthProvider,
      Provider<ITTAccountUserCenter> userCenterProvider) {
    this.userSessionProvider = userSessionProvider;
    this.mobileOAuthProvider = mobileOAuthProvider;
    this.userCenterProvider = userCenterProvider;
  }

  public static MembersInjector<SetLogoutBlock> create(
      Provider<IUserSession> userSessionProvider, Provider<IMobileOAuth> mobileOAuthProvider,
      Provider<ITTAccountUserCenter> userCenterProvider) {
    return new SetLogoutBlockInjector(userSessionProvider, mobileOAuthProvider, userCenterProvider);
  }

  @Override
  public void injectMembers(SetLogoutBlock instance) {
    // If any get() throws, the fields after it stay unset while those before it keep their new
    // values.
    injectUserSession(instance, userSessionProvider.get());
    injectMobileOAuth(instance, mobileOAuthProvider.get());
    injectAccountUserCenter(instance, userCenterProvider.get());
  }

  public static void injectUserSession(SetLogoutBlock instance, IUserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectMobileOAuth(SetLogoutBlock instance, IMobileOAuth mobileOAuth) {
    instance.mobileOAuth = mobileOAuth;
  }

  public static void injectAccountUserCenter(SetLogoutBlock instance,
      ITTAccountUserCenter userCenter) {
    instance.userCenter = userCenter;
  }
}
