/*
 * Builds UserInfoProvider for Dagger. get() resolves the IUserCenter provider each time, and
 * newInstance wraps it in a new UserInfoProvider, so no instance is cached here.
 */
package com.ss.android.chat.auth;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserInfoProvider> {
  private final Provider<IUserCenter> userCenterProvider;

  public UserRepositoryFactory(Provider<IUserCenter> userCenterProvider) {
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public UserInfoProvider get() {
    return newInstance(userCenterProvider.get());
  }

  /**
   * Creates a factory for {@link UserInfoProvider}.
   */
  public static UserRepositoryFactory create(Provider<IUserCenter> userCenterProvider) {
    // The provider is held unresolved; IUserCenter is first requested on get().
    return new UserRepositoryFactory(userCenterProvider);
  }

  public static UserInfoProvider newInstance(IUserCenter userCenter) {
    return new UserInfoProvider(userCenter);
  }
}
