/*
 * Dagger factory for AccountVerifier. On every call, get() reads the app context, activity monitor
 * and device-id monitor from their providers and passes them to SafeVerifyModule. So each get()
 * builds a new SafeVerifyCodeImpl, and any reuse must come from whatever wraps this factory.
 */
package com.ss.android.ugc.live.safeverify;

import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.account.AccountVerifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SafeVerifyCodeFactory implements Factory<AccountVerifier> {
  /**
   * Providers are kept rather than values, so each get() fetches the current instances.
   */
  private final Provider<AppContext> appInfoProvider;

  private final Provider<ActivityMonitor> activityMonitorProvider;

  private final Provider<DeviceIdMonitor> deviceIdMonitorProvider;

  public SafeVerifyCodeFactory(
      Provider<AppContext> appInfoProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
    this.appInfoProvider = appInfoProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.deviceIdMonitorProvider = deviceIdMonitorProvider;
  }

  @Override
  public AccountVerifier get() {
    return provideISaveVerifyCode(
        appInfoProvider.get(), activityMonitorProvider.get(), deviceIdMonitorProvider.get());
  }

  public static SafeVerifyCodeFactory create(
      Provider<AppContext> appInfoProvider,
      Provider<ActivityMonitor> activityMonitorProvider,
      Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
    return new SafeVerifyCodeFactory(appInfoProvider, activityMonitorProvider, deviceIdMonitorProvider);
  }

  /**
   * Shared by get() and callers without a factory instance. It throws a NullPointerException with
   * the message below if the module returns null.
   */
  public static AccountVerifier provideISaveVerifyCode(AppContext appInfo, ActivityMonitor activityMonitor, DeviceIdMonitor deviceIdMonitor) {
    return Preconditions.checkNotNull(
        SafeVerifyModule.provideISaveVerifyCode(appInfo, activityMonitor, deviceIdMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
