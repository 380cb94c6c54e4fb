/*
 * Dagger members injector for WithdrawResultFragment. On each injectMembers it takes a
 * BegPraiseDialogManager from the stored provider and writes it into the fragment's field.
 */
package com.ss.android.ugc.live.wallet.ui;

import com.ss.android.ugc.core.praise.BegPraiseDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawResultFragment_MembersInjector
        implements MembersInjector<WithdrawResultFragment> {
    private final Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider;

    @Override
    public void injectMembers(WithdrawResultFragment instance) {
        // Calls get() on every injection; the provider's binding decides whether instances are
        // shared.
        injectMBegPraiseDialogManager(instance, begPraiseDialogManagerProvider.get());
    }

    /**
     * Static, so it needs no injector instance; it only assigns the field and does no null check.
     */
    public static void injectMBegPraiseDialogManager(WithdrawResultFragment instance,
            BegPraiseDialogManager begPraiseDialogManager) {
        instance.begPraiseDialogManager = begPraiseDialogManager;
    }

    public WithdrawResultFragment_MembersInjector(
            Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider) {
        this.begPraiseDialogManagerProvider = begPraiseDialogManagerProvider;
    }

    /**
     * Static factory equal to calling the constructor.
     */
    public static MembersInjector<WithdrawResultFragment> create(
            Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider) {
        return new WithdrawResultFragment_MembersInjector(begPraiseDialogManagerProvider);
    }
}
