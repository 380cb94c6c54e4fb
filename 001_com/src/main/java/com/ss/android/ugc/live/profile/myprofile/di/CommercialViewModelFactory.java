/*
 * Supplies the commerce ViewModel bound in MyProfileModule. get delegates to the static provide
 * method, which calls the module and rejects a null result.
 */
package com.ss.android.ugc.live.profile.myprofile.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The factory keeps no cached value, so each get asks the module again.
 */
public final class CommercialViewModelFactory implements Factory<ViewModel> {
  private final MyProfileModule module;

  public CommercialViewModelFactory(MyProfileModule module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideCommercialViewModel(module);
  }

  public static CommercialViewModelFactory create(MyProfileModule module) {
    return new CommercialViewModelFactory(module);
  }

  public static ViewModel provideCommercialViewModel(MyProfileModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so callers never see a null ViewModel.
    return Preconditions.checkNotNull(instance.provideCommercialViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
