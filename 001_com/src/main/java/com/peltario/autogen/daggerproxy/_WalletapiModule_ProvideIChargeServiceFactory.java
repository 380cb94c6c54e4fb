/*
 * Provides IChargeService by forwarding get to provideIChargeService with the held
 * _WalletapiModule. The static helper calls the module and turns a null into a
 * NullPointerException.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.wallet.IChargeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _WalletapiModule_ProvideIChargeServiceFactory implements Factory<IChargeService> {
    private final _WalletapiModule module;
    @Override
    public IChargeService get() {
        // Each call goes back to the module, so no instance is kept here.
        return provideIChargeService(module);
    }

    public _WalletapiModule_ProvideIChargeServiceFactory(_WalletapiModule module) {
        this.module = module;
    }

    public static _WalletapiModule_ProvideIChargeServiceFactory create(_WalletapiModule module) {
        return new _WalletapiModule_ProvideIChargeServiceFactory(module);
    }

    /**
     * Usable without a factory instance when only the module is at hand.
     */
    public static IChargeService provideIChargeService(_WalletapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIChargeService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
