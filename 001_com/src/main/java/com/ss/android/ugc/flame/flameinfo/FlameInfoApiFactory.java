/*
 * Dagger factory for the flame info API: each get call asks its provider for a ServiceFactory and
 * passes it to the module's provideApi, returning whatever the module builds.
 */
package com.ss.android.ugc.flame.flameinfo;

import com.ss.android.ugc.core.retrofit.ServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlameInfoApiFactory implements Factory<FlameInfoApi> {
  private final FlameInfoModule module;
  private final Provider<ServiceFactory> apiProvider;

  public FlameInfoApiFactory(FlameInfoModule module,
      Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FlameInfoApi get() {
    return provideApi(module, apiProvider.get());
  }

  public static FlameInfoApiFactory create(FlameInfoModule module,
      Provider<ServiceFactory> apiProvider) {
    return new FlameInfoApiFactory(module, apiProvider);
  }

  public static FlameInfoApi provideApi(FlameInfoModule instance,
      ServiceFactory api) {
    // A null from the module method throws a NullPointerException with this message instead of
    // being returned to the caller.
    return Preconditions.checkNotNull(instance.provideApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
