/*
 * Dagger module that binds GuideViewTracker to a new GuideViewManager under the @PerFragment
 * scope.
 */
package com.ss.android.ugc.live.detail.slide;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.detail.guide2.GuideViewManager;
import com.ss.android.ugc.live.detail.guide2.GuideViewTracker;

import dagger.Module;
import dagger.Provides;

@Module
public class GuideServiceModule {
    @PerFragment
    @Provides
    GuideViewTracker provideGuidePriService() {
        // Each call builds a new instance; whether it is reused depends on the scoped component
        // that installs this module.
        return new GuideViewManager();
    }
}
