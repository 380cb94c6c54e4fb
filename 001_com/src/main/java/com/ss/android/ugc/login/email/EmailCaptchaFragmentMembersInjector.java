/*
 * Dagger members injector that sets the view-model factory fields of
 * FullScreenEmailCaptchaFragment from one provider; create() builds it and injectMembers() does
 * the assignment.
 */
package com.ss.android.ugc.login.email;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailCaptchaFragmentMembersInjector implements MembersInjector<FullScreenEmailCaptchaFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public EmailCaptchaFragmentMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<FullScreenEmailCaptchaFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new EmailCaptchaFragmentMembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(FullScreenEmailCaptchaFragment instance) {
        // The base-class injector runs first, then this class's own field. Each get() is a
        // separate call, so the two fields hold whatever the provider returns on each call.
        FullScreenEmailBaseCaptchaFragment_MembersInjector.injectFactory(instance, this.viewModelFactoryProvider.get());
        injectFactory(instance, this.viewModelFactoryProvider.get());
    }

    public static void injectFactory(FullScreenEmailCaptchaFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory5 = factory;
    }
}
