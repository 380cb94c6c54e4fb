/*
 * Supplies a ViewModel by passing an IUserCenter to MainModule2.provideSearchViewModel. The user
 * center is taken from its provider on each get call. Callers build the factory through create, or
 * call the static provide method directly with an already-resolved user center.
 */
package com.ss.android.ugc.live.main.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<ViewModel> {
  private final MainModule2 module;
  private final Provider<IUserCenter> userCenterProvider;

  public SearchViewModelFactory(MainModule2 module, Provider<IUserCenter> userCenterProvider) {
    this.module = module;
    this.userCenterProvider = userCenterProvider;
  }

  @Override
  public ViewModel get() {
    // Nothing is cached here, so whether the same user center and ViewModel come back depends on
    // the provider's scope and on the module method.
    return provideSearchViewModel(module, userCenterProvider.get());
  }

  public static SearchViewModelFactory create(MainModule2 module,
      Provider<IUserCenter> userCenterProvider) {
    return new SearchViewModelFactory(module, userCenterProvider);
  }

  public static ViewModel provideSearchViewModel(MainModule2 instance, IUserCenter userCenter) {
    // A null return from the module method throws NullPointerException with this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.provideSearchViewModel(userCenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
