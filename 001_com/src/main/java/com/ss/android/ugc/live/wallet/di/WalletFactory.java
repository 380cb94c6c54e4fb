/*
 * Builds IWallet from WalletModule and a CJPayService. get() first obtains a CJPayService from the
 * held provider, then passes it to the static provider, which calls the module and rejects null.
 * The wallet therefore depends on the payment service being resolvable.
 */
package com.ss.android.ugc.live.wallet.di;

import com.ss.android.ugc.core.depend.wallet.IWallet;
import com.ss.android.ugc.live.wallet.pay.cjpay.CJPayService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WalletFactory implements Factory<IWallet> {
    private final WalletModule module;
    /**
     * Resolved on every get() call rather than at construction, so the CJPayService is fetched
     * lazily.
     */
    private final Provider<CJPayService> cjPayServiceProvider;

    public WalletFactory(WalletModule module, Provider<CJPayService> cjPayServiceProvider) {
        this.module = module;
        this.cjPayServiceProvider = cjPayServiceProvider;
    }

    @Override
    public IWallet get() {
        return provideWallet(module, cjPayServiceProvider.get());
    }

    public static WalletFactory create(WalletModule module, Provider<CJPayService> cjPayServiceProvider) {
        return new WalletFactory(module, cjPayServiceProvider);
    }

    /**
     * Usable without a provider when the caller already holds a CJPayService.
     */
    public static IWallet provideWallet(WalletModule inStance, CJPayService cjPayService) {
        return Preconditions.checkNotNull(inStance.provideWallet(cjPayService), "Cannot return null from a non-@Nullable @Provides method");
    }


}
