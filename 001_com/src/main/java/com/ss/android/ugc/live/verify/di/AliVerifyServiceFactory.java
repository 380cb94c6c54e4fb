/*
 * Supplies the AliVerifyService binding by delegating to VerifyModule.provideAliVerifyService.
 * Both get() and the static helper go through the same null check, so callers never receive null.
 */
package com.ss.android.ugc.live.verify.di;

import com.ss.android.ugc.core.verify.AliVerifyService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AliVerifyServiceFactory implements Factory<AliVerifyService> {
    private final VerifyModule module;

    public AliVerifyServiceFactory(VerifyModule module) {
        this.module = module;
    }

    @Override
    public AliVerifyService get() {
        return provideAliVerifyService(module);
    }

    public static AliVerifyServiceFactory create(VerifyModule module) {
        return new AliVerifyServiceFactory(module);
    }

    /**
     * Throws NullPointerException with the given message if the module method returns null. The
     * module is used as passed, and this method caches nothing.
     */
    public static AliVerifyService provideAliVerifyService(VerifyModule instance) {
        return Preconditions.checkNotNull(instance.provideAliVerifyService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
