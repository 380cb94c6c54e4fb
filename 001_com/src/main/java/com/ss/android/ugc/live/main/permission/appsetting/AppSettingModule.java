/*
 * Declares two application-scoped bindings: the API is built by ServiceFactory.create, and the
 * repository wraps that API in AppSettingRepositoryImpl.
 */
package com.ss.android.ugc.live.main.permission.appsetting;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class AppSettingModule {
    @PerApplication
    @Provides
    AppSettingRepository provideAppSettingRepository(AppSettingApi api) {
        return new AppSettingRepositoryImpl(api);
    }

    @PerApplication
    @Provides
    AppSettingApi provideAppSettingApi(ServiceFactory retrofit) {
        return retrofit.create(AppSettingApi.class);
    }
}
