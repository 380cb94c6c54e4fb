/*
 * Supplies a ViewModel by passing a Context to MainModule2.provideSlideAniPopupViewModel. The
 * Context is read from its provider on every get call. Callers obtain the factory through create,
 * or call the static provide method directly.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SlideAniPopupViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;
  private final Provider<Context> contextProvider;

  public SlideAniPopupViewModelFactory(MainModule2 module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModel get() {
    // The Context is requested anew on each call, and this class keeps no instance between calls.
    return provideSlideAniPopupViewModel(module, contextProvider.get());
  }

  public static SlideAniPopupViewModelFactory create(MainModule2 module,
      Provider<Context> contextProvider) {
    return new SlideAniPopupViewModelFactory(module, contextProvider);
  }

  public static ViewModel provideSlideAniPopupViewModel(MainModule2 instance, Context context) {
    // Rejects a null ViewModel from the module method by throwing NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideSlideAniPopupViewModel(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
