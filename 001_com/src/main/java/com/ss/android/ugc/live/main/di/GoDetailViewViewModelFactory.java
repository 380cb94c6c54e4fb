/*
 * Supplies the GoDetailViewViewModel. get() pulls a DetailIntentFactory from its provider and
 * passes it to MainModule2.provideGoDetailViewViewModel. The static provideGoDetailViewViewModel
 * takes the DetailIntentFactory directly. Both reject a null module result through
 * Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.live.detail.DetailIntentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoDetailViewViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  private final Provider<DetailIntentFactory> detailProvider;

  public GoDetailViewViewModelFactory(MainModule2 module, Provider<DetailIntentFactory> detailProvider) {
    
    this.module = module;
    this.detailProvider = detailProvider;
  }

  @Override
  public ViewModel get() {
    // The module method carries no scope annotation, so each get() here reaches the module and
    // builds a new ViewModel.
    return Preconditions.checkNotNull(
        module.provideGoDetailViewViewModel(detailProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GoDetailViewViewModelFactory create(MainModule2 module, Provider<DetailIntentFactory> detailProvider) {
    return new GoDetailViewViewModelFactory(module, detailProvider);
  }

  public static ViewModel provideGoDetailViewViewModel(MainModule2 module, DetailIntentFactory detail) {
    return Preconditions.checkNotNull(
        module.provideGoDetailViewViewModel(detail), "Cannot return null from a non-@Nullable @Provides method");
  }
}
