/*
 * Dagger factory that yields a ViewModel built from an IUserCenter. Each get resolves the user
 * center from its provider at that moment and passes it to the view model module's static provide
 * method.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainViewModelFactory implements Factory<ViewModel> {
  /**
   * Held as a Provider so the user center is looked up on each get rather than at construction.
   */
  private final Provider<IUserCenter> centerProvider;

  @Override
  public ViewModel get() {
    return provideComSsAndroidUgcLiveMainTabViewmodelMainViewModel(centerProvider.get());
  }

  public MainViewModelFactory(Provider<IUserCenter> centerProvider) {
    this.centerProvider = centerProvider;
  }

  public static MainViewModelFactory create(Provider<IUserCenter> centerProvider) {
    return new MainViewModelFactory(centerProvider);
  }

  public static ViewModel provideComSsAndroidUgcLiveMainTabViewmodelMainViewModel(IUserCenter center) {
    return Preconditions.checkNotNull(ActivityViewModelModule.provideComSsAndroidUgcLiveMainTabViewmodelMainViewModel(center), "Cannot return null from a non-@Nullable @Provides method");
  }
}
