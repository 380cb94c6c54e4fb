/*
 * Supplies VerifyService for injection by forwarding get to the static provideIVerify with the
 * _VerifyapiModule fixed at construction.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.verify.VerifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _VerifyapiModule_ProvideIVerifyFactory implements Factory<VerifyService> {
    /**
     * Final and set only in the constructor, so a factory always delegates to the same module
     * instance.
     */
    private final _VerifyapiModule module;
    @Override
    public VerifyService get() {
        return provideIVerify(module);
    }

    public _VerifyapiModule_ProvideIVerifyFactory(_VerifyapiModule module) {
        this.module = module;
    }

    /**
     * Gives callers a static way to build the factory, and each call creates a new one.
     */
    public static _VerifyapiModule_ProvideIVerifyFactory create(_VerifyapiModule module) {
        return new _VerifyapiModule_ProvideIVerifyFactory(module);
    }

    /**
     * Throws NullPointerException when the module returns null for VerifyService.
     */
    public static VerifyService provideIVerify(_VerifyapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIVerify(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
