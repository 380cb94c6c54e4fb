/*
 * Dagger members injector that sets WithdrawFragment's praise dialog manager from a provider
 * whenever injectMembers is called.
 */
package com.ss.android.ugc.live.wallet.ui;

import com.ss.android.ugc.core.praise.BegPraiseDialogManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawFragment_MembersInjector implements MembersInjector<WithdrawFragment> {
    /**
     * Static factory that only wraps the constructor.
     */
    public static MembersInjector<WithdrawFragment> create(Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider) {
        return new WithdrawFragment_MembersInjector(begPraiseDialogManagerProvider);
    }

    private final Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider;

    public WithdrawFragment_MembersInjector(Provider<BegPraiseDialogManager> begPraiseDialogManagerProvider) {
        this.begPraiseDialogManagerProvider = begPraiseDialogManagerProvider;
    }

    @Override
    public void injectMembers(WithdrawFragment instance) {
        // Pulls a value from the provider on every call, so injecting twice calls get() twice.
        injectMBegPraiseDialogManager(instance, begPraiseDialogManagerProvider.get());
    }

    /**
     * The value goes into the field praiseDialogManager, whose name differs from the method's.
     */
    public static void injectMBegPraiseDialogManager(WithdrawFragment instance, BegPraiseDialogManager begPraiseDialogManager) {
        instance.praiseDialogManager = begPraiseDialogManager;
    }
}
