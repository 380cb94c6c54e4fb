package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.verify.IVerify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() asks the module again, so nothing is cached between injections.
 */
public final class _VerifyapiModule_ProvideIVerifyFactory implements Factory<IVerify> {
    private final _VerifyapiModule module;
    @Override
    public IVerify get() {
        return provideIVerify(module);
    }

    public _VerifyapiModule_ProvideIVerifyFactory(_VerifyapiModule module) {
        this.module = module;
    }

    public static _VerifyapiModule_ProvideIVerifyFactory create(_VerifyapiModule module) {
        return new _VerifyapiModule_ProvideIVerifyFactory(module);
    }

    /**
     * Throws NullPointerException when the module returns null for IVerify.
     */
    public static IVerify provideIVerify(_VerifyapiModule module) {
        return Preconditions.checkNotNull(
                module.provideIVerify(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
