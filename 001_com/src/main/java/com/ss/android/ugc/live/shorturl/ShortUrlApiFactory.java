/*
 * Dagger factory that supplies ShortUrlApi. Each get resolves a ServiceFactory from its provider
 * and passes it to ShortUrlModule.createShortUrlApi. A null result is rejected with a
 * NullPointerException carrying the shown message, so nothing null is ever injected.
 */
package com.ss.android.ugc.live.shorturl;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.shorturl.api.ShortUrlApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortUrlApiFactory implements Factory<ShortUrlApi> {
    private final ShortUrlModule module;
    private final Provider<ServiceFactory> retrofitProvider;

    @Override
    public ShortUrlApi get() {
        // No caching here: every call asks the provider again and runs the module method again.
        return provideShortUrlApi(this.module, this.retrofitProvider.get());
    }

    public ShortUrlApiFactory(ShortUrlModule module, Provider<ServiceFactory> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static ShortUrlApiFactory create(ShortUrlModule module, Provider<ServiceFactory> retrofitProvider) {
        return new ShortUrlApiFactory(module, retrofitProvider);
    }

    public static ShortUrlApi provideShortUrlApi(ShortUrlModule instance, ServiceFactory retrofit) {
        return Preconditions.checkNotNull(instance.createShortUrlApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
    }
}
