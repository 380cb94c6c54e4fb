/*
 * Dagger module for the terms feature, both bindings per activity: it creates TermsApi through
 * ServiceFactory and adds TermsViewModel to the ViewModel map under its class key.
 */
package com.ss.android.ugc.live.terms;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class TermsModule {
    @PerActivity
    @Provides
    public static TermsApi providerTermsApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(TermsApi.class);
    }

    @PerActivity
    @Provides
    @ViewModelKey(TermsViewModel.class)
    @IntoMap
    public static ViewModel provideTermsViewModel(Lazy<TermsApi> termsApi) {
        return new TermsViewModel(termsApi);
    }
}
