/*
 * Hands the PreloadCache stored in AppModule to the Dagger graph. Both get() and the static proxy
 * go through provideBloodlustService, which reads the module and rejects null. create builds a
 * factory around the module.
 */
package com.ss.android.ugc.live.app.injection;

import com.ss.android.ugc.live.app.initialization.PreloadCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BloodlustServiceFactory implements Factory<PreloadCache> {
    private final AppModule module;

    public BloodlustServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PreloadCache get() {
        return provideBloodlustService(module);
    }

    public static BloodlustServiceFactory create(AppModule module) {
        return new BloodlustServiceFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideBloodlustService()}.
     */
    public static PreloadCache provideBloodlustService(AppModule instance) {
        // checkNotNull throws NullPointerException with this message when AppModule was built with
        // a null PreloadCache, so the error shows at first injection.
        return Preconditions.checkNotNull(
                instance.provideBloodlustService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
