/*
 * Supplies AccountStatusApi instances to Dagger by taking a ServiceFactory from its provider and
 * passing it to AccountStatusModule.provideAccountStatusApi. Nothing is cached, so every get()
 * asks the provider and the module again.
 */
package com.ss.android.ugc.live.main.accountstatus;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountStatusApiFactory implements Factory<AccountStatusApi> {
  private final Provider<ServiceFactory> apiProvider;

  public AccountStatusApiFactory(Provider<ServiceFactory> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountStatusApi get() {
    return provideAccountStatusApi(apiProvider.get());
  }

  public static AccountStatusApiFactory create(Provider<ServiceFactory> apiProvider) {
    return new AccountStatusApiFactory(apiProvider);
  }

  public static AccountStatusApi provideAccountStatusApi(ServiceFactory factory) {
    // A null result throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(AccountStatusModule.provideAccountStatusApi(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
