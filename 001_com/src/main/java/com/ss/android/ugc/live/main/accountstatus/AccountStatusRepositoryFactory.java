/*
 * Builds AccountStatusRepository for Dagger: get() wraps the API provider in DoubleCheck.lazy, so
 * the API is requested only on first use and then reused, and hands that Lazy to
 * AccountStatusModule.
 */
package com.ss.android.ugc.live.main.accountstatus;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountStatusRepositoryFactory implements Factory<AccountStatusRepository> {
  private final Provider<AccountStatusApi> apiProvider;

  public AccountStatusRepositoryFactory(Provider<AccountStatusApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountStatusRepository get() {
    // Each get() makes a new Lazy and so a new repository.
    return provideAccountStatusRepository(DoubleCheck.lazy(apiProvider));
  }

  public static AccountStatusRepositoryFactory create(Provider<AccountStatusApi> apiProvider) {
    return new AccountStatusRepositoryFactory(apiProvider);
  }

  public static AccountStatusRepository provideAccountStatusRepository(Lazy<AccountStatusApi> api) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(AccountStatusModule.provideAccountStatusRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
