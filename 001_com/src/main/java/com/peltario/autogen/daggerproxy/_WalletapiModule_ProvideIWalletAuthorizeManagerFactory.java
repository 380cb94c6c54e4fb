/*
 * Provides IWalletAuthorizeManager. get hands the stored _WalletapiModule to
 * provideIWalletAuthorizeManager, which calls the module's provider and checks that the result is
 * not null.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.wallet.IWalletAuthorizeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _WalletapiModule_ProvideIWalletAuthorizeManagerFactory implements Factory<IWalletAuthorizeManager> {
    /**
     * Final and never reassigned, so every get on this factory uses the same module.
     */
    private final _WalletapiModule module;
    @Override
    public IWalletAuthorizeManager get() {
        return provideIWalletAuthorizeManager(module);
    }

    public _WalletapiModule_ProvideIWalletAuthorizeManagerFactory(_WalletapiModule module) {
        this.module = module;
    }

    public static _WalletapiModule_ProvideIWalletAuthorizeManagerFactory create(_WalletapiModule module) {
        return new _WalletapiModule_ProvideIWalletAuthorizeManagerFactory(module);
    }

    public static IWalletAuthorizeManager provideIWalletAuthorizeManager(_WalletapiModule module) {
        // On null the call throws NullPointerException carrying the fixed message; otherwise the
        // module's value is returned unchanged.
        return Preconditions.checkNotNull(
                module.provideIWalletAuthorizeManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
