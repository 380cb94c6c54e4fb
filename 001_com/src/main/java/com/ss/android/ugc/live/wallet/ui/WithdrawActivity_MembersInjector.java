/*
 * Dagger members injector that fills WithdrawActivity's mobileManager field from a provider each
 * time injectMembers runs.
 */
package com.ss.android.ugc.live.wallet.ui;

import com.ss.android.ugc.core.depend.mobile.IMobileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawActivity_MembersInjector implements MembersInjector<WithdrawActivity> {
    /**
     * Static factory, equivalent to calling the constructor with the same provider.
     */
    public static MembersInjector<WithdrawActivity> create(Provider<IMobileManager> mobileManagerProvider) {
        return new WithdrawActivity_MembersInjector(mobileManagerProvider);
    }

    private final Provider<IMobileManager> mobileManagerProvider;

    public WithdrawActivity_MembersInjector(Provider<IMobileManager> mobileManagerProvider) {
        this.mobileManagerProvider = mobileManagerProvider;
    }

    @Override
    public void injectMembers(WithdrawActivity instance) {
        // A fresh get() is made per call; if the provider throws, the field is left unset.
        injectMobileManager(instance, mobileManagerProvider.get());
    }

    public static void injectMobileManager(WithdrawActivity instance, IMobileManager mobileManager) {
        instance.mobileManager = mobileManager;
    }
}
