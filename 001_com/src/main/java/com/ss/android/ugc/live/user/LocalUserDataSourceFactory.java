/*
 * Builds the local UserDataSource from UserModule using an Android Context that is obtained from a
 * Provider at each get call. The static helper does the actual module call and null check, and
 * both get and outside callers go through it.
 */
package com.ss.android.ugc.live.user;

import android.content.Context;

import com.ss.android.ugc.core.depend.user.UserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalUserDataSourceFactory implements Factory<UserDataSource> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public LocalUserDataSourceFactory(UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDataSource get() {
    return providerUserDataSourceLocal(module, contextProvider.get());
  }

  public static LocalUserDataSourceFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new LocalUserDataSourceFactory(module, contextProvider);
  }

  /**
   * A null from the module becomes a NullPointerException carrying the message text, so a
   * UserDataSource consumer is not handed null.
   */
  public static UserDataSource providerUserDataSourceLocal(UserModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providerUserDataSourceLocal(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
