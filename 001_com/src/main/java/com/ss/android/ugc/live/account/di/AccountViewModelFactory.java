/*
 * Lets Dagger build the AccountViewModel entry of the ViewModel map: it holds the module and one
 * provider for each dependency, and on each get() it resolves all four providers and hands the
 * results to AccountApiModule.provideAccountViewModel. The static create method builds the factory
 * from the same five parts, and the static provide method can be called with ready-made arguments.
 */
package com.ss.android.ugc.live.account.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.live.account.api.AccountApi;
import com.ss.android.ugc.live.account.api.AccountEnvApi;
import com.ss.android.ugc.live.account.api.AccountSpecialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountViewModelFactory implements Factory<ViewModel> {
  private final AccountModule.AccountApiModule module;

  private final Provider<AccountSpecialApi> accountSpecialApiProvider;

  private final Provider<AccountApi> accountApiProvider;

  private final Provider<AccountEnvApi> accountEnvApiProvider;

  private final Provider<ILogin> loginProvider;

  public AccountViewModelFactory(AccountModule.AccountApiModule module,
      Provider<AccountSpecialApi> accountSpecialApiProvider,
      Provider<AccountApi> accountApiProvider, Provider<AccountEnvApi> accountEnvApiProvider,
      Provider<ILogin> loginProvider) {
    this.module = module;
    this.accountSpecialApiProvider = accountSpecialApiProvider;
    this.accountApiProvider = accountApiProvider;
    this.accountEnvApiProvider = accountEnvApiProvider;
    this.loginProvider = loginProvider;
  }

  @Override
  public ViewModel get() {
    // The argument order matches the module method: special API, account API, environment API,
    // then login; each provider is queried on every call, so scoped dependencies come back shared
    // and unscoped ones are created again.
    return provideAccountViewModel(module, accountSpecialApiProvider.get(), accountApiProvider.get(), accountEnvApiProvider.get(), loginProvider.get());
  }

  public static AccountViewModelFactory create(AccountModule.AccountApiModule module,
      Provider<AccountSpecialApi> accountSpecialApiProvider,
      Provider<AccountApi> accountApiProvider, Provider<AccountEnvApi> accountEnvApiProvider,
      Provider<ILogin> loginProvider) {
    return new AccountViewModelFactory(module, accountSpecialApiProvider, accountApiProvider, accountEnvApiProvider, loginProvider);
  }

  public static ViewModel provideAccountViewModel(AccountModule.AccountApiModule instance,
      AccountSpecialApi accountSpecialApi, AccountApi accountApi, AccountEnvApi accountEnvApi,
      ILogin login) {
    // checkNotNull enforces the non-nullable contract: a null ViewModel becomes a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.provideAccountViewModel(accountSpecialApi, accountApi, accountEnvApi, login), "Cannot return null from a non-@Nullable @Provides method");
  }
}
