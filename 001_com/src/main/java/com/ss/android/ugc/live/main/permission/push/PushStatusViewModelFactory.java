/*
 * Supplies PushStatusViewModel to the Dagger graph as a plain ViewModel. get() resolves a
 * PushStatusRepository and a DeviceIdMonitor from their providers and passes them, with the
 * module, to the static helper. The helper calls providePushStatusViewModel and rejects a null
 * result with a NullPointerException.
 */
package com.ss.android.ugc.live.main.permission.push;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushStatusViewModelFactory implements Factory<ViewModel> {
  private final PushStatusModule module;
  private final Provider<PushStatusRepository> repositoryProvider;
  private final Provider<DeviceIdMonitor> deviceIdMonitorProvider;

  public PushStatusViewModelFactory(PushStatusModule module,
      Provider<PushStatusRepository> repositoryProvider,
      Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.deviceIdMonitorProvider = deviceIdMonitorProvider;
  }

  @Override
  public ViewModel get() {
    // Both providers are resolved on every get(), so each call builds a view model from the
    // dependencies current at that moment.
    return providePushStatusViewModel(module, repositoryProvider.get(), deviceIdMonitorProvider.get());
  }

  public static PushStatusViewModelFactory create(PushStatusModule module,
      Provider<PushStatusRepository> repositoryProvider,
      Provider<DeviceIdMonitor> deviceIdMonitorProvider) {
    return new PushStatusViewModelFactory(module, repositoryProvider, deviceIdMonitorProvider);
  }

  public static ViewModel providePushStatusViewModel(PushStatusModule instance,
      PushStatusRepository repository, DeviceIdMonitor deviceIdMonitor) {
    // The module returns a new view model on each call, so the check passes unless the module
    // method is changed to return null.
    return Preconditions.checkNotNull(
        instance.providePushStatusViewModel(repository, deviceIdMonitor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
