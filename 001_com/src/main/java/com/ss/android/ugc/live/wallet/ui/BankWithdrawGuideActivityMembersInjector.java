/*
 * Dagger MembersInjector for BankWithdrawGuideActivity that fills two package-visible fields,
 * mAuthorizeManager and wallet, from their providers. injectMembers takes a value from each
 * provider on every call, the authorize manager first and the wallet second. Each static inject
 * method writes exactly one field as given and can be called alone. create only wraps the
 * constructor, and the providers are kept for the injector's lifetime.
 */
package com.ss.android.ugc.live.wallet.ui;

import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankWithdrawGuideActivityMembersInjector implements MembersInjector<BankWithdrawGuideActivity> {
    private final Provider<IWalletAuthorizeManager> authorizeManagerProvider;
    private final Provider<IWallet> walletProvider;

    @Override
    public void injectMembers(BankWithdrawGuideActivity activity) {
        injectMAuthorizeManager(activity, this.authorizeManagerProvider.get());
        injectWallet(activity, this.walletProvider.get());
    }

    public static void injectMAuthorizeManager(BankWithdrawGuideActivity activity, IWalletAuthorizeManager authorizeManager) {
        activity.mAuthorizeManager = authorizeManager;
    }

    public static void injectWallet(BankWithdrawGuideActivity activity, IWallet wallet) {
        activity.wallet = wallet;
    }

    public BankWithdrawGuideActivityMembersInjector(Provider<IWalletAuthorizeManager> authorizeManagerProvider, Provider<IWallet> walletProvider) {
        this.authorizeManagerProvider = authorizeManagerProvider;
        this.walletProvider = walletProvider;
    }

    public static MembersInjector<BankWithdrawGuideActivity> create(Provider<IWalletAuthorizeManager> authorizeManagerProvider, Provider<IWallet> walletProvider) {
        return new BankWithdrawGuideActivityMembersInjector(authorizeManagerProvider, walletProvider);
    }
}
