/*
 * Dagger module for the short-url stack: ShortUrlApi is created by the ServiceFactory and wrapped
 * by ShortUrlServiceImpl to serve as ShortUrlService. Both bindings are PerApplication, so a
 * component reuses one of each within that scope.
 */
package com.ss.android.ugc.live.shorturl;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.live.shorturl.api.ShortUrlApi;

import dagger.Module;
import dagger.Provides;

@Module
public class ShortUrlModule {
    public ShortUrlModule() {
    }

    @PerApplication
    @Provides
    ShortUrlService createShortUrlService(ShortUrlApi shortUrlApi) {
        return new ShortUrlServiceImpl(shortUrlApi);
    }

    @PerApplication
    @Provides
    ShortUrlApi createShortUrlApi(ServiceFactory retrofit) {
        return retrofit.create(ShortUrlApi.class);
    }
}
