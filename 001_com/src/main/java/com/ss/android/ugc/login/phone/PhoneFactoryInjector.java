/*
 * Dagger members injector for AgeGateFragment; each injectMembers call asks the provider for one
 * factory and stores it in the fragment's factory field.
 */
package com.ss.android.ugc.login.phone;

import android.arch.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PhoneFactoryInjector implements MembersInjector<AgeGateFragment> {
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public PhoneFactoryInjector(Provider<ViewModelProvider.Factory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<AgeGateFragment> create(Provider<ViewModelProvider.Factory> factoryProvider) {
        return new PhoneFactoryInjector(factoryProvider);
    }

    @Override
    public void injectMembers(AgeGateFragment instance) {
        // Provider.get runs at injection time, not at construction, so the value reflects the
        // provider's state when the fragment is injected.
        injectFactory(instance, factoryProvider.get());
    }

    public static void injectFactory(AgeGateFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
