/*
 * Dagger bindings for the account-status feature: the API comes from ServiceFactory, and the
 * repository, scoped per activity, wraps a lazily obtained API.
 */
package com.ss.android.ugc.live.main.accountstatus;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class AccountStatusModule {
    @Provides
    @PerActivity
    public  static AccountStatusRepository provideAccountStatusRepository(final Lazy<AccountStatusApi> api){
        // The Lazy delays building the API until the repository first reads it.
        return new AccountStatusRepositoryImpl(api);
    }

    @Provides
    public static AccountStatusApi provideAccountStatusApi(ServiceFactory factory) {
        return factory.create(AccountStatusApi.class);
    }
}
