/*
 * Hands the PrivacyAbsoluteService stored in AppModule to the Dagger graph. Both get() and the
 * static proxy go through providePrivacyAbsoluteController, which reads the module and rejects a
 * null result.
 */
package com.ss.android.ugc.live.app.injection;

import com.ss.android.ugc.core.depend.launch.PrivacyAbsoluteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrivacyServiceFactory implements Factory<PrivacyAbsoluteService> {
    private final AppModule module;

    public PrivacyServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public PrivacyAbsoluteService get() {
        return providePrivacyAbsoluteController(module);
    }

    public static PrivacyServiceFactory create(AppModule module) {
        return new PrivacyServiceFactory(module);
    }

    /**
     * Proxies {@link AppModule#providePrivacyAbsoluteController()}.
     */
    public static PrivacyAbsoluteService providePrivacyAbsoluteController(AppModule instance) {
        // checkNotNull throws NullPointerException with this message when AppModule was
        // constructed with a null privacy service, so the error appears at first injection.
        return Preconditions.checkNotNull(
                instance.providePrivacyAbsoluteController(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
