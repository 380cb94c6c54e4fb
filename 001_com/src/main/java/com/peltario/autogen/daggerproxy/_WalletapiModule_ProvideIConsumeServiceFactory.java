/*
 * Supplies IConsumeService on demand. get delegates to the static provideIConsumeService with the
 * _WalletapiModule passed at construction, and a null from the module fails with
 * NullPointerException rather than being injected.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.wallet.IConsumeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _WalletapiModule_ProvideIConsumeServiceFactory implements Factory<IConsumeService> {
    private final _WalletapiModule module;
    @Override
    public IConsumeService get() {
        return provideIConsumeService(module);
    }

    public _WalletapiModule_ProvideIConsumeServiceFactory(_WalletapiModule module) {
        this.module = module;
    }

    /**
     * Static alternative to the constructor that builds a new factory on every call.
     */
    public static _WalletapiModule_ProvideIConsumeServiceFactory create(_WalletapiModule module) {
        return new _WalletapiModule_ProvideIConsumeServiceFactory(module);
    }

    public static IConsumeService provideIConsumeService(_WalletapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIConsumeService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
