/*
 * Declares how the account screens obtain their three network API interfaces and the
 * AccountViewModel; the nested AccountApiModule is installed by both account subcomponents, and
 * each of its methods is wrapped by one of the matching factory classes.
 */
package com.ss.android.ugc.live.account.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.live.account.api.AccountApi;
import com.ss.android.ugc.live.account.api.AccountEnvApi;
import com.ss.android.ugc.live.account.api.AccountSpecialApi;
import com.ss.android.ugc.live.account.vm.AccountViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public abstract class AccountModule {
    @Module
    public static class AccountApiModule {

        /**
         * Bound into a ViewModel map under the AccountViewModel class key, so a map-driven
         * ViewModel factory can create it; ILogin is not provided in this module, so the enclosing
         * graph must supply it.
         */
        @ViewModelKey(AccountViewModel.class)
        @PerActivity
        @Provides
        @IntoMap
        ViewModel provideAccountViewModel(
                AccountSpecialApi accountSpecialApi,
                AccountApi accountApi,
                AccountEnvApi accountEnvApi,
                ILogin login) {
            return new AccountViewModel(accountSpecialApi, accountApi, accountEnvApi, login);
        }

        @PerActivity
        @Provides
        AccountEnvApi provideAccountEnvApi(ServiceProvider serviceProvider) {
            // Builds AccountEnvApi against its own fixed base address through ServiceProvider,
            // unlike AccountApi below, which goes through ServiceFactory without naming an
            // address.
            return serviceProvider.get("https://security.service.example").create(AccountEnvApi.class);
        }

        @PerActivity
        @Provides
        AccountApi provideAccountApi(ServiceFactory serviceFactory) {
            return serviceFactory.create(AccountApi.class);
        }

        @PerActivity
        @Provides
        AccountSpecialApi provideAccountSpecialApi(ServiceProvider serviceProvider) {
            return serviceProvider.get(AccountSpecialApi.BASE_URL).create(AccountSpecialApi.class);
        }

    }
}
