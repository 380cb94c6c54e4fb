/*
 * Dagger factory for ShortUrlService, one step above ShortUrlApiFactory. Each get pulls a
 * ShortUrlApi from its provider and hands it to ShortUrlModule.createShortUrlService, which wraps
 * it in ShortUrlServiceImpl.
 */
package com.ss.android.ugc.live.shorturl;

import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.shorturl.api.ShortUrlApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortUrlServiceFactory implements Factory<ShortUrlService> {
    private final ShortUrlModule module;
    private final Provider<ShortUrlApi> shortUrlApiProvider;

    @Override
    public ShortUrlService get() {
        return provideShortUrlService(this.module, this.shortUrlApiProvider.get());
    }

    public ShortUrlServiceFactory(ShortUrlModule module, Provider<ShortUrlApi> shortUrlApiProvider) {
        this.module = module;
        this.shortUrlApiProvider = shortUrlApiProvider;
    }

    public static ShortUrlServiceFactory create(ShortUrlModule module, Provider<ShortUrlApi> shortUrlApiProvider) {
        return new ShortUrlServiceFactory(module, shortUrlApiProvider);
    }

    /**
     * Static, so a component can call it without a factory instance; a null from the module throws
     * instead of being injected.
     */
    public static ShortUrlService provideShortUrlService(ShortUrlModule instance, ShortUrlApi shortUrlApi) {
        return Preconditions.checkNotNull(instance.createShortUrlService(shortUrlApi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
