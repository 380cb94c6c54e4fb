/*
 * Dagger factory for FlashRepository: get() takes a FlashApi from its provider and passes it to
 * FlashModule's provider method. The factory holds only those two references and caches nothing,
 * so each call produces whatever the module returns. If the module returns null, checkNotNull
 * throws a NullPointerException carrying the message shown.
 */
package com.ss.android.ugc.live.flash.di;

import com.ss.android.ugc.live.flash.getflash.FlashRepository;
import com.ss.android.ugc.live.flash.sendgetflame.FlashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashRepoFactory implements Factory<FlashRepository> {
  private final FlashModule module;

  private final Provider<FlashApi> apiProvider;

  public FlashRepoFactory(FlashModule module, Provider<FlashApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public FlashRepository get() {
    // The API comes from the provider on every call, not once at construction.
    return provideFlashRepo(module, apiProvider.get());
  }

  public static FlashRepoFactory create(FlashModule module, Provider<FlashApi> apiProvider) {
    return new FlashRepoFactory(module, apiProvider);
  }

  public static FlashRepository provideFlashRepo(FlashModule instance, FlashApi api) {
    return Preconditions.checkNotNull(instance.provideFlashRepo(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
