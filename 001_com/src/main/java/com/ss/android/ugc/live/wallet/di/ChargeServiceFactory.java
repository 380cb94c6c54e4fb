/*
 * Supplies IChargeService from WalletModule.provideChargeService, with get() and the static
 * provider sharing the same null check.
 */
package com.ss.android.ugc.live.wallet.di;

import com.ss.android.ugc.core.depend.wallet.IChargeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChargeServiceFactory implements Factory<IChargeService> {
    private final WalletModule module;

    public ChargeServiceFactory(WalletModule module) {
        this.module = module;
    }

    @Override
    public IChargeService get() {
        return provideChargeService(module);
    }

    public static ChargeServiceFactory create(WalletModule module) {
        return new ChargeServiceFactory(module);
    }

    /**
     * The module method is unscoped and returns a new anonymous IChargeService on each call, so
     * every get() yields a separate charge service with its own presenter and adapter state.
     */
    public static IChargeService provideChargeService(WalletModule inStance) {
        return Preconditions.checkNotNull(inStance.provideChargeService(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
