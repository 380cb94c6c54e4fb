/*
 * Dagger factory for DetailOrgEntApi. get() takes a ServiceFactory from its provider and asks the
 * block module's provideDetailOrgEntApi to build the API from it. Nothing is cached here, so every
 * call repeats both steps.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.detail.api.DetailOrgEntApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailOrgEntApiFactory implements Factory<DetailOrgEntApi> {
  private final DetailFragmentModule3.DetailBlockModule module;

  private final Provider<ServiceFactory> apiProvider;

  public DetailOrgEntApiFactory(DetailFragmentModule3.DetailBlockModule module,
      Provider<ServiceFactory> apiProvider) {  
    this.module = module;  
    this.apiProvider = apiProvider;
  }

  @Override
  public DetailOrgEntApi get() {
    // The ServiceFactory is resolved at call time, so building this factory does not create it.
    return provideDetailOrgEntApi(module, apiProvider.get());
  }

  public static DetailOrgEntApiFactory create(DetailFragmentModule3.DetailBlockModule module,
      Provider<ServiceFactory> apiProvider) {  
    return new DetailOrgEntApiFactory(module, apiProvider);
  }

  /**
   * If the module returns null, checkNotNull throws NullPointerException with the message below.
   */
  public static DetailOrgEntApi provideDetailOrgEntApi(DetailFragmentModule3.DetailBlockModule instance,
      ServiceFactory api) {
    return Preconditions.checkNotNull(instance.provideDetailOrgEntApi(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
