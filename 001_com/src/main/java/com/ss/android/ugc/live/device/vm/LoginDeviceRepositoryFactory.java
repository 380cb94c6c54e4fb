/*
 * Dagger factory for DeviceRepository. get() pulls a LoginDeviceApi from apiProvider on each call
 * and hands it to LoginDeviceViewModelModule, which wraps it in a DeviceRepositoryImpl. The static
 * provideDeviceInfoRepository can also be called directly, and it throws if the module returns
 * null.
 */
package com.ss.android.ugc.live.device.vm;

import com.ss.android.ugc.live.device.model.api.LoginDeviceApi;
import com.ss.android.ugc.live.device.model.repository.DeviceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginDeviceRepositoryFactory implements Factory<DeviceRepository> {
  private final Provider<LoginDeviceApi> apiProvider;

  public LoginDeviceRepositoryFactory(Provider<LoginDeviceApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DeviceRepository get() {
    return provideDeviceInfoRepository(apiProvider.get());
  }

  public static LoginDeviceRepositoryFactory create(Provider<LoginDeviceApi> apiProvider) {
    return new LoginDeviceRepositoryFactory(apiProvider);
  }

  public static DeviceRepository provideDeviceInfoRepository(LoginDeviceApi api) {
    return Preconditions.checkNotNull(LoginDeviceViewModelModule.provideDeviceInfoRepository(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
