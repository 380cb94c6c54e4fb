/*
 * Dagger members injector for VisitorLoginFragment that sets only its view-model factory field,
 * taking a fresh value from the provider on each injectMembers call.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LoginFactoryInjector implements MembersInjector<VisitorLoginFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public LoginFactoryInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<VisitorLoginFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new LoginFactoryInjector(factoryProvider);
    }

    @Override
    public void injectMembers(VisitorLoginFragment instance) {
        injectFactory(instance, factoryProvider.get());
    }

    /**
     * Static, so callers can set the field without an injector instance; the value is assigned as
     * given, null included.
     */
    public static void injectFactory(VisitorLoginFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
