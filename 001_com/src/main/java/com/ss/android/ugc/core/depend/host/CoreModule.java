/*
 * Supplies Dagger bindings from the Application passed in: the Application itself serves as the
 * Context, and an ActivityMonitorImpl is built around it. Both are @Singleton-scoped, so each
 * component using this module creates them once.
 */
package com.ss.android.ugc.core.depend.host;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitorImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class CoreModule {

  private final Application application;

  public CoreModule(Application application) {
    this.application = application;
  }


  @Provides
  @Singleton
  public Context provideContext() {
    return application;
  }

  @Provides
  @Singleton
  public ActivityMonitor activityMonitor() {
    return new ActivityMonitorImpl(application);
  }
}
