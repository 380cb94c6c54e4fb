/*
 * Dagger factory that builds a FlashRankRepository: get() pulls a FlashRankApi from its provider
 * and hands it to FlashModule's provider method. Nothing is cached here, so every get() fetches
 * the API again and asks the module for a repository. A null repository from the module fails with
 * a NullPointerException.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.live.flash.sendgetflame.FlashRankApi;
import com.ss.android.ugc.live.flash.sendgetflame.FlashRankRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashRankRepositoryFactory implements Factory<FlashRankRepository> {
  private final FlashModule module;

  private final Provider<FlashRankApi> apiProvider;

  public FlashRankRepositoryFactory(FlashModule module, Provider<FlashRankApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FlashRankRepository get() {
    // The API is resolved at call time rather than at construction, so the provider's own scoping
    // decides whether the instance is shared.
    return provideFlashRankRepo(module, apiProvider.get());
  }

  public static FlashRankRepositoryFactory create(FlashModule module,
      Provider<FlashRankApi> apiProvider) {
    return new FlashRankRepositoryFactory(module, apiProvider);
  }

  /**
   * Static so that generated code can call the module directly without creating a factory.
   */
  public static FlashRankRepository provideFlashRankRepo(FlashModule instance, FlashRankApi api) {
    return Preconditions.checkNotNull(instance.provideFlashRankRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
