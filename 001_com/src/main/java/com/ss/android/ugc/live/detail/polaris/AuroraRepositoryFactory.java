/*
 * Dagger factory for AuroraRepository. Each get() call takes an AuroraApi from its provider, which
 * can be an AuroraApiFactory, and passes it to AuroraModule.provideAuroraRepository. A null result
 * is rejected.
 */
package com.ss.android.ugc.live.detail.polaris;

import com.ss.android.ugc.core.aurora.AuroraRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuroraRepositoryFactory implements Factory<AuroraRepository> {
    private final AuroraModule auroraModule;
    private final Provider<AuroraApi> auroraApiProvider;

    public AuroraRepositoryFactory(AuroraModule auroraModule, Provider<AuroraApi> auroraApiProvider) {
        this.auroraModule = auroraModule;
        this.auroraApiProvider = auroraApiProvider;
    }

    @Override
    public AuroraRepository get() {
        // The provider is resolved again on each call, so the AuroraApi passed to the module can
        // differ between calls.
        return provideAuroraRepository(auroraModule, auroraApiProvider.get());
    }

    public static AuroraRepositoryFactory create(AuroraModule auroraModule, Provider<AuroraApi> auroraApiProvider) {
        return new AuroraRepositoryFactory(auroraModule, auroraApiProvider);
    }

    public static AuroraRepository provideAuroraRepository(AuroraModule auroraModule, AuroraApi auroraApi) {
        // If the module returns null, this throws with the message rather than returning null.
        return Preconditions.checkNotNull(auroraModule.provideAuroraRepository(auroraApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
