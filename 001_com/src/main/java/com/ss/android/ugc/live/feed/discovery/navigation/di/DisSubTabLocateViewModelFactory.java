/*
 * Provider for the DisSubTabLocateModule map entry: get() defers to the module on every call, so
 * each call returns a new DisSubTabLocateViewModel.
 */
package com.ss.android.ugc.live.feed.discovery.navigation.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisSubTabLocateViewModelFactory implements Factory<ViewModel> {
  private final DisSubTabLocateModule module;

  @Override
  public ViewModel get() {
    return provideDisSubLocalViewModel(module);
  }

  public DisSubTabLocateViewModelFactory(DisSubTabLocateModule module) {
    this.module = module;
  }

  public static DisSubTabLocateViewModelFactory create(DisSubTabLocateModule module) {
    return new DisSubTabLocateViewModelFactory(module);
  }

  /**
   * The module method is an instance method, so the module object must be passed in. A null result
   * becomes NullPointerException.
   */
  public static ViewModel provideDisSubLocalViewModel(DisSubTabLocateModule module){
    ViewModel viewModel = module.provideDisSubLocalViewModel();
    return Preconditions.checkNotNull(viewModel,"Cannot return null from a non-@Nullable @Provides method");
  }
}
