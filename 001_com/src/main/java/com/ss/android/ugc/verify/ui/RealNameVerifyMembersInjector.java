/*
 * Fills RealNameVerifyActivity's verifyManager and walletAuthorizeManager from Dagger providers.
 * The constructor and create only keep the providers. injectMembers takes one value from each
 * provider, verifier first, and hands it to a static setter that assigns the package-visible field
 * directly.
 */
package com.ss.android.ugc.verify.ui;

import com.ss.android.ugc.core.verify.RealNameVerifier;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RealNameVerifyMembersInjector implements MembersInjector<RealNameVerifyActivity> {
    private final Provider<RealNameVerifier> verifyProvider;
    private final Provider<IWalletAuthorizeManager> authorizeManagerProvider;

    public RealNameVerifyMembersInjector(Provider<RealNameVerifier> verifyProvider, Provider<IWalletAuthorizeManager> authorizeManagerProvider) {
        this.verifyProvider = verifyProvider;
        this.authorizeManagerProvider = authorizeManagerProvider;
    }

    public static MembersInjector<RealNameVerifyActivity> create(Provider<RealNameVerifier> verifyProvider, Provider<IWalletAuthorizeManager> authorizeManagerProvider) {
        return new RealNameVerifyMembersInjector(verifyProvider, authorizeManagerProvider);
    }

    @Override
    public void injectMembers(RealNameVerifyActivity instance) {
        // Both fields are set on every call, so a second injection replaces the objects set
        // earlier.
        injectMRealNameVerify(instance, this.verifyProvider.get());
        injectMAuthorizeManager(instance, this.authorizeManagerProvider.get());
    }

    /**
     * This setter can be used alone to set one field without reading either provider.
     */
    public static void injectMAuthorizeManager(RealNameVerifyActivity instance, IWalletAuthorizeManager walletAuthorizeManager) {
        instance.walletAuthorizeManager = walletAuthorizeManager;
    }

    public static void injectMRealNameVerify(RealNameVerifyActivity instance, RealNameVerifier VEVerifyImpl) {
        instance.verifyManager = VEVerifyImpl;
    }
}
