/*
 * Builds the CircleBanApi binding for Dagger. get takes a fresh ServiceFactory from the injected
 * provider on each call and hands it, together with the held CircleBanModule, to the static
 * provide method. That method delegates to the module and refuses a null result, so the module
 * decides how the api is created.
 */
package com.ss.android.ugc.live.community.ban.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.community.ban.repository.CircleBanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleBanApiFactory implements Factory<CircleBanApi> {
  private final CircleBanModule module;

  private final Provider<ServiceFactory> retrofitProvider;

  public CircleBanApiFactory(CircleBanModule module,
      Provider<ServiceFactory> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CircleBanApi get() {
    // Dagger applies any scope by wrapping this factory. Each direct get call asks the module
    // again.
    return provideCircleBanUserApi(module, this.retrofitProvider.get());
  }

  public static CircleBanApiFactory create(CircleBanModule module,
      Provider<ServiceFactory> retrofitProvider) {
    return new CircleBanApiFactory(module, retrofitProvider);
  }

  public static CircleBanApi provideCircleBanUserApi(CircleBanModule instance,
      ServiceFactory retrofit) {
    // A null from the module throws NullPointerException with this message, so a null api never
    // reaches injection targets.
    return Preconditions.checkNotNull(instance.provideCircleBanUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
