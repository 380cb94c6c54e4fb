/*
 * Dagger members injector for FullScreenEmailInputFragment. create() wraps a provider of
 * ViewModelProvider.Factory, and each injectMembers() call asks that provider for a factory and
 * stores it in the fragment's viewModelFactory field.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailInputFragmentMembersInjector implements MembersInjector<FullScreenEmailInputFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public EmailInputFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FullScreenEmailInputFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new EmailInputFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FullScreenEmailInputFragment instance) {
        // get() runs again on every injection, so whether fragments share one factory depends on
        // how the provider is scoped.
        injectFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectFactory(FullScreenEmailInputFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
