/*
 * Supplies AccountSpecialApi to Dagger by forwarding the ServiceProvider from its provider to
 * AccountApiModule.provideAccountSpecialApi, which creates the API for the address held in
 * AccountSpecialApi.BASE_URL. Every get() asks the provider again and calls the module again,
 * returning whatever instance that produces.
 */
package com.ss.android.ugc.live.account.di;

import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.live.account.api.AccountSpecialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountSpecialApiFactory implements Factory<AccountSpecialApi> {
  private final AccountModule.AccountApiModule module;

  private final Provider<ServiceProvider> provider;

  public AccountSpecialApiFactory(AccountModule.AccountApiModule module,
      Provider<ServiceProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AccountSpecialApi get() {
    return provideAccountSpecialApi(module, provider.get());
  }

  public static AccountSpecialApiFactory create(AccountModule.AccountApiModule module,
      Provider<ServiceProvider> provider) {
    return new AccountSpecialApiFactory(module, provider);
  }

  public static AccountSpecialApi provideAccountSpecialApi(AccountModule.AccountApiModule instance,
      ServiceProvider serviceProvider) {
    // A null from the module is turned into a NullPointerException with this message, so callers
    // of get() never receive null.
    return Preconditions.checkNotNull(instance.provideAccountSpecialApi(serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
