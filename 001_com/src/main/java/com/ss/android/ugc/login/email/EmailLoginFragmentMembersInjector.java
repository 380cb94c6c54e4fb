/*
 * Dagger members injector for FullScreenEmailLoginFragment. create() wraps a provider of
 * ViewModelProvider.Factory, and each injectMembers() call asks that provider for a factory and
 * stores it in the fragment's viewModelFactory field.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailLoginFragmentMembersInjector implements MembersInjector<FullScreenEmailLoginFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public EmailLoginFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FullScreenEmailLoginFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new EmailLoginFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FullScreenEmailLoginFragment instance) {
        // get() runs again on every injection, so whether fragments share one factory depends on
        // how the provider is scoped.
        injectFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectFactory(FullScreenEmailLoginFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
