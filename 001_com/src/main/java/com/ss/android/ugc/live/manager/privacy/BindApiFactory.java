/*
 * Supplies a SyncApi by asking PrivacyModule2 to build it from a ServiceFactory taken from the
 * stored provider. get() resolves that dependency on every call and passes it to the static
 * provideBindApi, so the instance path and the static path share one module call and one null
 * check.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.manager.bind.api.SyncApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindApiFactory implements Factory<SyncApi> {
  private final PrivacyModule2 module;

  private final Provider<ServiceFactory> apiProvider;

  public BindApiFactory(PrivacyModule2 module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public SyncApi get() {
    // Each call asks the provider anew; any reuse of one SyncApi comes from the provider or scope,
    // not from this class.
    return provideBindApi(module, apiProvider.get());
  }

  public static BindApiFactory create(PrivacyModule2 module, Provider<ServiceFactory> apiProvider) {
    return new BindApiFactory(module, apiProvider);
  }

  public static SyncApi provideBindApi(PrivacyModule2 instance, ServiceFactory api) {
    // A null from the module raises NullPointerException with this message rather than reaching a
    // consumer.
    return Preconditions.checkNotNull(instance.provideBindApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
