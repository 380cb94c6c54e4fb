/*
 * Dagger factory that creates a ViewModel through FlashModule, feeding it a FlashApi drawn from
 * its provider. Each get() fetches the API and calls the module anew, because the factory caches
 * nothing. A null ViewModel from the module triggers a NullPointerException with the message
 * given.
 */
package com.ss.android.ugc.live.flash.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.flash.sendgetflame.FlashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashSendViewModelFactory implements Factory<ViewModel> {
  private final FlashModule module;

  private final Provider<FlashApi> apiProvider;

  public FlashSendViewModelFactory(FlashModule module, Provider<FlashApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ViewModel get() {
    // The API is obtained at call time, so its sharing follows the provider's binding.
    return provideFlashSendViewModel(module, apiProvider.get());
  }

  public static FlashSendViewModelFactory create(FlashModule module,
      Provider<FlashApi> apiProvider) {
    return new FlashSendViewModelFactory(module, apiProvider);
  }

  public static ViewModel provideFlashSendViewModel(FlashModule instance, FlashApi api) {
    return Preconditions.checkNotNull(instance.provideFlashSendViewModel(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
