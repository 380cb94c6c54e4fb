/*
 * Supplies VcdGrantApi to the Dagger graph by passing a ServiceFactory to
 * VcdGrantModule.provideVcdGrantApi. Each get() pulls a ServiceFactory from its provider and calls
 * the module again; this class caches nothing itself.
 */
package com.ss.android.ugc.live.vcdgrant.module;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VcdGrantApiFactory implements Factory<VcdGrantApi> {
  private final VcdGrantModule module;

  private final Provider<ServiceFactory> apiProvider;

  public VcdGrantApiFactory(VcdGrantModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public VcdGrantApi get() {
    return provideVcdGrantApi(module, apiProvider.get());
  }

  /**
   * Static entry point, so the graph can wire the module and provider without calling the
   * constructor directly.
   */
  public static VcdGrantApiFactory create(VcdGrantModule module,
      Provider<ServiceFactory> apiProvider) {
    return new VcdGrantApiFactory(module, apiProvider);
  }

  public static VcdGrantApi provideVcdGrantApi(VcdGrantModule module, ServiceFactory api) {
    // If the module returns null, this throws a NullPointerException with this message, so null
    // never reaches an injection site.
    return Preconditions.checkNotNull(module.provideVcdGrantApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
