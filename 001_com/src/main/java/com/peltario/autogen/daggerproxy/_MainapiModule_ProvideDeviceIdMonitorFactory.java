/*
 * Serves DeviceIdMonitor through Dagger's Factory interface by delegating to
 * _MainapiModule.provideDeviceIdMonitor.
 */
package com.peltario.autogen.daggerproxy;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class _MainapiModule_ProvideDeviceIdMonitorFactory implements Factory<DeviceIdMonitor> {
  private final _MainapiModule module;

  public _MainapiModule_ProvideDeviceIdMonitorFactory(_MainapiModule module) {
    this.module = module;
  }

  @Override
  public DeviceIdMonitor get() {
    return provideDeviceIdMonitor(module);
  }

  public static _MainapiModule_ProvideDeviceIdMonitorFactory create(_MainapiModule module) {
    return new _MainapiModule_ProvideDeviceIdMonitorFactory(module);
  }

  /**
   * Static entry that get() also uses. checkNotNull guarantees a non-null DeviceIdMonitor or
   * throws a NullPointerException with the given message, and nothing is cached between calls.
   */
  public static DeviceIdMonitor provideDeviceIdMonitor(_MainapiModule instance) {
    return Preconditions.checkNotNull(instance.provideDeviceIdMonitor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
