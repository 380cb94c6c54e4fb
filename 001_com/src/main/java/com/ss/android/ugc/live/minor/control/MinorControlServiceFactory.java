/*
 * Supplies MinorStatusManager values to the component by delegating to MinorControlModule, passing
 * it a freshly resolved user center and a lazy activity monitor.
 */
package com.ss.android.ugc.live.minor.control;

import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.minor.MinorStatusManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MinorControlServiceFactory implements Factory<MinorStatusManager> {
  private final MinorControlModule module;

  private final Provider<IUserCenter> userCenterProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  @Override
  public MinorStatusManager get() {
    // This factory keeps no instance, so every get calls the module again; the ActivityMonitor
    // provider is only called on the Lazy's first get, and the result is then cached in that Lazy.
    return provideMinorControlService(module, userCenterProvider.get(), DoubleCheck.lazy(activityMonitorProvider));
  }

  public static MinorControlServiceFactory create(MinorControlModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<ActivityMonitor> activityMonitorProvider) {
    return new MinorControlServiceFactory(module, userCenterProvider, activityMonitorProvider);
  }

  public MinorControlServiceFactory(MinorControlModule module,
      Provider<IUserCenter> userCenterProvider,
      Provider<ActivityMonitor> activityMonitorProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
    this.activityMonitorProvider = activityMonitorProvider;
  }

  public static MinorStatusManager provideMinorControlService(MinorControlModule instance,
      IUserCenter userCenter, Lazy<ActivityMonitor> activityMonitor) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(instance.provideMinorControlService(userCenter, activityMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
