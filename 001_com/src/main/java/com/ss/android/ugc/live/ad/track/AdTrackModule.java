/*
 * Dagger module that binds both ad tracking interfaces to implementations that do nothing, each
 * scoped with PerApplication so one instance is shared within that scope.
 */
package com.ss.android.ugc.live.ad.track;

import com.ss.android.ugc.core.commerce.ad.track.IAdTrackService;
import com.ss.android.ugc.core.commerce.ad.track.ViewTrackService;
import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class AdTrackModule {
    @Provides
    @PerApplication
    public static IAdTrackService provideIAdTrackService() {
        return new NoOpAdTrackService();
    }

    @Provides
    @PerApplication
    public static ViewTrackService provideIViewTrackService() {
        return new NoOpViewTrackService();
    }
}
