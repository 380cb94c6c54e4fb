/*
 * Supplies BegPraiseDialogManager for injection. get passes the stored _WalletapiModule to
 * provideBegPraiseDialogManager, which asks the module and throws NullPointerException on a null
 * result.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.praise.BegPraiseDialogManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _WalletapiModule_ProvideBegPraiseDialogManagerFactory implements Factory<BegPraiseDialogManager> {
    /**
     * Final, set in the constructor, and reused by every get call.
     */
    private final _WalletapiModule module;
    @Override
    public BegPraiseDialogManager get() {
        return provideBegPraiseDialogManager(module);
    }

    public _WalletapiModule_ProvideBegPraiseDialogManagerFactory(_WalletapiModule module) {
        this.module = module;
    }

    /**
     * Same as the public constructor, and each call wraps the module in a new factory.
     */
    public static _WalletapiModule_ProvideBegPraiseDialogManagerFactory create(_WalletapiModule module) {
        return new _WalletapiModule_ProvideBegPraiseDialogManagerFactory(module);
    }

    public static BegPraiseDialogManager provideBegPraiseDialogManager(_WalletapiModule module) {
        return Preconditions.checkNotNull(
                module.provideBegPraiseDialogManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
