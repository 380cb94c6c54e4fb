/*
 * Supplies the CircleVideoRecordViewModel map entry. get() takes an IUserCenter from its provider
 * and calls the static CircleModule method, so, unlike the other circle factories, this one holds
 * no module instance.
 */
package com.ss.android.ugc.live.community.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CircleVideoRecordViewModelFactory implements Factory<ViewModel> {
  private final Provider<IUserCenter> centerProvider;

  public CircleVideoRecordViewModelFactory(Provider<IUserCenter> centerProvider) {
    this.centerProvider = centerProvider;
  }

  @Override
  public ViewModel get() {
    return provideCircleVideoRecordViewModel(centerProvider.get());
  }

  public static CircleVideoRecordViewModelFactory create(
      Provider<IUserCenter> centerProvider) {
    return new CircleVideoRecordViewModelFactory(centerProvider);
  }

  public static ViewModel provideCircleVideoRecordViewModel(IUserCenter userCenter) {
    // A null from the module method becomes a NullPointerException that carries this message.
    return Preconditions.checkNotNull(CircleModule.provideCircleVideoRecordViewModel(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
