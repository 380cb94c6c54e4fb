/*
 * Declares application-scoped Dagger bindings for splash. The migration checker is backed by
 * SkipCheckImpl and the splash service by SplashStatusImpl, and each method constructs a new
 * instance.
 */
package com.ss.android.ugc.live.splash;

import com.ss.android.ugc.core.splash.SplashService;
import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {
    @PerApplication
    @Provides
    SplashMigrationChecker provideSkipCheck() {
        return new SkipCheckImpl();
    }


    @PerApplication
    @Provides
    SplashService provideSplashEventManager(){
        return new SplashStatusImpl();
    }

}
