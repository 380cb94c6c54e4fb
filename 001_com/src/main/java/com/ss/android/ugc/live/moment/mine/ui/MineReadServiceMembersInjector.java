/*
 * Gives a CircleMineJoinedViewHolder its read store and view model factory. The two providers are
 * held from construction, and each injectMembers call asks each one once and stores the results
 * through the static inject methods, which can also be used alone. create is the factory method
 * that wraps the two providers.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.live.community.moment.MomentReadStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineReadServiceMembersInjector implements MembersInjector<CircleMineJoinedViewHolder> {
  private final Provider<MomentReadStore> readServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  @Override
  public void injectMembers(CircleMineJoinedViewHolder instance) {
    // The read store is set before the view model factory, and each call fetches fresh values from
    // the providers rather than reusing earlier ones.
    injectReadService(instance, readServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectReadService(CircleMineJoinedViewHolder instance,
      MomentReadStore readService) {
    // Plain field write with no null check on the store.
    instance.readService = readService;
  }

  public static void injectViewModelFactory(CircleMineJoinedViewHolder instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public MineReadServiceMembersInjector(Provider<MomentReadStore> readServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.readServiceProvider = readServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CircleMineJoinedViewHolder> create(
      Provider<MomentReadStore> readServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MineReadServiceMembersInjector(readServiceProvider, viewModelFactoryProvider);
  }
}
