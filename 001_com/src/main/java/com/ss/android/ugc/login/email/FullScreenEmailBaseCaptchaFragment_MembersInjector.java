/*
 * Sets the view-model factory on a FullScreenEmailBaseCaptchaFragment for Dagger: create wraps a
 * provider, and each injectMembers call asks that provider for a factory and passes it to
 * injectFactory, which writes it straight into the fragment's field.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullScreenEmailBaseCaptchaFragment_MembersInjector implements MembersInjector<FullScreenEmailBaseCaptchaFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public FullScreenEmailBaseCaptchaFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(FullScreenEmailBaseCaptchaFragment instance) {
        // The provider is asked again on every call, so whether fragments share one factory
        // depends on how that provider is scoped.
        injectFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static MembersInjector<FullScreenEmailBaseCaptchaFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new FullScreenEmailBaseCaptchaFragment_MembersInjector(viewModelFactoryProvider);
    }

    public static void injectFactory(FullScreenEmailBaseCaptchaFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
