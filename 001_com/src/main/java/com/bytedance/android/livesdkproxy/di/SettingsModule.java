/*
 * Dagger module that supplies the live settings objects. It provides the LiveSettingApi created by
 * the app's ServiceFactory, and a LiveSettingManager built on that API and exposed as a
 * SettingCallback. Both are scoped @PerApplication, so the graph keeps a single instance of each
 * per application component.
 */
package com.bytedance.android.livesdkproxy.di;

import com.bytedance.android.livesdkproxy.settings.LiveSettingApi;
import com.bytedance.android.livesdkproxy.settings.LiveSettingManager;
import com.bytedance.android.livesdkproxy.settings.SettingCallback;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {
    @PerApplication
    @Provides
    LiveSettingApi provideSettingApi(ServiceFactory serviceFactory) {
        return serviceFactory.create(LiveSettingApi.class);
    }


    @PerApplication
    @Provides
    SettingCallback provideLiveSettings(LiveSettingApi api) {
        // The manager receives the same scoped API instance that provideSettingApi returns.
        return new LiveSettingManager(api);
    }

}
