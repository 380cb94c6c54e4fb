/*
 * Dagger module that binds IMiniApp to a newly built MiniAppImpl, scoped @PerApplication so one
 * instance serves the application component.
 */
package com.ss.android.ugc.live.miniapp;

import com.ss.android.ugc.core.depend.miniapp.IMiniApp;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.miniapp2.MiniAppImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class MiniAppModule {
    @PerApplication
    @Provides
    public IMiniApp provideMiniApp() {
        return new MiniAppImpl();
    }
}
