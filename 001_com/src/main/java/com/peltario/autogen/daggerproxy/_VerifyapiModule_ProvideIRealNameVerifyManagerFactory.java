/*
 * Provides RealNameVerifier values. Each get calls the held _VerifyapiModule's
 * provideIRealNameVerifyManager through the static helper and refuses a null result.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.verify.RealNameVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _VerifyapiModule_ProvideIRealNameVerifyManagerFactory implements Factory<RealNameVerifier> {
    private final _VerifyapiModule module;
    @Override
    public RealNameVerifier get() {
        // Nothing is cached, so repeated calls return whatever the module produces each time.
        return provideIRealNameVerifyManager(module);
    }

    public _VerifyapiModule_ProvideIRealNameVerifyManagerFactory(_VerifyapiModule module) {
        this.module = module;
    }

    public static _VerifyapiModule_ProvideIRealNameVerifyManagerFactory create(_VerifyapiModule module) {
        return new _VerifyapiModule_ProvideIRealNameVerifyManagerFactory(module);
    }

    public static RealNameVerifier provideIRealNameVerifyManager(_VerifyapiModule module) {
        // checkNotNull returns the value unchanged when it is non-null and otherwise throws
        // NullPointerException with the fixed message.
        return Preconditions.checkNotNull(
                module.provideIRealNameVerifyManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
