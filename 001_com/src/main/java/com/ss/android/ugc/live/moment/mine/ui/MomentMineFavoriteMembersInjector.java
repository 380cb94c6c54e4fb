/*
 * Gives a MomentMineFavoriteViewHolder its read store and view model factory. The two providers
 * come in through the constructor or create, and every injectMembers call asks each provider once
 * and stores the results through the static inject methods. Those methods can also be called alone
 * to set a single field.
 */
package com.ss.android.ugc.live.moment.mine.ui;

import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.live.community.moment.MomentReadStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MomentMineFavoriteMembersInjector implements MembersInjector<MomentMineFavoriteViewHolder> {
  private final Provider<MomentReadStore> readServiceProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  @Override
  public void injectMembers(MomentMineFavoriteViewHolder instance) {
    // The read store is set first, then the factory; the values from this call's get() are used
    // directly and not kept by the injector.
    injectReadService(instance, readServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectReadService(MomentMineFavoriteViewHolder instance,
      MomentReadStore readService) {
    // Direct assignment; a null store from the provider is stored as is.
    instance.readService = readService;
  }

  public static void injectViewModelFactory(MomentMineFavoriteViewHolder instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public MomentMineFavoriteMembersInjector(Provider<MomentReadStore> readServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.readServiceProvider = readServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MomentMineFavoriteViewHolder> create(
      Provider<MomentReadStore> readServiceProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new MomentMineFavoriteMembersInjector(readServiceProvider, viewModelFactoryProvider);
  }
}
