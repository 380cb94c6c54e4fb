/*
 * Supplies the search-box ViewModel by calling MainModule2.provideSearchBoxViewModel on the stored
 * module instance; it has no other dependencies and caches nothing, so each get() calls the module
 * again.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchBoxViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  public SearchBoxViewModelFactory(MainModule2 module) {
    this.module = module;
  }

  @Override
  public ViewModel get() {
    return provideSearchBoxViewModel(module);
  }

  public static SearchBoxViewModelFactory create(MainModule2 module) {
    return new SearchBoxViewModelFactory(module);
  }

  public static ViewModel provideSearchBoxViewModel(MainModule2 instance) {
    // Null results throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchBoxViewModel(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
