/*
 * Dagger module that gives each fragment scope a new ShotGuideServiceImpl as its ShotGuideService.
 */
package com.ss.android.ugc.live.main.f;

import com.ss.android.ugc.core.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class ShotGuideModule {
    public ShotGuideModule() {
    }

    @Provides
    @PerFragment
    public static ShotGuideService provideShotGuideService() {
        return new ShotGuideServiceImpl();
    }
}
