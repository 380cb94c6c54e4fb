/*
 * Dagger factory that supplies the login device ViewModel. get() takes a DeviceRepository from
 * repositoryProvider and passes it to LoginDeviceViewModelModule.provideLoginDeviceViewModel, so
 * each call wraps whatever repository the provider returns. The static helper throws a
 * NullPointerException if the module yields null.
 */
package com.ss.android.ugc.live.device.vm;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.device.model.repository.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginDeviceViewModelFactory implements Factory<ViewModel> {
  private final Provider<DeviceRepository> repositoryProvider;

  public LoginDeviceViewModelFactory(Provider<DeviceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModel get() {
    return provideLoginDeviceViewModel(repositoryProvider.get());
  }

  public static LoginDeviceViewModelFactory create(
      Provider<DeviceRepository> repositoryProvider) {
    return new LoginDeviceViewModelFactory(repositoryProvider);
  }

  public static ViewModel provideLoginDeviceViewModel(DeviceRepository repository) {
    return Preconditions.checkNotNull(LoginDeviceViewModelModule.provideLoginDeviceViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
