/*
 * Dagger factory that produces a PrivacyManagerApi by handing a ServiceFactory, fetched from its
 * provider on each get(), to PrivacyModule.providesPrivacyManagerApi. The static method turns a
 * null result into a NullPointerException with the non-@Nullable message.
 */
package com.ss.android.ugc.live.manager.privacy;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrivacyManagerApiFactory implements Factory<PrivacyManagerApi> {
  private final PrivacyModule module;

  private final Provider<ServiceFactory> factoryProvider;

  public PrivacyManagerApiFactory(PrivacyModule module, Provider<ServiceFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public PrivacyManagerApi get() {
    // Nothing is cached here; every get() calls the module again.
    return providesPrivacyManagerApi(module, factoryProvider.get());
  }

  public static PrivacyManagerApiFactory create(PrivacyModule module,
      Provider<ServiceFactory> factoryProvider) {
    return new PrivacyManagerApiFactory(module, factoryProvider);
  }

  public static PrivacyManagerApi providesPrivacyManagerApi(PrivacyModule instance,
      ServiceFactory factory) {
    return Preconditions.checkNotNull(instance.providesPrivacyManagerApi(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
