/*
 * Dagger MembersInjector that sets BankWithdrawFragment.begPraiseDialogManager from a Provider.
 * injectMembers asks the provider for a value on every call, so the provider's scope decides
 * whether fragments share one manager. The static inject method writes the package-visible field
 * directly and needs no injector instance; create only wraps the constructor.
 */
package com.ss.android.ugc.live.wallet.ui;

import com.ss.android.ugc.core.praise.BegPraiseDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankWithdrawFragmentMembersInjector implements MembersInjector<BankWithdrawFragment> {
    private final Provider<BegPraiseDialogManager> begPraiseManagerProvider;

    @Override
    public void injectMembers(BankWithdrawFragment instance) {
        injectMBegPraiseDialogManager(instance, this.begPraiseManagerProvider.get());
    }

    public static void injectMBegPraiseDialogManager(BankWithdrawFragment fragment, BegPraiseDialogManager begPraiseManager) {
        fragment.begPraiseDialogManager = begPraiseManager;
    }

    public BankWithdrawFragmentMembersInjector(Provider<BegPraiseDialogManager> begPraiseManagerProvider) {
        this.begPraiseManagerProvider = begPraiseManagerProvider;
    }

    public static MembersInjector<BankWithdrawFragment> create(Provider<BegPraiseDialogManager> begPraiseManagerProvider) {
        return new BankWithdrawFragmentMembersInjector(begPraiseManagerProvider);
    }
}
