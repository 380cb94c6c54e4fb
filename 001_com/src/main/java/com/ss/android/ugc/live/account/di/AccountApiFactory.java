/*
 * Lets Dagger create AccountApi on demand by passing the ServiceFactory from its provider into
 * AccountApiModule.provideAccountApi. Each get() call fetches the ServiceFactory from the provider
 * and calls the module again, so any reuse of the result depends on how the component scopes it.
 */
package com.ss.android.ugc.live.account.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.account.api.AccountApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountApiFactory implements Factory<AccountApi> {
  private final AccountModule.AccountApiModule module;

  private final Provider<ServiceFactory> provider;

  public AccountApiFactory(AccountModule.AccountApiModule module,
      Provider<ServiceFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApi(module, provider.get());
  }

  public static AccountApiFactory create(AccountModule.AccountApiModule module,
      Provider<ServiceFactory> provider) {
    return new AccountApiFactory(module, provider);
  }

  public static AccountApi provideAccountApi(AccountModule.AccountApiModule instance,
      ServiceFactory serviceFactory) {
    // A null result from the module raises a NullPointerException with this message rather than
    // reaching the class being injected.
    return Preconditions.checkNotNull(instance.provideAccountApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
