/*
 * A Dagger members injector that fills MobileActivity.userManager. injectMembers asks the provider
 * for a value on each call and hands it to the static injectUserManager. That static method can
 * also be called directly with an instance that already exists. create just wraps the provider in
 * a new injector.
 */
package com.ss.android.ugc.livemobile.ui;

import com.ss.android.ugc.core.depend.user.IUserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserManagerInjector implements MembersInjector<MobileActivity> {
  private final Provider<IUserManager> userManagerProvider;

  public UserManagerInjector(Provider<IUserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<MobileActivity> create(
      Provider<IUserManager> userManagerProvider) {
    return new UserManagerInjector(userManagerProvider);
  }

  @Override
  public void injectMembers(MobileActivity instance) {
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectUserManager(MobileActivity instance, IUserManager userManager) {
    instance.userManager = userManager;
  }
}
