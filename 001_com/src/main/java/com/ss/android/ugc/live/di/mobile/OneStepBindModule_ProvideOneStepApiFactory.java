/*
 * Dagger factory for the one-step bind API. It holds the module and a ServiceProvider provider,
 * and get() hands the fetched client to the static helper.
 */
package com.ss.android.ugc.live.di.mobile;

import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.livemobile.api.OneStepBindApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a fresh API object on each get(); the ServiceProvider is fetched from its provider at
 * that time, not at construction.
 */
public final class OneStepBindModule_ProvideOneStepApiFactory
    implements Factory<OneStepBindApi> {
  private final OneStepBindModule module;

  private final Provider<ServiceProvider> clientProvider;

  public OneStepBindModule_ProvideOneStepApiFactory(
      OneStepBindModule module, Provider<ServiceProvider> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OneStepBindApi get() {
    return provideOneStepApi(module, clientProvider.get());
  }

  public static OneStepBindModule_ProvideOneStepApiFactory create(
      OneStepBindModule module, Provider<ServiceProvider> clientProvider) {
    return new OneStepBindModule_ProvideOneStepApiFactory(module, clientProvider);
  }

  public static OneStepBindApi provideOneStepApi(OneStepBindModule instance, ServiceProvider client) {
    // provideOneStepApi creates the API from a client bound to a fixed base address. If that
    // yields null, checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOneStepApi(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
