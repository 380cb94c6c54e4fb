/*
 * Dagger members injector for FullScreenEmailPasswordFragment. create() wraps a provider of
 * ViewModelProvider.Factory, and each injectMembers() call asks that provider for a factory and
 * stores it in the fragment's viewModelFactory field.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailPasswordFragmentMembersInjector implements MembersInjector<FullScreenEmailPasswordFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public EmailPasswordFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FullScreenEmailPasswordFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new EmailPasswordFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FullScreenEmailPasswordFragment instance) {
        // get() runs again on every injection, so whether fragments share one factory instance
        // depends on how the provider is scoped.
        injectFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectFactory(FullScreenEmailPasswordFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
