/*
 * Dagger factory for LoginApi: get() fetches a ServiceFactory from its provider and hands it to
 * LoginModule.provideLoginApi, which asks that ServiceFactory to create the LoginApi interface.
 * The result goes through a not-null check, so a null service throws rather than reaching the code
 * that injects it.
 */
package com.ss.android.ugc.login.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.login.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginApiFactory implements Factory<LoginApi> {
  private final LoginModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public LoginApiFactory(LoginModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return provideLoginApi(module, retrofitProvider.get());
  }

  public static LoginApiFactory create(LoginModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new LoginApiFactory(module, retrofitProvider);
  }

  public static LoginApi provideLoginApi(LoginModule instance,
      ServiceFactory retrofit) {
    return Preconditions.checkNotNull(instance.provideLoginApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
