/*
 * Creates the IUserManager by resolving two UserDataSource instances, a Context and an
 * ApiRequestHandler from Providers on each get, then asking UserModule to combine them. The static
 * helper performs the module call and rejects a null result, so get and callers holding only the
 * raw dependencies behave the same way.
 */
package com.ss.android.ugc.live.user;

import android.content.Context;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.depend.user.UserDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserManagerFactory implements Factory<IUserManager> {
  private final UserModule module;

  /**
   * First of two Provider<UserDataSource> fields; it is forwarded as the module's dataSourceApi
   * argument.
   */
  private final Provider<UserDataSource> dataSourceProvider;

  /**
   * Forwarded as dataSourceLocal. Since both fields have the same type, swapping them at
   * construction would compile yet feed the module the wrong sources.
   */
  private final Provider<UserDataSource> dataSourceProvider2;

  private final Provider<Context> contextProvider;

  private final Provider<ApiRequestHandler> apiProvider;

  public UserManagerFactory(UserModule module, Provider<UserDataSource> dataSourceProvider,
      Provider<UserDataSource> dataSourceProvider2, Provider<Context> contextProvider,
      Provider<ApiRequestHandler> apiProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.dataSourceProvider2 = dataSourceProvider2;
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IUserManager get() {
    return provideUserManager(module, dataSourceProvider.get(), dataSourceProvider2.get(), contextProvider.get(), apiProvider.get());
  }

  public static UserManagerFactory create(UserModule module,
      Provider<UserDataSource> dataSourceProvider, Provider<UserDataSource> dataSourceProvider2,
      Provider<Context> contextProvider, Provider<ApiRequestHandler> apiProvider) {
    return new UserManagerFactory(module, dataSourceProvider, dataSourceProvider2, contextProvider, apiProvider);
  }

  public static IUserManager provideUserManager(UserModule instance, UserDataSource dataSourceApi,
      UserDataSource dataSourceLocal, Context context, ApiRequestHandler api) {
    return Preconditions.checkNotNull(instance.provideUserManager(dataSourceApi, dataSourceLocal, context, api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
