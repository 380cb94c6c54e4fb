/*
 * Dagger module that binds MinorStatusManager to a MinorControlManager created from the user
 * center and a Lazy ActivityMonitor.
 */
package com.ss.android.ugc.live.minor.control;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.minor.MinorStatusManager;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class MinorControlModule {

    /**
     * The PerApplication scope lets a component that carries it keep one manager instead of
     * calling this method on each request.
     */
    @PerApplication
    @Provides
    public MinorStatusManager provideMinorControlService(IUserCenter userCenter, Lazy<ActivityMonitor> activityMonitor) {
        return new MinorControlManager(userCenter, activityMonitor);
    }
}
