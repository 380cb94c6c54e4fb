/*
 * Supplies the account-status ViewModel to the injection graph. get() takes an
 * AccountStatusRepository from its provider and passes it to
 * MainModule2.provideAccountStatusViewModel. The static provideAccountStatusViewModel does the
 * same with a repository already in hand. Both paths wrap the module call in
 * Preconditions.checkNotNull, so a null result fails at once with a NullPointerException carrying
 * the fixed message.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.main.accountstatus.AccountStatusRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountStatusViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  private final Provider<AccountStatusRepository> accountStatusProvider;

  public AccountStatusViewModelFactory(MainModule2 module, Provider<AccountStatusRepository> accountStatusProvider) {
    
    this.module = module;
    this.accountStatusProvider = accountStatusProvider;
  }

  @Override
  public ViewModel get() {
    // The repository is fetched when get() runs, not in the constructor, so building the factory
    // never touches the repository provider.
    return Preconditions.checkNotNull(
        module.provideAccountStatusViewModel(accountStatusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountStatusViewModelFactory create(MainModule2 module, Provider<AccountStatusRepository> accountStatusProvider) {
    return new AccountStatusViewModelFactory(module, accountStatusProvider);
  }

  public static ViewModel provideAccountStatusViewModel(MainModule2 module, AccountStatusRepository accountStatus) {
    return Preconditions.checkNotNull(
        module.provideAccountStatusViewModel(accountStatus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
