/*
 * Dagger factory that obtains INavCellApi from CellModule by passing in a ServiceFactory. get()
 * reads the provider on every call and does not cache the API. Both get() and the static proxy
 * turn a null from the module into a NullPointerException through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.nav.cell;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.nav.cell.data.INavCellApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavCellApiFactory implements Factory<INavCellApi> {
  private final CellModule module;

  private final Provider<ServiceFactory> serviceProvider;

  public NavCellApiFactory(CellModule module, Provider<ServiceFactory> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public INavCellApi get() {
    // The ServiceFactory is read only when get() runs, so this factory can be created before the
    // service factory is available.
    return Preconditions.checkNotNull(
        module.provideINavCellApi$livestream_i18nVigoRelease(serviceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NavCellApiFactory create(CellModule module,
      Provider<ServiceFactory> serviceProvider) {
    return new NavCellApiFactory(module, serviceProvider);
  }

  /**
   * Proxies {@link CellModule#provideINavCellApi$livestream_i18nVigoRelease(ServiceFactory)}.
   */
  public static INavCellApi provideINavCellApi$livestream_i18nVigoRelease(CellModule instance,
      ServiceFactory serviceFactory) {
    return Preconditions.checkNotNull(
        instance.provideINavCellApi$livestream_i18nVigoRelease(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
