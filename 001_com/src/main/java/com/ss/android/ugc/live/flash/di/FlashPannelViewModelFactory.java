/*
 * Dagger factory for the panel ViewModel. get() takes a FlashPannelApi from apiProvider and passes
 * it to FlashModule.provideFlashPannelViewModel. A null ViewModel from the module fails
 * checkNotNull with a NullPointerException.
 */
package com.ss.android.ugc.live.flash.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.flash.sendgetflame.FlashPannelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlashPannelViewModelFactory implements Factory<ViewModel> {
  private final FlashModule module;

  private final Provider<FlashPannelApi> apiProvider;

  public FlashPannelViewModelFactory(FlashModule module, Provider<FlashPannelApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public ViewModel get() {
    // Nothing is cached here, so each call resolves the API and builds a new ViewModel through the
    // module.
    return provideFlashPannelViewModel(module, apiProvider.get());
  }

  public static FlashPannelViewModelFactory create(FlashModule module,
      Provider<FlashPannelApi> apiProvider) {
    return new FlashPannelViewModelFactory(module, apiProvider);
  }

  /**
   * The parameter is named repo but holds the FlashPannelApi, which is passed through unchanged.
   */
  public static ViewModel provideFlashPannelViewModel(FlashModule module, FlashPannelApi repo) {
    return Preconditions.checkNotNull(module.provideFlashPannelViewModel(repo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
