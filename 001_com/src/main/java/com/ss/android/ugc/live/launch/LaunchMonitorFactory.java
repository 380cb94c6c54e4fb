/*
 * Dagger factory that builds the ILaunchMonitor binding through LaunchModule.provideLaunchMonitor.
 * On every get(), Application and Context are fetched from their providers at once.
 * ActivityMonitor and AppVersionProvider are instead passed as DoubleCheck.lazy wrappers that
 * resolve on first use. The static create and provideLaunchMonitor methods repeat the instance
 * path without needing a factory object.
 */
package com.ss.android.ugc.live.launch;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.launch.ILaunchMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LaunchMonitorFactory implements Factory<ILaunchMonitor> {
  private final LaunchModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<AppVersionProvider> environmentProvider;

  private final Provider<Context> contextProvider;

  public LaunchMonitorFactory(LaunchModule module, Provider<Application> applicationProvider,
                              Provider<ActivityMonitor> activityMonitorProvider,
                              Provider<AppVersionProvider> environmentProvider,
                              Provider<Context> contextProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ILaunchMonitor get() {
    // Each call constructs a new LaunchMonitorImpl, whose constructor registers another set of
    // lifecycle callbacks on the Application, so one instance per scope depends on how the
    // component caches this factory.
    return provideLaunchMonitor(module, applicationProvider.get(), DoubleCheck.lazy(activityMonitorProvider), DoubleCheck.lazy(environmentProvider), contextProvider.get());
  }

  public static LaunchMonitorFactory create(LaunchModule module, Provider<Application> applicationProvider, Provider<ActivityMonitor> activityMonitorProvider, Provider<AppVersionProvider> environmentProvider, Provider<Context> contextProvider) {
    return new LaunchMonitorFactory(module, applicationProvider, activityMonitorProvider, environmentProvider, contextProvider);
  }

  public static ILaunchMonitor provideLaunchMonitor(LaunchModule instance, Application application, Lazy<ActivityMonitor> activityMonitor, Lazy<AppVersionProvider> environment, Context context) {
    // A null result from the module method becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideLaunchMonitor(application, activityMonitor, environment, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
