/*
 * Dagger factory for FlashRankApi. get() pulls a ServiceFactory from apiProvider and lets
 * FlashModule.provideFlashRankApi create the API from it. A null from the module makes
 * checkNotNull throw NullPointerException with the message shown.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashRankApiFactory implements Factory<FlashRankApi> {
  private final FlashModule module;

  private final Provider<ServiceFactory> apiProvider;

  public FlashRankApiFactory(FlashModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FlashRankApi get() {
    // This factory keeps only the module and the provider, so each call creates the API again
    // through the module.
    return provideFlashRankApi(module, apiProvider.get());
  }

  public static FlashRankApiFactory create(FlashModule module,
      Provider<ServiceFactory> apiProvider) {
    return new FlashRankApiFactory(module, apiProvider);
  }

  /**
   * Same step as get(), taking a ServiceFactory the caller already holds.
   */
  public static FlashRankApi provideFlashRankApi(FlashModule module, ServiceFactory apiService) {
    return Preconditions.checkNotNull(module.provideFlashRankApi(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
