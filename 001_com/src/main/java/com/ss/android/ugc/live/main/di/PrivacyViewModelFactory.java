/*
 * Supplies the privacy ViewModel to Dagger from four dependencies: ActivityMonitor,
 * AppVersionProvider, IPrivacyCheck and IUserCenter. get() resolves them in that order on every
 * call and forwards them, with the stored module instance, to
 * MainModule2.providePrivacyViewModell; no result is cached.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.depend.IPrivacyCheck;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<AppVersionProvider> appVersionProvider;

  private final Provider<IPrivacyCheck> privacyCheckProvider;

  private final Provider<IUserCenter> userCenterProvider;

  public PrivacyViewModelFactory(MainModule2 module,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<AppVersionProvider> appVersionProvider,
      Provider<IPrivacyCheck> privacyCheckProvider, Provider<IUserCenter> userCenterProvider) {
    // The providers are stored without null checks; a null one fails only when get() first uses
    // it.
    this.module = module;
    this.activityMonitorProvider = activityMonitorProvider;
    this.appVersionProvider = appVersionProvider;
    this.privacyCheckProvider = privacyCheckProvider;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // Each provider is called once per get(), so a provider bound without a scope hands out a new
    // object each time.
    return providePrivacyViewModell(module, activityMonitorProvider.get(), appVersionProvider.get(), privacyCheckProvider.get(), userCenterProvider.get());
  }

  public static PrivacyViewModelFactory create(MainModule2 module,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<AppVersionProvider> appVersionProvider,
      Provider<IPrivacyCheck> privacyCheckProvider, Provider<IUserCenter> userCenterProvider) {
    // Builds the factory without resolving any dependency.
    return new PrivacyViewModelFactory(module, activityMonitorProvider, appVersionProvider, privacyCheckProvider, userCenterProvider);
  }

  public static ViewModel providePrivacyViewModell(MainModule2 instance,
      ActivityMonitor activityMonitor, AppVersionProvider appVersion,
      IPrivacyCheck privacyCheck, IUserCenter userCenter) {
    // A null ViewModel from the module throws NullPointerException with this message, so injection
    // never receives null.
    return Preconditions.checkNotNull(instance.providePrivacyViewModell(activityMonitor, appVersion, privacyCheck, userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
