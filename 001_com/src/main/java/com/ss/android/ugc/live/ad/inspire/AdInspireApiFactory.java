/*
 * Dagger factory that builds the AdInspireApi binding from a ServiceFactory provider. It hands the
 * work to AdInspireModule and rejects a null result.
 */
package com.ss.android.ugc.live.ad.inspire;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdInspireApiFactory implements Factory<AdInspireApi> {
    private final Provider<ServiceFactory> factoryProvider;

    public AdInspireApiFactory(Provider<ServiceFactory> factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static AdInspireApiFactory create(Provider<ServiceFactory> factoryProvider) {
        return new AdInspireApiFactory(factoryProvider);
    }

    @Override
    public AdInspireApi get() {
        return provideAdInspireApi(factoryProvider.get());
    }

    public static AdInspireApi provideAdInspireApi(ServiceFactory factory) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(
                AdInspireModule.provideAdInspireApi(factory),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
