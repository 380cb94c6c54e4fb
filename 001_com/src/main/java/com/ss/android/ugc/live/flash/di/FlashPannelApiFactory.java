/*
 * Dagger factory for FlashPannelApi. get() resolves a ServiceFactory from apiProvider and asks
 * FlashModule.provideFlashPannelApi to build the API from it. checkNotNull throws
 * NullPointerException with the given message if the module returns null.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.flash.sendgetflame.FlashPannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashPannelApiFactory implements Factory<FlashPannelApi> {
  private final FlashModule module;

  private final Provider<ServiceFactory> apiProvider;

  public FlashPannelApiFactory(FlashModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FlashPannelApi get() {
    // Holds no instance, so every get() resolves the ServiceFactory again and creates the API
    // through the module.
    return provideFlashPannelApi(module, apiProvider.get());
  }

  public static FlashPannelApiFactory create(FlashModule module,
      Provider<ServiceFactory> apiProvider) {
    return new FlashPannelApiFactory(module, apiProvider);
  }

  /**
   * Static form of the same step, for callers that already hold a ServiceFactory.
   */
  public static FlashPannelApi provideFlashPannelApi(FlashModule module,
      ServiceFactory apiService) {
    return Preconditions.checkNotNull(module.provideFlashPannelApi(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
