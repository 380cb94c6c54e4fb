/*
 * Dagger factory that builds the LaunchHook binding from LaunchModule. Each get() wraps the
 * ActivityMonitor and AppVersionProvider providers in DoubleCheck.lazy and passes them to the
 * module's provider method. Neither dependency is resolved until the hook first calls Lazy.get()
 * on it. The static provideLaunchMocService does the same work without a factory instance and
 * rejects a null result.
 */
package com.ss.android.ugc.live.launch;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.live.app.g.LaunchHook;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchMocServiceFactory implements Factory<LaunchHook> {
  private final LaunchModule module;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<AppVersionProvider> environmentProvider;

  public LaunchMocServiceFactory(LaunchModule module,
                                 Provider<ActivityMonitor> activityMonitorProvider,
                                 Provider<AppVersionProvider> environmentProvider) {
    this.module = module;
    this.activityMonitorProvider = activityMonitorProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public LaunchHook get() {
    // Each call creates new Lazy wrappers and asks the module for a new hook; keeping a single
    // instance is left to the component that holds this factory.
    return provideLaunchMocService(module, DoubleCheck.lazy(activityMonitorProvider), DoubleCheck.lazy(environmentProvider));
  }

  public static LaunchMocServiceFactory create(LaunchModule module, Provider<ActivityMonitor> activityMonitorProvider, Provider<AppVersionProvider> environmentProvider) {
    return new LaunchMocServiceFactory(module, activityMonitorProvider, environmentProvider);
  }

  public static LaunchHook provideLaunchMocService(LaunchModule instance, Lazy<ActivityMonitor> activityMonitor, Lazy<AppVersionProvider> environment) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideLaunchMocService(activityMonitor, environment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
