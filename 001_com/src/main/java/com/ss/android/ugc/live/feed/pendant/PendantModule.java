/*
 * Dagger module supplying PendantService in the application scope, built as a PendantServiceImpl.
 */
package com.ss.android.ugc.live.feed.pendant;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.minor.MinorStatusManager;
import com.ss.android.ugc.core.setting.ISettingService;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class PendantModule {
    @PerApplication
    @Provides
    public static PendantService provideIPendantService(MinorStatusManager minorStatusManager, Lazy<ISettingService> settingServiceLazy) {
        // Passing Lazy defers obtaining ISettingService until the service first calls get on it.
        return new PendantServiceImpl(minorStatusManager, settingServiceLazy);
    }
}
