/*
 * Supplies AccountEnvApi to Dagger by handing the ServiceProvider from its provider to
 * AccountApiModule.provideAccountEnvApi, which builds the API against a fixed base address. The
 * static create and provide methods let other wiring build the factory or call the module directly
 * without holding an instance.
 */
package com.ss.android.ugc.live.account.di;

import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.live.account.api.AccountEnvApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountEnvApiFactory implements Factory<AccountEnvApi> {
  private final AccountModule.AccountApiModule module;

  private final Provider<ServiceProvider> provider;

  public AccountEnvApiFactory(AccountModule.AccountApiModule module,
      Provider<ServiceProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AccountEnvApi get() {
    return provideAccountEnvApi(module, provider.get());
  }

  public static AccountEnvApiFactory create(AccountModule.AccountApiModule module,
      Provider<ServiceProvider> provider) {
    return new AccountEnvApiFactory(module, provider);
  }

  public static AccountEnvApi provideAccountEnvApi(AccountModule.AccountApiModule instance,
      ServiceProvider serviceProvider) {
    // Preconditions.checkNotNull throws with the given message if the module returns null, so
    // get() never yields null.
    return Preconditions.checkNotNull(instance.provideAccountEnvApi(serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
