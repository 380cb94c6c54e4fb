/*
 * Dagger members injector that fills OneStepBindGuideDialog's two @Inject fields from providers.
 * injectMembers takes one value from each provider, and the static inject methods write each field
 * directly, so those fields cannot be private. create and the constructor only store the two
 * providers.
 */
package com.ss.android.ugc.livemobile.ui;

import com.ss.android.ugc.core.depend.login.IMobileOAuth;
import com.ss.android.ugc.livemobile.present.OneStepBindViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneStepBindGuideDialog_MembersInjector implements MembersInjector<OneStepBindGuideDialog> {
    private final Provider<OneStepBindViewModelFactory> viewModelFactoryProvider;
    private final Provider<IMobileOAuth> mobileOAuthProvider;

    /**
     * Each call asks both providers again, so whether the dialogs share instances depends on how
     * each provider is scoped.
     */
    @Override public void injectMembers(OneStepBindGuideDialog instance) {
        injectFactory(instance, this.viewModelFactoryProvider.get());
        injectMobileOAuth(instance, this.mobileOAuthProvider.get());
    }


    public static void injectFactory(OneStepBindGuideDialog instance, OneStepBindViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }

    public static void injectMobileOAuth(OneStepBindGuideDialog instance, IMobileOAuth mobileOAuth) {
        instance.mobileOAuth = mobileOAuth;
    }

    public OneStepBindGuideDialog_MembersInjector(
        Provider<OneStepBindViewModelFactory> viewModelFactoryProvider,
        Provider<IMobileOAuth> mobileOAuthProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.mobileOAuthProvider = mobileOAuthProvider;
    }

    public static MembersInjector<OneStepBindGuideDialog> create(
        Provider<OneStepBindViewModelFactory> viewModelFactoryProvider,
        Provider<IMobileOAuth> mobileOAuthProvider) {
        return new OneStepBindGuideDialog_MembersInjector(viewModelFactoryProvider, mobileOAuthProvider);
    }

}
