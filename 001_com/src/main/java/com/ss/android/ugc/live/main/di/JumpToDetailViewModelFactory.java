/*
 * Supplies a ViewModel by calling MainModule2.provideJumpToDetailViewModel on the stored module
 * instance; it takes no other dependencies and caches nothing, so each get() calls the module
 * again.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JumpToDetailViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  public JumpToDetailViewModelFactory(MainModule2 module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideJumpToDetailViewModel(module);
  }

  public static JumpToDetailViewModelFactory create(MainModule2 module) {
    return new JumpToDetailViewModelFactory(module);
  }

  public static ViewModel provideJumpToDetailViewModel(MainModule2 instance) {
    // Null results are rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideJumpToDetailViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
