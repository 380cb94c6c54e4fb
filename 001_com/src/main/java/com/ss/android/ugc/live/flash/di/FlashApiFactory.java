/*
 * Dagger factory for FlashApi. get() pulls a ServiceFactory from apiProvider and passes it to
 * FlashModule.provideFlameApi. The result goes through checkNotNull, which throws
 * NullPointerException if the module gives back null.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.live.flash.sendgetflame.FlashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashApiFactory implements Factory<FlashApi> {
  private final FlashModule module;

  private final Provider<ServiceFactory> apiProvider;

  public FlashApiFactory(FlashModule module, Provider<ServiceFactory> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FlashApi get() {
    // The ServiceFactory is resolved again on each call; this factory holds only providers, never
    // a built FlashApi.
    return provideFlameApi(module, apiProvider.get());
  }

  public static FlashApiFactory create(FlashModule module, Provider<ServiceFactory> apiProvider) {
    return new FlashApiFactory(module, apiProvider);
  }

  /**
   * The same static path used by get(), for callers that already have a ServiceFactory.
   */
  public static FlashApi provideFlameApi(FlashModule module, ServiceFactory apiService) {
    return Preconditions.checkNotNull(module.provideFlameApi(apiService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
