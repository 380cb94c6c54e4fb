/*
 * Supplies the ChatEntryViewModel map entry by resolving IM on every get and calling the static
 * IMViewModelModule.provideIMViewModel. No module instance is stored because that method is
 * static. A null result throws a NullPointerException through Preconditions.checkNotNull.
 */
package com.ss.android.ugc.live.notice.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.im.IM;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IMViewModel_Factory implements Factory<ViewModel> {
  private final Provider<IM> imProvider;

  @Override
  public ViewModel get() {
    return provideIMViewModel(imProvider.get());
  }

  public static IMViewModel_Factory create(Provider<IM> imProvider) {
    return new IMViewModel_Factory(imProvider);
  }

  public IMViewModel_Factory(Provider<IM> imProvider) {
    this.imProvider = imProvider;
  }

  public static ViewModel provideIMViewModel(IM im) {
    return Preconditions.checkNotNull(IMViewModelModule.provideIMViewModel(im), "Cannot return null from a non-@Nullable @Provides method");
  }
}
