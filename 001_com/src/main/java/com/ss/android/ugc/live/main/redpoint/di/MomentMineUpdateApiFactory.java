/*
 * Dagger Factory that builds a MomentMineUpdateApi by passing a ServiceFactory from its provider
 * to the module's provide method and rejecting a null result.
 */
package com.ss.android.ugc.live.main.redpoint.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.main.redpoint.api.MomentMineUpdateApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MomentMineUpdateApiFactory implements Factory<MomentMineUpdateApi> {
  private final MomentMineUpdateModule module;

  private final Provider<ServiceFactory> provider;

  public MomentMineUpdateApiFactory(MomentMineUpdateModule module,
      Provider<ServiceFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MomentMineUpdateApi get() {
    // The ServiceFactory is fetched from the provider on each get(), and nothing is cached here.
    return provideMomentMineUpdateApi(module, provider.get());
  }

  /**
   * Same result as the constructor; the static provide method below also works without any factory
   * instance.
   */
  public static MomentMineUpdateApiFactory create(MomentMineUpdateModule module,
      Provider<ServiceFactory> provider) {
    return new MomentMineUpdateApiFactory(module, provider);
  }

  public static MomentMineUpdateApi provideMomentMineUpdateApi(MomentMineUpdateModule instance,
      ServiceFactory serviceFactory) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideMomentMineUpdateApi(serviceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
