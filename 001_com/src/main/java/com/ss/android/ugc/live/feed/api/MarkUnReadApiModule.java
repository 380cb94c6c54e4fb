/*
 * Dagger module that binds MarkUnReadApi, once per application scope, to the Retrofit service
 * interface created by ServiceFactory.
 */
package com.ss.android.ugc.live.feed.api;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.feed.markread.api.MarkUnReadApi;

import dagger.Module;
import dagger.Provides;

@Module
public class MarkUnReadApiModule {
    @PerApplication
    @Provides
    public MarkUnReadApi provideMarkUnReadApi(ServiceFactory retrofit) {
        return retrofit.create(MarkUnReadApi.class);
    }
}
