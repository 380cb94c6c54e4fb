/*
 * Binds the two ad tracker API interfaces to new implementation objects for Dagger, each scoped to
 * a single instance per application.
 */
package com.ss.android.ugc.live.adtracker.di;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.adtracker.C2SAdTrackerImpl;
import com.ss.android.ugc.live.adtracker.AdTrackerInitializerImpl;
import com.ss.android.ugc.live.adtrackerapi.AdTrackerInitializer;
import com.ss.android.ugc.live.adtrackerapi.C2SAdTracker;

import dagger.Module;
import dagger.Provides;

@Module
public class AdTrackerModule {
    @PerApplication
    @Provides
    public AdTrackerInitializer provideIAdTrackerInitService() {
        return new AdTrackerInitializerImpl();
    }

    @PerApplication
    @Provides
    public C2SAdTracker provideIC2STrackerService() {
        return new C2SAdTrackerImpl();
    }
}
