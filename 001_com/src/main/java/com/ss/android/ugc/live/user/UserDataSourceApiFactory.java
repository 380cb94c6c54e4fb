/*
 * Supplies the UserDataSource that UserModule builds from its no-argument
 * providerUserDataSourceApi method, routing both get and external callers through one static
 * helper.
 */
package com.ss.android.ugc.live.user;

import com.ss.android.ugc.core.depend.user.UserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserDataSourceApiFactory implements Factory<UserDataSource> {
  private final UserModule module;

  public UserDataSourceApiFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public UserDataSource get() {
    return providerUserDataSourceApi(module);
  }

  public static UserDataSourceApiFactory create(UserModule module) {
    return new UserDataSourceApiFactory(module);
  }

  /**
   * A null from the module raises NullPointerException here instead of being passed on.
   */
  public static UserDataSource providerUserDataSourceApi(UserModule instance) {
    return Preconditions.checkNotNull(instance.providerUserDataSourceApi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
