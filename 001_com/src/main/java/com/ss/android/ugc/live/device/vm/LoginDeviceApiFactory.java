/*
 * Dagger factory for LoginDeviceApi. get() fetches the ServiceFactory from its provider and passes
 * it to LoginDeviceViewModelModule.provideLoginDeviceApi, which creates the service from the
 * interface class. A null result throws a NullPointerException with the given message.
 */
package com.ss.android.ugc.live.device.vm;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.device.model.api.LoginDeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginDeviceApiFactory implements Factory<LoginDeviceApi> {
  private final Provider<ServiceFactory> provider;

  public LoginDeviceApiFactory(Provider<ServiceFactory> provider) {
    this.provider = provider;
  }

  @Override
  public LoginDeviceApi get() {
    return provideLoginDeviceApi(provider.get());
  }

  public static LoginDeviceApiFactory create(Provider<ServiceFactory> provider) {
    return new LoginDeviceApiFactory(provider);
  }

  public static LoginDeviceApi provideLoginDeviceApi(ServiceFactory factory) {
    return Preconditions.checkNotNull(LoginDeviceViewModelModule.provideLoginDeviceApi(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
