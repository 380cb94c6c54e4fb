/*
 * Dagger module that binds LaunchHook to LaunchHookImpl and ILaunchMonitor to LaunchMonitorImpl,
 * both marked @PerApplication. ActivityMonitor and AppVersionProvider arrive as Lazy handles, so
 * they are resolved only when the implementations first ask for them.
 */
package com.ss.android.ugc.live.launch;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.app.g.LaunchHook;
import com.ss.android.ugc.live.app.g.LaunchHookImpl;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class LaunchModule {
    @PerApplication
    @Provides
    LaunchHook provideLaunchMocService(Lazy<ActivityMonitor> activityMonitor, Lazy<AppVersionProvider> environment) {
        return new LaunchHookImpl(activityMonitor, environment);
    }

    @PerApplication
    @Provides
    ILaunchMonitor provideLaunchMonitor(Application application, Lazy<ActivityMonitor> activityMonitor,
                                        Lazy<AppVersionProvider> environment,
                                        Context context) {
        return new LaunchMonitorImpl(application, activityMonitor, environment, context);
    }
}
