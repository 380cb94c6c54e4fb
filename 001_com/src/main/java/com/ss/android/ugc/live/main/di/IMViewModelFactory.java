/*
 * Provides a ViewModel to Dagger by taking an IM from imProvider and passing it, with the stored
 * module instance, to MainModule2.provideIMViewModel. Nothing is cached here; each get() calls the
 * provider and the module again.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.im.IM;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IMViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;

  private final Provider<IM> imProvider;

  public IMViewModelFactory(MainModule2 module, Provider<IM> imProvider) {
    this.module = module;
    this.imProvider = imProvider;
  }

  @Override
  public ViewModel get() {
    return provideIMViewModel(module, imProvider.get());
  }

  public static IMViewModelFactory create(MainModule2 module, Provider<IM> imProvider) {
    return new IMViewModelFactory(module, imProvider);
  }

  public static ViewModel provideIMViewModel(MainModule2 instance, IM im) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideIMViewModel(im), "Cannot return null from a non-@Nullable @Provides method");
  }
}
