/*
 * Dagger factory for LoginRepository: on every get() it pulls a LoginApi, an IUserCenter and a
 * Gson from its three providers and passes them to LoginModule.provideLoginRepository, which
 * constructs a new LoginRepository. The fields only hold the module and the providers, and no
 * instance is cached here.
 */
package com.ss.android.ugc.login.di;

import com.google.gson.Gson;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.login.api.LoginApi;
import com.ss.android.ugc.login.repository.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginRepositoryFactory implements Factory<LoginRepository> {
  private final LoginModule module;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<Gson> gsonProvider;

  public LoginRepositoryFactory(LoginModule module,
      Provider<LoginApi> loginApiProvider,
      Provider<IUserCenter> userCenterProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.loginApiProvider = loginApiProvider;
    this.userCenterProvider = userCenterProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LoginRepository get() {
    // Arguments are evaluated left to right, so if the LoginApi provider fails, the user center
    // and Gson are never requested.
    return provideLoginRepository(module, loginApiProvider.get(), userCenterProvider.get(), gsonProvider.get());
  }

  public static LoginRepositoryFactory create(LoginModule module,
      Provider<LoginApi> loginApiProvider,
      Provider<IUserCenter> userCenterProvider, Provider<Gson> gsonProvider) {
    return new LoginRepositoryFactory(module, loginApiProvider, userCenterProvider, gsonProvider);
  }

  public static LoginRepository provideLoginRepository(LoginModule instance,
      LoginApi loginApi, IUserCenter userCenter, Gson gson) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideLoginRepository(loginApi, userCenter, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
