/*
 * Dagger members injector that sets PhoneVerifyFragment's realNameVerify field from a provider.
 * The static injectRealNameVerify writes the field directly, so that field cannot be private.
 */
package com.ss.android.ugc.livemobile.ui;

import com.ss.android.ugc.core.verify.RealNameVerifier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneVerifyFragment_MembersInjector implements MembersInjector<PhoneVerifyFragment> {
    private final Provider<RealNameVerifier> realNameVerifyProvider;

    public PhoneVerifyFragment_MembersInjector(Provider<RealNameVerifier> realNameVerifyProvider) {
        this.realNameVerifyProvider = realNameVerifyProvider;
    }

    public static MembersInjector<PhoneVerifyFragment> create(Provider<RealNameVerifier> realNameVerifyProvider) {
        return new PhoneVerifyFragment_MembersInjector(realNameVerifyProvider);
    }

    /**
     * Asks the provider for a value on each call, so whether instances are shared depends on the
     * provider's scope.
     */
    @Override public void injectMembers(PhoneVerifyFragment instance) {
        injectRealNameVerify(instance, realNameVerifyProvider.get());
    }


    public static void injectRealNameVerify(PhoneVerifyFragment instance, RealNameVerifier realNameVerify) {
        instance.realNameVerify = realNameVerify;
    }

}
