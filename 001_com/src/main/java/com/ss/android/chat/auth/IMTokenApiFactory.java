/*
 * Supplies IMTokenApi by delegating to IMTokenModule.provideIMTokenApi, using the ServiceFactory
 * taken from its provider on each get() call.
 */
package com.ss.android.chat.auth;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IMTokenApiFactory implements Factory<IMTokenApi> {
  private final IMTokenModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public IMTokenApiFactory(IMTokenModule module, Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IMTokenApi get() {
    return provideIMTokenApi(module, retrofitProvider.get());
  }

  public static IMTokenApiFactory create(IMTokenModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new IMTokenApiFactory(module, retrofitProvider);
  }

  public static IMTokenApi provideIMTokenApi(IMTokenModule instance, ServiceFactory retrofit) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so callers never receive a null IMTokenApi.
    return Preconditions.checkNotNull(instance.provideIMTokenApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
