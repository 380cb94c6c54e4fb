/*
 * Hands the BootService stored in AppModule to the Dagger graph. Both get() and the static proxy
 * go through provideBootService, which reads the module and rejects a null result.
 */
package com.ss.android.ugc.live.app.injection;

import com.ss.android.ugc.core.depend.launch.BootService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootServiceFactory implements Factory<BootService> {
    private final AppModule module;

    public BootServiceFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public BootService get() {
        return provideBootService(module);
    }

    public static BootServiceFactory create(AppModule module) {
        return new BootServiceFactory(module);
    }

    /**
     * Proxies {@link AppModule#provideBootService()}.
     */
    public static BootService provideBootService(AppModule instance) {
        // checkNotNull throws NullPointerException with this message if AppModule was constructed
        // with a null BootService.
        return Preconditions.checkNotNull(
                instance.provideBootService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
