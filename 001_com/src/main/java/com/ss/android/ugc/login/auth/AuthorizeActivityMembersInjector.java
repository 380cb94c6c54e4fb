/*
 * Assigns the three injected dependencies of AuthorizeActivity, following Dagger's
 * members-injector pattern. The constructor stores one provider per dependency. injectMembers
 * pulls one value from each provider and writes it through a static helper into the activity's
 * package-private field, which is why those fields cannot be private. The static helpers can also
 * be called on their own to set a single field.
 */
package com.ss.android.ugc.login.auth;

import com.ss.android.ugc.core.depend.host.IUserSession;
import com.ss.android.ugc.login.repository.LoginRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizeActivityMembersInjector implements MembersInjector<AuthorizeActivity> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<IUserSession> userSessionProvider;

  private final Provider<AuthManager> authManagerProvider;

  public AuthorizeActivityMembersInjector(Provider<LoginRepository> loginRepositoryProvider,
      Provider<IUserSession> userSessionProvider, Provider<AuthManager> authManagerProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.userSessionProvider = userSessionProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public void injectMembers(AuthorizeActivity instance) {
    // Calls each provider once per injection; whether the value is shared or new depends on how
    // that provider is scoped.
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectUserSession(instance, userSessionProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static MembersInjector<AuthorizeActivity> create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<IUserSession> userSessionProvider, Provider<AuthManager> authManagerProvider) {
    return new AuthorizeActivityMembersInjector(
        loginRepositoryProvider, userSessionProvider, authManagerProvider);
  }

  public static void injectLoginRepository(
      AuthorizeActivity instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectUserSession(
      AuthorizeActivity instance, IUserSession userSession) {
    instance.userSession = userSession;
  }

  public static void injectAuthManager(
      AuthorizeActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
