/*
 * Supplies the DiscoverySubpageApi by giving a ServiceFactory to
 * SubpageModule.FindModule.provideDiscoverySubpageApi. The FindModule and the ServiceFactory
 * provider are stored at construction. get fetches a ServiceFactory and goes through the static
 * provide method, which turns a null result into a NullPointerException.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.newdiscovery.subpage.api.DiscoverySubpageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscoverySubpageApiModuleFactory implements Factory<DiscoverySubpageApi> {
  private final SubpageModule.FindModule module;

  private final Provider<ServiceFactory> serviceFactoryProvider;

  public DiscoverySubpageApiModuleFactory(SubpageModule.FindModule module,
      Provider<ServiceFactory> serviceFactoryProvider) {
    this.module = module;
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public DiscoverySubpageApi get() {
    // A ServiceFactory is requested on each get, so each call asks the module for a new API object
    // unless the binding is scoped elsewhere.
    return provideDiscoverySubpageApi(module, serviceFactoryProvider.get());
  }

  public static DiscoverySubpageApiModuleFactory create(SubpageModule.FindModule module,
      Provider<ServiceFactory> serviceFactoryProvider) {
    return new DiscoverySubpageApiModuleFactory(module, serviceFactoryProvider);
  }

  public static DiscoverySubpageApi provideDiscoverySubpageApi(SubpageModule.FindModule module,
      ServiceFactory serviceFactory) {
    // The message is what callers see if the module returns null.
    return Preconditions.checkNotNull(module.provideDiscoverySubpageApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
