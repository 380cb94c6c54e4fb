/*
 * Supplies a ViewModel built by the module's provide method from an ActivityMonitor and an
 * ISettingService. get() pulls one instance from each provider, activity monitor first, then
 * delegates; nothing is cached, so every call repeats both lookups and the module call.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.setting.ISettingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LarkSsoViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<ISettingService> settingServiceProvider;

  public LarkSsoViewModelFactory(MainModule2 module,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ISettingService> settingServiceProvider) {
    this.module = module;
    this.activityMonitorProvider = activityMonitorProvider;
    this.settingServiceProvider = settingServiceProvider;
  }

  @Override
  public ViewModel get() {
    return provideLarkSsoViewModel(module, activityMonitorProvider.get(), settingServiceProvider.get());
  }

  public static LarkSsoViewModelFactory create(MainModule2 module,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<ISettingService> settingServiceProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new LarkSsoViewModelFactory(module, activityMonitorProvider, settingServiceProvider);
  }

  /**
   * Can be called directly with already resolved dependencies, bypassing the providers; a null
   * from the module throws NullPointerException with the message below.
   */
  public static ViewModel provideLarkSsoViewModel(MainModule2 instance,
      ActivityMonitor activityMonitor, ISettingService settings) {
    return Preconditions.checkNotNull(instance.provideLarkSsoViewModel(activityMonitor, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
