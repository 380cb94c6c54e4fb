/*
 * Provides the RealNameVerifier binding from RealNameVerifyModule. get() forwards the held module
 * to the static provider, which calls the module method and rejects a null result.
 */
package com.ss.android.ugc.live.verify.di;

import com.ss.android.ugc.core.verify.RealNameVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealNameVerifyManagerFactory implements Factory<RealNameVerifier> {
    private final RealNameVerifyModule module;

    public RealNameVerifyManagerFactory(RealNameVerifyModule module) {
        this.module = module;
    }

    @Override
    public RealNameVerifier get() {
        return provideRealNameVerifyManager(module);
    }

    public static RealNameVerifyManagerFactory create(RealNameVerifyModule module){
        return new RealNameVerifyManagerFactory(module);
    }

    /**
     * Each call asks the module again, so a fresh RealNameVerifyServiceImpl is built per call
     * unless the caller keeps the result.
     */
    public static RealNameVerifier provideRealNameVerifyManager(RealNameVerifyModule inStance){
        return Preconditions.checkNotNull(inStance.provideRealNameVerifyManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
