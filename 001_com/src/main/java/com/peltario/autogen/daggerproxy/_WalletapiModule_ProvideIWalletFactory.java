/*
 * Supplies IWallet by forwarding get to the static provideIWallet with the _WalletapiModule given
 * at construction.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.wallet.IWallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _WalletapiModule_ProvideIWalletFactory implements Factory<IWallet> {
    private final _WalletapiModule module;
    @Override
    public IWallet get() {
        // No caching happens here, so each call asks the module again and may get a different
        // instance.
        return provideIWallet(module);
    }

    public _WalletapiModule_ProvideIWalletFactory(_WalletapiModule module) {
        this.module = module;
    }

    public static _WalletapiModule_ProvideIWalletFactory create(_WalletapiModule module) {
        return new _WalletapiModule_ProvideIWalletFactory(module);
    }

    public static IWallet provideIWallet(_WalletapiModule module) {
        // A null from module.provideIWallet raises NullPointerException with the fixed message
        // instead of returning.
        return Preconditions.checkNotNull(
                module.provideIWallet(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
