/*
 * Supplies CJPayService from WalletModule. get() calls the static provider, which invokes the
 * module and rejects a null result with NullPointerException.
 */
package com.ss.android.ugc.live.wallet.di;

import com.ss.android.ugc.live.wallet.pay.cjpay.CJPayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CJPayServiceFactory implements Factory<CJPayService> {
    private final WalletModule module;

    public CJPayServiceFactory(WalletModule module) {
        this.module = module;
    }

    @Override
    public CJPayService get() {
        return provideCJPayService(module);
    }

    public static CJPayServiceFactory create(WalletModule module) {
        return new CJPayServiceFactory(module);
    }

    /**
     * The result is the kind of CJPayService that WalletModule.provideWallet takes as its
     * argument.
     */
    public static CJPayService provideCJPayService(WalletModule inStance) {
        return Preconditions.checkNotNull(inStance.provideCJPayService(), "Cannot return null from a non-@Nullable @Provides method");
    }


}
